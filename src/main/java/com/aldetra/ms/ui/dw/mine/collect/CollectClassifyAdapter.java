/*
 * Renders the category chips and keeps exactly one of them selected. A click moves the selection,
 * reports the chip's id through CallBack, and redraws all rows.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

/**
 * 收藏分类适配器
 */
public class CollectClassifyAdapter extends BaseQuickAdapter<CollectBean.CateListBean, BaseViewHolder> {

    private CallBack callBack;

    void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    CollectClassifyAdapter(List<CollectBean.CateListBean> classifyList) {
        super(R.layout.item_collect_title, classifyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.CateListBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        // The isSelect flag picks the highlighted or plain text colour and background.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }

        tvTitle.setText(item.getName());

        // callBack must be set before any chip is clicked, as it is called without a null check.
        tvTitle.setOnClickListener(v -> {
            List<CollectBean.CateListBean> data = mData;
            for (CollectBean.CateListBean bean : data) {
                bean.setSelect(false);
            }

            // For example, with three chips and the third tapped, the loop clears every flag,
            // position 2 is marked, and its id goes to the callback.
            data.get(helper.getAdapterPosition()).setSelect(true);
            callBack.click(data.get(helper.getAdapterPosition()).getId());
            setNewData(data);
            notifyDataSetChanged();
        });
    }

    public interface CallBack {
        void click(int id);
    }
}
