package com.aldetra.ms.event;

/**
 * 刷新个人信息
 */
public class RefreshUserInfoEvent {
}
