// Stand-in for XPopup: a popup placed just below its anchor view (atView), drawn on getPopupBackground().
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        getChildAt(0).setBackground(getPopupBackground());
    }

    protected Drawable getPopupBackground() {
        return getChildAt(0).getBackground();
    }

    /**
     * Always places the content below the anchor, unlike XPopup's AttachPopupView, which shows it
     * above the anchor when there is not enough room below.
     */
    @Override
    protected void place(View content) {
        View anchor = popupInfo.atView;
        int[] self = new int[2], at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int x = at[0] - self[0] + popupInfo.offsetX, y = at[1] - self[1] + anchor.getHeight();
        if (popupInfo.isCenterHorizontal) x += (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }

    @Override
    protected void animateIn(View content) {
        if (popupInfo.popupAnimation == null) return;
        content.setPivotX(popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromRightTop ? content.getWidth() : 0);
        content.setPivotY(0);
        content.setScaleX(0);
        content.setScaleY(0);
        content.setAlpha(0);
        content.animate().scaleX(1).scaleY(1).alpha(1).setDuration(200);
    }
}
