package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The sort tab bar of the category search screen: the same four tabs as SearchTabBar, reported as
 * (position, isUp).
 */
public class ClassifySearchTabBar extends SearchTabBar {

    public ClassifySearchTabBar(Context context) {
        super(context);
    }

    public ClassifySearchTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
