package com.aldetra.ms.ui.dw.main;

/**
 * Holds no state or methods, and MainActivity does not call it.
 */
public class MainPresenter {
}
