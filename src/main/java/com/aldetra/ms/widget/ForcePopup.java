/*
 * A centered XPopup dialog built from popup_force that shows a title and a message set through
 * setContent. Tapping tv_sure calls Callback.onSure and then dismisses the dialog.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;

public class ForcePopup extends CenterPopupView {

    public interface Callback {
        void onCancel();
        void onSure();
    }


    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ForcePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // setCallback must be called before this tap, because the handler calls callback without a
        // null check.
        findViewById(R.id.tv_sure).setOnClickListener(v->{
            callback.onSure();
            ForcePopup.this.dismiss();

        });
    }

    public void setContent(String title, String desc) {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(desc);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_force;
    }
}
