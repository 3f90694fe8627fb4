/*
 * Binds each store review to one list row: user name, avatar, time, text and score. The review
 * photo and the merchant-reply block are shown or hidden depending on whether that review has the
 * data. Rows come from the data list the fragment hands in, and convert runs for each row as the
 * RecyclerView shows or recycles it.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.widget.ScoreView;

import java.util.List;

public class StoreEvaluateAdapter extends BaseQuickAdapter<StoreEvaluateBean.Evaluate,BaseViewHolder> {


    /**
     * Uses item_store_evaluate as the layout for every row.
     */
    StoreEvaluateAdapter(List<StoreEvaluateBean.Evaluate> data) {
        super(R.layout.item_store_evaluate,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEvaluateBean.Evaluate item) {
        ScoreView score = helper.getView(R.id.score);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStoreEvaluate = helper.getView(R.id.tv_store_evaluate);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivEvaluate = helper.getView(R.id.iv_evaluate);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        LinearLayout llReply = helper.getView(R.id.ll_reply);

        tvName.setText(item.getUserName());
        XImage.loadAvatar(ivHead,item.getAvatar());
        tvTime.setText(item.getCreateTime());
        tvEvaluate.setText(item.getContent());
        //判断有无图片
        if (!TextUtils.isEmpty(item.getImg())){
            // TextUtils.isEmpty treats null and "" alike, so either value hides the photo view;
            // any other string is loaded into it with the adapter's context.
            ivEvaluate.setVisibility(View.VISIBLE);
            XImage.loadImage(mContext,ivEvaluate,item.getImg());

        }else {
            ivEvaluate.setVisibility(View.GONE);
        }
        //判断是否有商家回复
        if (item.getReply() != null && item.getReply().size() > 0){
            llReply.setVisibility(View.VISIBLE);
            // Only the first reply is shown. The prefix sits in a font tag so Html.fromHtml
            // renders it blue; the reply content is appended after it, escaped, so it shows as text.
            tvStoreEvaluate.setText(Html.fromHtml("<font color='#23A3FF'>" + "商家回复：" +"</font>" + TextUtils.htmlEncode(item.getReply().get(0).getContent())));
        }else {
            llReply.setVisibility(View.GONE);
        }
        // String.valueOf turns the numeric score into the text ScoreView takes, the same way the
        // fragment feeds its summary ScoreView.
        score.setScore(String.valueOf(item.getScore()));
    }
}
