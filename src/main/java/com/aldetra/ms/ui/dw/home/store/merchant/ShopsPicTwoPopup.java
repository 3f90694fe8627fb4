/*
 * Centered popup offering two picture sources: tapping rl_photo reports option 0, tapping rl_pic
 * reports option 1, and either tap then closes the popup. The caller must set the listener before
 * the popup is shown, because both click handlers call it directly.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldetra.ms.R;

public class ShopsPicTwoPopup extends CenterPopupView {
    /**
     * Stays null until setOnShopsPicTwoListener is called.
     */
    private OnShopsPicTwoListener onShopsPicTwoListener;

    public ShopsPicTwoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout as the popup's content.
        return R.layout.pop_shops_two_pic;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.rl_photo).setOnClickListener(v -> {
            // The listener runs before dismiss, so the camera or gallery request is started while
            // the popup is still open.
            onShopsPicTwoListener.onShopsPicTwo(0);
            dismiss();
        });
        findViewById(R.id.rl_pic).setOnClickListener(v -> {
            onShopsPicTwoListener.onShopsPicTwo(1);
            dismiss();
        });
    }

    public void setOnShopsPicTwoListener(OnShopsPicTwoListener onShopsPicTwoListener) {
        this.onShopsPicTwoListener = onShopsPicTwoListener;
    }

    /**
     * The option passed is 0 for the camera row and 1 for the gallery row.
     */
    public interface OnShopsPicTwoListener {
        void onShopsPicTwo(int option);
    }
}
