// Stand-in for XPopup: a popup that slides up at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void animateIn(View content) {
        content.setTranslationY(content.getHeight());
        content.animate().translationY(0).setDuration(200);
    }
}
