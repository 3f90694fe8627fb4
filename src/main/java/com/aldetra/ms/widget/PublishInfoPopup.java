/*
 * A centred popup that shows the image at url with rounded corners. Tapping the image reports to
 * the Callback and closes the popup, while the close icon only closes it.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.util.UiUtils;

public class PublishInfoPopup extends CenterPopupView {
    private String url;

    private Context context;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PublishInfoPopup(@NonNull Context context, String url) {
        super(context);
        this.url = url;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imgView = findViewById(R.id.img);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtils.dip2px(context, 10.0F))))
                .into(imgView);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        imgView.setOnClickListener(v -> {
            // onSure is called with no null check, so setCallback must be called before the image
            // can be tapped.
            callback.onSure();
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publis_info;
    }

    public interface Callback {
        void onSure();
    }
}
