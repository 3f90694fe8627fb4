/*
 * Stateless checks for the account forms, each returning true when the input passes.
 */
package com.aldetra.ms.util;

import android.text.TextUtils;

/**
 * Form checks. verifyIsEmpty accepts null; the others expect the text of a field.
 */
public class VerifyUtil {
    public static boolean verifyIsEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * A mainland mobile number has 11 digits.
     */
    public static boolean verifyPhoneLengthIsRight(String phone) {
        // Checks length only; digits are not checked, and null throws.
        return phone.length() == 11;
    }

    /**
     * 6 to 16 characters (password_length_tag).
     */
    public static boolean verifyPwdLengthIsRight(String pwd) {
        // Bounds are inclusive: 5 characters fail, 6 and 16 pass, 17 fail.
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    public static boolean verifyCodeLengthIsRight(String code) {
        return code.length() == 4;
    }

    public static boolean verifyIsEqual(String first, String second) {
        // Two nulls count as equal.
        return TextUtils.equals(first, second);
    }
}
