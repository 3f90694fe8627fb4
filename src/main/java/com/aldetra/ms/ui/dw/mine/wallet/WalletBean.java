/*
 * Holds the wallet history page as Gson reads it. Each Wallet row tells what the movement was for,
 * when it happened and its signed amount.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of wallet movements.
 */
public class WalletBean {

    private List<Wallet> wallet;

    public List<Wallet> getWallet() {
        return wallet;
    }

    public static class Wallet {
        /**
         * What the movement was for, as text to show.
         */
        @SerializedName("object_name")
        private String objectName;
        /**
         * Creation time as the server's text, not parsed into a date.
         */
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Signed amount text, e.g. "+100.00".
         */
        private String score;
        /**
         * "in" or "out".
         */
        private String type;

        public String getObjectName() {
            return objectName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getScore() {
            return score;
        }

        public String getType() {
            return type;
        }
    }
}
