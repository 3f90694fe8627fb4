/*
 * Models the wallet screen answer, with SerializedName mapping the snake_case keys. Recharge rows
 * list the top-up choices, and code sets their select flag to mark the chosen one.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The wallet balance, the top-up options and the HTML rules text.
 */
public class MyWallet {

    @SerializedName("cur_score")
    private String curScore;
    private String explain;
    @SerializedName("recharge_list")
    private List<Recharge> rechargeList;

    public String getCurScore() {
        return curScore;
    }

    public String getExplain() {
        return explain;
    }

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }

    /**
     * A top-up option: pay money, get score.
     */
    public static class Recharge {
        /**
         * Money and score stay text, so amounts display exactly as sent.
         */
        private String money;
        private String score;
        /**
         * False after parsing unless the JSON sets it; setSelect changes it in place.
         */
        private boolean select;

        public String getMoney() {
            return money;
        }

        public String getScore() {
            return score;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
