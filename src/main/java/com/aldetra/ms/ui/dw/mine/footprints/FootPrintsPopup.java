/*
 * Small attached popup with a single delete entry. Tapping rl_delete notifies the OnPopupListener
 * and then dismisses the popup.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.aldetra.ms.R;

public class FootPrintsPopup extends AttachPopupView {

    public FootPrintsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.rl_delete).setOnClickListener(view -> {
            // The listener is notified before dismiss, so the delete request goes out as the popup
            // closes.
            onPopupListener.onDelete();
            dismiss();
        });
    }

    @Override
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.mipmap.my_more_del_bg);
    }

    /**
     * FootPrintsItemAdapter sets this on every bind, before the popup can be shown.
     */
    private OnPopupListener onPopupListener;

    public void setOnPopupListener(OnPopupListener onPopupListener) {
        this.onPopupListener = onPopupListener;
    }

    public interface OnPopupListener {
        void onDelete();
    }
}
