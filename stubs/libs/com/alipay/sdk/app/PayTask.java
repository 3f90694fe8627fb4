// Stand-in for Alipay (com.alipay.sdk.app): billing stand-in that answers unpaid (user cancelled) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the string every later pay call returns. */
    public static void setAnswer(String result) {
        answer = result;
    }

    /**
     * Ignores orderInfo and shows no payment page; real Alipay runs the payment and returns its
     * result.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return answer;
    }
}
