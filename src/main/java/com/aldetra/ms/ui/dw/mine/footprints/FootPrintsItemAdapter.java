/*
 * Renders one footprint cell with a thumbnail loaded by Glide, the goods name, the price after a
 * yuan sign, and the shop name. Tapping the rl_more area opens a FootPrintsPopup anchored to the
 * center view. Choosing delete there passes the cell's position in this inner list through
 * Callback to FootPrintsAdapter.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.aldetra.ms.R;
import com.aldetra.ms.widget.SquareImageView;

import java.util.List;
import java.util.Objects;

public class FootPrintsItemAdapter extends BaseQuickAdapter<FootPrintsBean.FooterListBean, BaseViewHolder> {

    FootPrintsItemAdapter(List<FootPrintsBean.FooterListBean> list) {
        super(R.layout.item_mine_footprints_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrintsBean.FooterListBean item) {
        SquareImageView productIv = helper.getView(R.id.iv_product);
        Glide.with(mContext).load(item.getThumb()).into(productIv);
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_money, "¥ " + item.getPrice());
        helper.setText(R.id.tv_store, item.getShop_name());
        RelativeLayout relativeLayout = helper.getView(R.id.rl_more);
        View center = helper.getView(R.id.center);
        // A new popup is built on each bind and captured by the click listener below, so it always
        // reports for the holder that owns this cell.
        FootPrintsPopup popup = new FootPrintsPopup(Objects.requireNonNull(mContext));
        popup.setOnPopupListener(() -> {
            if (callback != null) {
                // The position is read when delete is chosen, so it gives the cell's place at that
                // moment and not at bind time.
                callback.onDelete(helper.getAdapterPosition());
            }
        });
        // Each tap builds a new XPopup around the same popup instance. It is attached at the
        // center view and scales in from the top-right, with no dimmed background.
        relativeLayout.setOnClickListener(v -> new XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .isCenterHorizontal(true)
                .atView(center)
                .hasShadowBg(false)
                .asCustom(popup)
                .show());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void onDelete(int position);
    }
}
