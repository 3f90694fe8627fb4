package com.aldetra.ms.event;

/**
 * 登出
 */
public class LogoutEvent {
}
