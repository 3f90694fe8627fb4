package com.aldetra.ms.ui.dw.bean;

/**
 * Empty base type with no fields or behaviour of its own.
 */
public class BaseBean {
}
