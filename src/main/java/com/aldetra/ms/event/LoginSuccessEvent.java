package com.aldetra.ms.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
