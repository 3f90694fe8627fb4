package com.aldetra.ms.event;

/**
 * 确认备货
 */
public class ConfirmStockEvent {
}
