/*
 * A centred popup showing a QR code built from a string; its only button dismisses it.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.util.QRCodeUtil;

public class QRCodePopup extends CenterPopupView {
    public QRCodePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_sure).setOnClickListener(view -> dismiss());
    }

    public void setQRCode(String content){
        ImageView imageView=findViewById(R.id.iv_code);
        // QRCodeUtil.createQRCode turns the content into a bitmap, and each call replaces the
        // image shown in iv_code.
        Bitmap bitmap= QRCodeUtil.createQRCode(content);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qr_code;
    }
}
