/*
 * Adds to SearchTabBar only an initial selection, made in each constructor.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.aldetra.ms.R;

/**
 * The sort tab bar of the category search screen: the same four tabs as SearchTabBar, reported as
 * (position, isUp). It starts on the sales tab, the screen's first sort.
 */
public class ClassifySearchTabBar extends SearchTabBar {

    public ClassifySearchTabBar(Context context) {
        super(context);
        // performClick runs whatever click listener the view has, so the start state is reached
        // the same way a user tap reaches it.
        findViewById(R.id.tv_sales).performClick();
    }

    public ClassifySearchTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        findViewById(R.id.tv_sales).performClick();
    }
}
