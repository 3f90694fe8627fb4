/*
 * Gson target with one nested object per pay channel; each getter returns the server's value as
 * is.
 */
package com.aldetra.ms.ui.dw.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Result of do_pay and score_charge: the parameters of the chosen pay channel. wxpay is null when
 * the server sends none.
 */
public class PayInfo {
    /**
     * Null when the response has no alipay key, the same as for wxpay.
     */
    private Alipay alipay;
    private Wxpay wxpay;

    public Alipay getAlipay() {
        return alipay;
    }

    public Wxpay getWxpay() {
        return wxpay;
    }

    public static class Alipay {
        /**
         * URL-encoded order string.
         */
        private String sign;

        public String getSign() {
            return sign;
        }
    }

    public static class Wxpay {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageValue and exposed
         * through getPackage.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * All seven fields are strings as sent, timestamp included, so they can be passed on
         * without conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackage() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
