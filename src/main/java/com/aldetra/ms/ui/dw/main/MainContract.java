package com.aldetra.ms.ui.dw.main;

/**
 * Empty class with no fields or methods; it holds no state.
 */
public class MainContract {
}
