/*
 * Inflates its layout in the constructor and keeps num, the shown text and the minus button's
 * visibility in step through showNum. Only step notifies OnNumChangeListener; setNum,
 * setShowZeroStatus and setLimitNum change state silently.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetra.ms.R;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * Round minus and plus buttons around a count. At zero only the plus button shows, unless
 * setShowZeroStatus(true). The buttons step from the start (as after setClick); setSureClick makes
 * them call the ShowSkuDialogListener instead, and clearClick makes them inert so a click on the
 * whole view reaches its own listener.
 */
public class CircleAddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(View view, int oldNum, int newNum);
    }

    public interface ShowSkuDialogListener {
        void showSkuDialog();
    }

    private final ImageView btnSub;
    private final ImageView btnAdd;
    private final TextView tvNum;
    private int num;
    /**
     * Starts at Integer.MAX_VALUE, so the count is unbounded until setLimitNum is called.
     */
    private int limitNum = Integer.MAX_VALUE;
    private boolean showZeroStatus;
    private OnNumChangeListener onNumChangeListener;
    private ShowSkuDialogListener showSkuDialogListener;

    public CircleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_circle_add_sub, this);
        btnSub = findViewById(R.id.iv_circle_sub);
        btnAdd = findViewById(R.id.iv_circle_add);
        tvNum = findViewById(R.id.tv_circle_num);
        showNum();
        setClick();
    }

    /**
     * Shows num without notifying the listener. The flag is passed as true by every caller.
     */
    public void setNum(int num, boolean show) {
        // Unlike step, this does no range check, so a value above limitNum is shown as given.
        this.num = num;
        if (show) {
            showNum();
        }
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.onNumChangeListener = listener;
    }

    public void setShowSkuDialogListener(ShowSkuDialogListener listener) {
        this.showSkuDialogListener = listener;
    }

    public void setShowZeroStatus(boolean showZeroStatus) {
        this.showZeroStatus = showZeroStatus;
        showNum();
    }

    /**
     * The count never steps above limitNum.
     */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setClick() {
        // Removes any whole-view click listener left from before, so only the buttons react.
        setOnClickListener(null);
        btnSub.setOnClickListener(v -> step(-1));
        btnAdd.setOnClickListener(v -> step(1));
    }

    public void setSureClick() {
        setOnClickListener(null);
        btnSub.setOnClickListener(v -> showSkuDialog());
        btnAdd.setOnClickListener(v -> showSkuDialog());
    }

    public void clearClick() {
        // Order matters: setOnClickListener makes a view clickable even with a null listener, so
        // setClickable(false) must come after it for taps to reach this view's own listener.
        btnSub.setOnClickListener(null);
        btnAdd.setOnClickListener(null);
        btnSub.setClickable(false);
        btnAdd.setClickable(false);
    }

    private void showSkuDialog() {
        if (showSkuDialogListener != null) {
            showSkuDialogListener.showSkuDialog();
        }
    }

    private void step(int delta) {
        // Example with limitNum 3: at 3, plus shows the limit toast and keeps 3; at 0, minus gives
        // -1 and is ignored without a toast.
        int newNum = num + delta;
        if (newNum < 0) {
            return;
        }
        if (newNum > limitNum) {
            ToastUtils.showShortToast(R.string.do_not_super_limit);
            return;
        }
        // The text is updated before the listener runs, so the listener sees the new count already
        // on screen.
        int oldNum = num;
        num = newNum;
        showNum();
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, oldNum, newNum);
        }
    }

    private void showNum() {
        // At zero or below without showZeroStatus, the minus button and the count are GONE and
        // take no space.
        int visibility = num > 0 || showZeroStatus ? VISIBLE : GONE;
        btnSub.setVisibility(visibility);
        tvNum.setVisibility(visibility);
        tvNum.setText(String.valueOf(num));
    }
}
