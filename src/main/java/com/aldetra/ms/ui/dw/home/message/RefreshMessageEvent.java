package com.aldetra.ms.ui.dw.home.message;

/**
 * Asks the home screen to reload the unread-message dot.
 */
public class RefreshMessageEvent {
}
