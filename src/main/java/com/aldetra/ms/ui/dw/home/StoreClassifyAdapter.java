/*
 * Adapter for the store category popup that renders each ClassifyFirstBean as a name row. A check
 * icon and a highlight colour are shown only while the bean's select flag is true.
 */
package com.aldetra.ms.ui.dw.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

public class StoreClassifyAdapter extends BaseQuickAdapter<ClassifyFirstBean, BaseViewHolder> {

    StoreClassifyAdapter(@Nullable List<ClassifyFirstBean> data) {
        super(R.layout.item_popup_store_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyFirstBean item) {
        ImageView ivClassify = helper.getView(R.id.iv_classify);
        TextView tvClassify = helper.getView(R.id.tv_classify);

        tvClassify.setText(item.getName());
        // Both branches set visibility and colour because rows are recycled; without the else
        // branch, a reused row would keep an earlier highlight.
        if (item.isSelect()) {
            ivClassify.setVisibility(View.VISIBLE);
            tvClassify.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
        } else {
            ivClassify.setVisibility(View.GONE);
            tvClassify.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
