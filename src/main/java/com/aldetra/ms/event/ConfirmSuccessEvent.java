package com.aldetra.ms.event;

/**
 * 确认收货成功
 */
public class ConfirmSuccessEvent {
}
