/*
 * Splits the raw string on ';' and keeps the text between the braces of the resultStatus part.
 */
package com.aldetra.ms.util.payali;

import android.text.TextUtils;

/**
 * Reads the string PayTask.pay returns, "resultStatus={..};result={..};memo={..}".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // "resultStatus={9000}" yields "9000". With no such part, or with null or empty input,
            // the status stays null.
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    /**
     * "9000" paid, "8000" still being confirmed, anything else failed.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
