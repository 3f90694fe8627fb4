/*
 * A TextWatcher whose constructor only sets the field's input type; it acts once it is added to
 * the field, and it repairs the text one fix per pass.
 */
package com.aldetra.ms.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field a decimal number Double.valueOf accepts, with at most two decimals: a
 * leading "." becomes "0." and a leading zero before another digit is dropped.
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private static final int DECIMALS = 2;

    public DecimalInputTextWatcher(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each fix edits s, which runs the watchers again on the fixed text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Trace: ".5" becomes "0.5"; "007" loses one zero per pass, first to "07" and then to "7";
        // "0.123" is cut to "0.12".
        if (dot == 0) {
            s.insert(0, "0");
        } else if (text.length() > 1 && text.charAt(0) == '0' && dot != 1) {
            s.delete(0, 1);
        } else if (dot > 0 && text.length() - dot - 1 > DECIMALS) {
            s.delete(dot + DECIMALS + 1, text.length());
        }
    }
}
