// Stand-in for XPopup: a popup dropping down just below its anchor view, shading only the screen beneath the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    private int top;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void place(View content) {
        int[] self = new int[2], at = new int[2];
        getLocationOnScreen(self);
        popupInfo.atView.getLocationOnScreen(at);
        top = at[1] - self[1] + popupInfo.atView.getHeight();
        content.layout(0, top, content.getMeasuredWidth(), top + content.getMeasuredHeight());
    }

    @Override
    protected int shadeTop() {
        return top;
    }
}
