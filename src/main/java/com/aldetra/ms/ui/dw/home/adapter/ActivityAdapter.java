/*
 * Binds each HomeBean.Exercise to an image row and routes a tap to the discount or full-minus
 * screen according to the item's type. The image comes from the item's file. The click listener is
 * set again on every bind, so a recycled row always opens the screen for the item it currently
 * shows.
 */
package com.aldetra.ms.ui.dw.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.home.bean.HomeBean;
import com.aldetra.ms.ui.dw.home.discount.DiscountActivity;
import com.aldetra.ms.ui.dw.home.minus.FullMinusActivity;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<HomeBean.Exercise, BaseViewHolder> {

    public ActivityAdapter(@Nullable List<HomeBean.Exercise> data) {
        super(R.layout.item_home_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Exercise item) {
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        XImage.loadImage(mContext, ivActivity, item.getFile());
        helper.itemView.setOnClickListener(v -> {
            // A type that matches neither the discount nor the full-minus constant leaves the tap
            // with no effect.
            switch (item.getType()) {
                case Constant.HOME_TYPE_DISCOUNT:
                    DiscountActivity.launch(mContext);
                    break;
                case Constant.HOME_TYPE_FULLMINUS:
                    FullMinusActivity.launch(mContext);
                    break;
            }
        });
    }
}
