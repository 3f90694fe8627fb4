/*
 * Holds one goods id and its score with setters only, so it exists to be serialized, and its
 * snake_case field names become the JSON keys.
 */
package com.aldetra.ms.ui.dw.order.comment;

/**
 * One goods rating of an order review; sent as JSON.
 */
public class CommentBean {

    private int goods_id;
    private int score;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
