package com.aldetra.ms.event;

/**
 * 刷新首页
 */
public class RefreshHomeDataEvent {
}
