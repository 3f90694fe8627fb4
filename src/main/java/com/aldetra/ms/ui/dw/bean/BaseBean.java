/*
 * Empty base type for beans in this package; it declares no fields or methods.
 */
package com.aldetra.ms.ui.dw.bean;

public class BaseBean {
}
