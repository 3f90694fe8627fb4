/*
 * A Dialog that shows a View supplied by the caller and, once created, stretches its window to the
 * display width and to the display height less 60 pixels. Cancelling on an outside touch is on by
 * default and is applied in onCreate.
 */
package com.aldetra.ms.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.aldetra.ms.R;

public class DialogWidget extends Dialog {
    private View view;
    Activity activity;
    private boolean isOutSideTouch = true;

    public DialogWidget(Activity context, View view) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.view = view;
    }

    public DialogWidget(Activity context, View view, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        this.view = view;
    }

    public DialogWidget(Activity context, View view, int themeResId, boolean isOutSideTouch) {
        super(context, themeResId);
        this.activity = context;
        this.view = view;
        this.isOutSideTouch = isOutSideTouch;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isOutSideTouch() {
        return isOutSideTouch;
    }

    public void setOutSideTouch(boolean outSideTouch) {
        isOutSideTouch = outSideTouch;
    }

    public DialogWidget(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme; these two
        // constructors leave view null.
        this(context, 0);
    }

    public DialogWidget(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the constructors that take an Activity set view; with the others, setView must come
        // first. Setters take effect only if called before the dialog is first created.
        setContentView(view);
        setCanceledOnTouchOutside(isOutSideTouch);
        // Sizes the window from the default display's metrics: on a 1080x1920 display, lp becomes
        // 1080 wide and 1860 tall. setAttributes is needed for the changed params to reach the
        // window.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight - 60;
        getWindow().setAttributes(lp);
    }
}
