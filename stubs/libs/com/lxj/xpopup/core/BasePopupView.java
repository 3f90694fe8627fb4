// Stand-in for XPopup: a popup shown in its own full-screen Dialog over the Activity; its layout is inflated on construction.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created, entering;

    public BasePopupView(@NonNull Context context) {
        super(context);
        inflate(context, getImplLayoutId(), this);
        getChildAt(0).setClickable(true);
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    /** Runs once per instance, on the first show, before the popup is visible. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        if (!created) {
            created = true;
            onCreate();
        }
        entering = true;
        dialog.show();
        return this;
    }

    /**
     * Closes at once with no exit animation, unlike XPopup, which plays the popup's dismiss
     * animation before removing it.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** Moves the laid-out content where this kind of popup sits. */
    protected void place(View content) {
    }

    protected void animateIn(View content) {
    }

    /** The shade is drawn from this height down. */
    protected int shadeTop() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place(getChildAt(0));
        if (entering) {
            entering = false;
            animateIn(getChildAt(0));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.save();
            canvas.clipRect(0, shadeTop(), getWidth(), getHeight());
            canvas.drawColor(0x7F000000);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
