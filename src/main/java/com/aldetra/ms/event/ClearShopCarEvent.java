package com.aldetra.ms.event;

/**
 * 清空购物车
 */
public class ClearShopCarEvent {
}
