/*
 * Renders each evaluation entry as a row that shows the store logo, store name, time, amount in
 * yuan and goods name, with an evaluate button that opens the comment screen for that order
 * number.
 */
package com.aldetra.ms.ui.dw.mine.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.order.comment.CommentActivity;

import java.util.List;

/**
 * Binds EvaluateBean.ListBean items to item_evaluate_order rows; its data is the list the activity
 * passes in and later replaces through setNewData.
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.ListBean, BaseViewHolder> {

    EvaluateAdapter(List<EvaluateBean.ListBean> data) {
        super(R.layout.item_evaluate_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.ListBean item) {
        // The divider and the evaluate button are fetched by hand because their visibility and
        // click handling are set in code rather than through helper setters.
        View line = helper.getView(R.id.line);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);

        // The divider is hidden only on the last row; both branches set it because a recycled row
        // may still carry the other state.
        if (helper.getAdapterPosition() ==mData.size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        //店铺头像
        ImageView ivStore = helper.getView(R.id.iv_store);
        // Glide loads the logo into this row's image view asynchronously, bound to the adapter's
        // context.
        Glide.with(mContext)
                .load(item.getLogo())
                .into(ivStore);
        //店铺名称
        helper.setText(R.id.tv_store,item.getShop_name());
        //时间
        helper.setText(R.id.tv_time,item.getCreated_at());
        //金额
        helper.setText(R.id.tv_money,"¥ "+item.getOrder_amount());
        //商品名称
        helper.setText(R.id.tv_content,item.getGoods_name());
        //评论
        tvEvaluate.setOnClickListener(v -> CommentActivity.launch(mContext,item.getOrder_sn()));


    }
}
