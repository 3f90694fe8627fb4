package com.aldetra.ms.event;

/**
 * 订单提交成功
 */
public class SubmitOrderSuccessEvent {

}
