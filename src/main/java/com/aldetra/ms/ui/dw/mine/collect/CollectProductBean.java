/*
 * Declares an empty bean with no fields or methods.
 */
package com.aldetra.ms.ui.dw.mine.collect;

public class CollectProductBean {
}
