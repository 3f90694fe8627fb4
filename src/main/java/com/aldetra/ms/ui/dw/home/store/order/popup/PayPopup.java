/*
 * Bottom sheet for picking a payment method. Tapping a row marks its check image, clears the other
 * two and stores a method code in flag. The submit button then passes that code to the registered
 * OnPayWayListener. The delivery row is hidden in onCreate, so only the first two choices can be
 * reached from the screen.
 */
package com.aldetra.ms.ui.dw.home.store.order.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldetra.ms.R;

public class PayPopup extends BottomPopupView {
    /**
     * Defaults to "AlipayOpen", so submitting without tapping any row reports that method.
     */
    private String flag = "AlipayOpen";
    private OnPayWayListener onPayWayListener;

    public PayPopup(@NonNull Context context) {
        super(context);
    }

    private ImageView img_pay, img_wechat, img_delivery;

    @Override
    protected void onCreate() {
        super.onCreate();
        img_pay = findViewById(R.id.img_pay);
        img_wechat = findViewById(R.id.img_wechat);
        img_delivery = findViewById(R.id.img_delivery);

        findViewById(R.id.rl_delivery).setVisibility(View.GONE);

        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.rl_pay).setOnClickListener(view -> {
            img_pay.setImageResource(R.mipmap.choice_on);
            img_wechat.setImageResource(R.mipmap.choice);
            img_delivery.setImageResource(R.mipmap.choice);
            flag = "AlipayOpen";
        });
        findViewById(R.id.rl_wechat).setOnClickListener(view -> {
            img_pay.setImageResource(R.mipmap.choice);
            img_wechat.setImageResource(R.mipmap.choice_on);
            img_delivery.setImageResource(R.mipmap.choice);
            flag = "weixin";
        });
        findViewById(R.id.rl_delivery).setOnClickListener(view -> {
            img_pay.setImageResource(R.mipmap.choice);
            img_wechat.setImageResource(R.mipmap.choice);
            img_delivery.setImageResource(R.mipmap.choice_on);
            flag = "cod";
        });
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // setOnPayWayListener must have been called before the user taps submit, since the
            // listener is called directly; this handler does not dismiss the popup.
            onPayWayListener.onPayWayListener(flag);
        });
    }

    public void setOnPayWayListener(OnPayWayListener onPayWayListener) {
        this.onPayWayListener = onPayWayListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    public interface OnPayWayListener {
        void onPayWayListener(String payMethod);
    }
}
