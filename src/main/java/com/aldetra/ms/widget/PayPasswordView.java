/*
 * Holds one package-private long-click handler that always returns true, which marks the long
 * press as consumed.
 */
package com.aldetra.ms.widget;

import android.view.View;

public class PayPasswordView {

    boolean onLongClick(View v) {
        return true;
    }
}
