/*
 * Drop-down attached to the search bar that lets the user pick goods or shops. Tapping v_product
 * reports the product string with 0, and v_store reports the store string with 1; the popup then
 * closes.
 */
package com.aldetra.ms.ui.dw.home.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.aldetra.ms.R;

public class SearchPopupView extends AttachPopupView {
    private OnPopupViewListener onPopupViewListener;

    public void setOnPopupViewListener(OnPopupViewListener onPopupViewListener) {
        this.onPopupViewListener = onPopupViewListener;
    }

    public SearchPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener is called without a null check, so setOnPopupViewListener must run before
        // the popup is shown, as SearchActivity does right after constructing it.
        findViewById(R.id.v_product).setOnClickListener(v -> {
            onPopupViewListener.OnChooseType(getContext().getString(R.string.product), 0);
            dismiss();
        });
        findViewById(R.id.v_store).setOnClickListener(v -> {
            onPopupViewListener.OnChooseType(getContext().getString(R.string.store), 1);
            dismiss();
        });
    }

    @Override
    protected Drawable getPopupBackground() {
        return getContext().getDrawable(R.drawable.search_down_list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search;
    }

    public interface OnPopupViewListener {
        void OnChooseType(String text, int position);
    }

}
