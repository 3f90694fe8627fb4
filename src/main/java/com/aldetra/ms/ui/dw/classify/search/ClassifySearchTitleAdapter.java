/*
 * Binds the category chips in the search screen's horizontal strip and styles each one from the
 * bean's select flag: a highlight colour and background when selected, grey otherwise.
 */
package com.aldetra.ms.ui.dw.classify.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyThirdBean;

import java.util.List;

public class ClassifySearchTitleAdapter extends BaseQuickAdapter<ClassifyThirdBean, BaseViewHolder> {
    ClassifySearchTitleAdapter(List<ClassifyThirdBean> data) {
        super(R.layout.item_classify_search_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyThirdBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Both branches set the text colour and background, so a recycled chip never keeps another
        // chip's selection style. The activity changes the selection by resetting the flags and
        // refreshing the adapter.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getName());
    }
}
