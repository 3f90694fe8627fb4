package com.aldetra.ms.ui.dw.main;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class VersitionBean {
}
