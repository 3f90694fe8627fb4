package com.aldetra.ms.ui.dw.main;

/**
 * Declares no members, and the MainActivity shown here does not use it.
 */
public class MainContract {
}
