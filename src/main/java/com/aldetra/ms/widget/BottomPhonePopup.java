/*
 * Bottom sheet built on popup_bottom_phone. setContent stores the two numbers and fills their
 * rows, onCreate wires each row to call with its stored field, and call hands the number to the
 * dialer and closes the sheet. The listeners read the fields at tap time, so a later setContent
 * changes which number is dialled.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldetra.ms.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Offers to call the shop or the rider. A tap on a number opens the dialer with it.
 */
public class BottomPhonePopup extends BottomPopupView {
    private String shopPhone;
    private String riderPhone;

    public BottomPhonePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The rider row is hidden while riderPhone is empty.
     */
    public void setContent(String shopPhone, String riderPhone) {
        this.shopPhone = shopPhone;
        this.riderPhone = riderPhone;
        ((TextView) findViewById(R.id.tv_shop_phone)).setText(shopPhone);
        ((TextView) findViewById(R.id.tv_rider_phone)).setText(riderPhone);
        findViewById(R.id.ll_rider_phone).setVisibility(TextUtils.isEmpty(riderPhone) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_shop_phone).setOnClickListener(v -> call(shopPhone));
        findViewById(R.id.ll_rider_phone).setOnClickListener(v -> call(riderPhone));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void call(String phone) {
        // ACTION_DIAL only fills in the dialer, so the app needs no call permission and the user
        // still places the call.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_phone;
    }
}
