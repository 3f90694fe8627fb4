/*
 * Renders each followed shop as a row with its name, logo, an optional new-shop or brand label,
 * one tag per coupon, and a delete icon. Tapping the row opens the shop. Tapping the icon shows a
 * popup anchored to the icon, and confirming it reports the collect id and shop id through the
 * CallBack that the activity sets. Every part of a row is rebuilt on each bind, so recycled rows
 * keep no state from an earlier shop.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.mine.footprints.FootPrintsPopup;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowBean.CollectListBean, BaseViewHolder> {
    /**
     * The delete popup calls this without a null check, so it must be set before any delete is
     * confirmed.
     */
    private  CallBack callBack;

    void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    FollowAdapter(List<FollowBean.CollectListBean> data) {
        super(R.layout.item_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean.CollectListBean item) {
        //店铺名称
        helper.setText(R.id.tv_name,item.getShop_name());

        // Container for the coupon tags, which is emptied and refilled on every bind.
        LinearLayout llTag = helper.getView(R.id.ll_tag);
        //店铺头像
        ImageView ivStore = helper.getView(R.id.iv_store);
        XImage.loadImage(mContext,ivStore,item.getLogo());
        //新店/品牌店
        helper.setGone(R.id.iv_status,true);
        // The label is first made visible, then given the new-shop or brand image by exact tag
        // text; any other tag, null included, hides it again.
        if ("新店".equals(item.getTag_name())){
            helper.setBackgroundRes(R.id.iv_status, R.mipmap.label_new);
        }else if ("品牌".equals(item.getTag_name())){
            helper.setBackgroundRes(R.id.iv_status, R.mipmap.label_brand);
        }else {
            helper.setGone(R.id.iv_status,false);
        }


        // Old tags must be removed first because rows are recycled; without this, tags from a
        // previously bound shop would stay.
        llTag.removeAllViews();
        //券列表
        List<FollowBean.CollectListBean.CouponList> couponList = item.getCoupon_list();
        // Each coupon inflates its own tag view; the coupon list must not be null here. First-type
        // coupons get purple text and border, and every other type gets orange.
        for (FollowBean.CollectListBean.CouponList coupon:couponList) {
            View view = View.inflate(mContext, R.layout.item_search_tag,null);
            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setText(coupon.getName());

            if (coupon.getType() == Constant.COUPON_TYPE_FIRST){
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
                tvTag.setBackgroundResource(R.drawable.bg_purple_border);
            }else {
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tvTag.setBackgroundResource(R.drawable.bg_orange_border);
            }
            llTag.addView(view);

        }

        View line = helper.getView(R.id.line);

        // The divider is hidden only on the last row; both branches set it because a recycled row
        // may still carry the other state.
        if (helper.getAdapterPosition() ==mData.size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        // A fresh popup is built on each bind and captures this item, so a confirmed delete
        // reports the ids of the shop the row was last bound to.
        FootPrintsPopup popup = new FootPrintsPopup(mContext);
        popup.setOnPopupListener(()-> {
            // Passes the collect record id first and the shop id second, matching
            // onDelete(collect_id, object_id).
            callBack.onDelete(item.getId(),item.getShop_id());
        });

        ImageView imgDel = helper.getView(R.id.img_del);
        imgDel.setOnClickListener(v->{
            new XPopup.Builder(mContext)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .isCenterHorizontal(true)
                    .atView(imgDel)  // 依附于所点击的View
                    .hasShadowBg(false)
                    .asCustom(popup)
                    .show();
        });

        //点击事件

        helper.itemView.setOnClickListener(v-> StoreActivity.launch(mContext,0,item.getShop_id()));

    }

    /**
     * Receives confirmed deletes; the activity forwards them unchanged to the presenter's unfollow
     * request.
     */
    public interface CallBack {
        void onDelete(int collect_id,int object_id);
    }
}
