package com.aldetra.ms.event;

/**
 * 刷新数据
 */
public class RefreshDataEvent {
}
