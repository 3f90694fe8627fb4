/*
 * Shows a centred popup with a title, a message, and cancel and confirm buttons. Cancel only
 * closes it; confirm calls the registered callback, if one is set, and then closes it. setContent
 * fills in the message and chooses whether cancel is offered. setNotVersion turns the popup into a
 * plain notice by hiding the button row and its top divider.
 */
package com.aldetra.ms.ui.dw.home.version;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;

public class VersionPopup extends CenterPopupView {

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    private TextView tvContent;


    public VersionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // With no callback set, confirm behaves exactly like cancel.
            if (callback != null) {
                callback.onSure();
            }
            dismiss();
        });
    }

    /**
     * If force is true, cancel is hidden and only sure remains; if false, cancel is shown. Views
     * are looked up again on every call.
     */
    public void setContent(String content, boolean force) {
        tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvContent.setText(content);
        if (force) {
            tvCancel.setVisibility(GONE);
        } else {
            tvCancel.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the whole button row, so neither cancel nor confirm is offered. The title is set here,
     * while setContent leaves it as it is in the layout.
     */
    public void setNotVersion(String title, String content) {
        tvContent = findViewById(R.id.tv_content);
        TextView tvTitle = findViewById(R.id.tv_title);
        LinearLayout llButton = findViewById(R.id.ll_button);
        View topLine = findViewById(R.id.top_line);
        tvTitle.setText(title);
        tvContent.setText(content);
        llButton.setVisibility(View.GONE);
        topLine.setVisibility(View.GONE);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_version;
    }

    public interface Callback {
        void onSure();
    }
}
