/*
 * Shows a list of stores followed by a view-more footer, using each entry's item type to choose
 * between two layouts. Standard entries carry a store and fill in its name, logo, content and
 * focus count, and a tap opens that store. The footer entry has no store and opens the full brand
 * list.
 */
package com.aldetra.ms.ui.dw.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.bean.BrandMultiItemBean;
import com.aldetra.ms.ui.dw.home.brand.BrandActivity;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class BrandAdapter extends BaseMultiItemQuickAdapter<BrandMultiItemBean, BaseViewHolder> {


    public BrandAdapter(List<BrandMultiItemBean> data) {
        super(data);
        // Each view type constant must be registered with a layout here, or rows of that type have
        // nothing to inflate.
        addItemType(BrandMultiItemBean.VIEW_TYPE_STANDARD, R.layout.item_home_brand);
        addItemType(BrandMultiItemBean.VIEW_TYPE_FOOTER, R.layout.item_home_view_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandMultiItemBean item) {
        switch (helper.getItemViewType()) {
            case BrandMultiItemBean.VIEW_TYPE_STANDARD:
                TextView shopName = helper.getView(R.id.tv_store_name);
                ImageView shopLogo = helper.getView(R.id.iv_store);
                TextView shopContent = helper.getView(R.id.tv_store_content);
                TextView tvNum = helper.getView(R.id.tv_num);
                shopName.setText(item.getStore().getShopName());
                XImage.loadImage(mContext, shopLogo, item.getStore().getLogo());
                shopContent.setText(item.getStore().getContent());
                // The focus count is passed as an Integer argument to the focus_unit format
                // string.
                tvNum.setText(mContext.getString(R.string.focus_unit, Integer.valueOf(item.getStore().getFocus())));
                helper.itemView.setOnClickListener(v -> StoreActivity.launch(mContext, 0, item.getStore().getId()));
                break;
            case BrandMultiItemBean.VIEW_TYPE_FOOTER:
                helper.itemView.setOnClickListener(v -> BrandActivity.launch(mContext));
                break;
        }
    }
}
