/*
 * Centre popup built on popup_confirm. setContent writes into the layout's two text views, and
 * onCreate wires both buttons once. Each tap forwards to the Callback stored at that moment, then
 * dismisses the popup.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.aldetra.ms.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Title and message with cancel and sure buttons. One instance may be reused, so callers set the
 * content and callback right before each show.
 */
public class ConfirmPopup extends CenterPopupView {

    public interface Callback {
        void onSure();

        void onCancel();
    }

    /**
     * May stay null; both buttons then only dismiss.
     */
    private Callback callback;

    public ConfirmPopup(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Writes straight into the inflated views and stores nothing, so the text shown is whatever
     * the last call set.
     */
    public void setContent(String title, String content) {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each button reports to the callback set at that moment, then closes the popup.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (callback != null) {
                callback.onSure();
            }
            // Dismissal comes after the callback returns, so the popup is still showing while
            // onSure runs.
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_confirm;
    }
}
