/*
 * Gives every tab view of a TabLayout the same left and right margin, converted from 10dp.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class TabLayoutIndicatorUtil {
    /**
     * Narrows the indicator by giving each tab side margins. It is posted, so it acts on the tabs
     * as they are after setupWithViewPager rebuilt them.
     */
    public static void setTabLayoutIndicator(Context context, TabLayout tabLayout) {
        // Converted once, outside the runnable: at density 3, 10dp gives (int)(30.5) = 30 px.
        int margin = UiUtils.dip2px(context, 10);
        tabLayout.post(() -> {
            // The TabLayout's only child is the strip that holds the tab views.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                params.leftMargin = margin;
                params.rightMargin = margin;
                // Setting the params back requests a new layout, and that is what makes the
                // changed margins take effect.
                tab.setLayoutParams(params);
            }
        });
    }
}
