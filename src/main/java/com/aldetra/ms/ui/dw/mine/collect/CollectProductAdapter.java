/*
 * Binds each favourite row: image, name, remark, price, shop and a price-change tag. A per-row
 * popup behind the more icon reports the row's collect id and goods id through CallBack. Tapping
 * the row opens StoreActivity for that goods and shop.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.mine.footprints.FootPrintsPopup;

import java.util.List;
import java.util.Objects;

/**
 * 分类收藏中具体收藏商品适配器
 */
public class CollectProductAdapter extends BaseQuickAdapter<CollectBean.CollectListBean, BaseViewHolder> {

    /**
     * Context given at construction, used for loading images with Glide.
     */
    private Context context;
    private CallBack callBack;

    void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    CollectProductAdapter(Context context, List<CollectBean.CollectListBean> productList) {
        super(R.layout.item_collect_product, productList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.CollectListBean item) {
        View line = helper.getView(R.id.line);
        ImageView ivProduct = helper.getView(R.id.iv_product);
        // The divider is hidden only under the last row; with five rows, position 4 hides it and
        // positions 0 to 3 show it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        //商品图片
        Glide.with(context)
                .load(item.getThumb())
                .into(ivProduct);
        //商品名称
        helper.setText(R.id.tv_name, item.getGoods_name());
        //商品内容
        helper.setText(R.id.tv_content, item.getRemark());
        //商品价格
        helper.setText(R.id.tv_price, item.getPrice());
        //店铺名称
        helper.setText(R.id.tv_store, item.getShop_name());
        //商品描述
        helper.setText(R.id.tv_content, item.getRemark());

        // A variation of 1 shows the price-rise tag, -1 the price-drop tag, and any other value
        // hides it; setGone's flag is the visibility, so true shows the view.
        if (item.getPrice_variation() == 1) {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, "涨价");
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_F00D27));
        } else if (item.getPrice_variation() == -1) {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, "降价");
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_24AA42));
        }else {
            helper.setGone(R.id.tv_state,false);
        }


        ImageView ivMore = helper.getView(R.id.iv_more);
        // A new popup is made on each bind, so its listener always refers to the item currently in
        // this row.
        FootPrintsPopup popupView = new FootPrintsPopup(Objects.requireNonNull(mContext));
        popupView.setOnPopupListener(() -> {
            // Without a callback the popup's action does nothing.
            if (callBack != null) {
                callBack.delete(item.getId(), item.getGoods_id());
            }
        });
        ivMore.setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .isCenterHorizontal(true)
                    .atView(ivMore)
                    .hasShadowBg(false) // 去掉半透明背景
                    .asCustom(popupView)
                    .show();
        });


        helper.itemView.setOnClickListener(v -> {
            // The row opens the store page with the goods id and shop id of this item.
            StoreActivity.launch(mContext,item.getGoods_id(),item.getShop_id());
        });
    }

    public interface CallBack {
        void delete(int collect_id, int goods_id);
    }

}
