/*
 * Centered tip dialog. setTag fills the title and detail text views, and the close icon notifies
 * the optional Callback before dismissing.
 */
package com.aldetra.ms.ui.dw.home.store.order.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;

public class TipPopup extends CenterPopupView {
    public TipPopup(@NonNull Context context) {
        super(context);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            // The callback may be null, in which case the close icon only dismisses; when one is
            // set, onDismiss runs before dismiss().
            if (null != callback)
                callback.onDismiss();
            dismiss();
        });
    }

    /**
     * Overloads View.setTag with two strings rather than overriding it. It looks the text views up
     * at call time, so the layout must already be in place.
     */
    public void setTag(String tag, String detail) {
        TextView tv_tag = findViewById(R.id.tv_tag);
        TextView tv_detail = findViewById(R.id.tv_detail);

        tv_tag.setText(tag);
        tv_detail.setText(detail);
    }
}
