/*
 * Message pairing an int shopId with an int number, both fixed at construction; note the
 * constructor takes shopId first.
 */
package com.aldetra.ms.event;

public class StoreCloseEvent {
    private int shopId;
    private int number;
    public StoreCloseEvent(int shopId,int number){
        this.number=number;
        this.shopId=shopId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getNumber() {
        return number;
    }
}
