/*
 * Binds the cells of the third-level grid that the second-level adapter builds, setting the name
 * text and loading the logo image.
 */
package com.aldetra.ms.ui.dw.classify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyThirdBean;
import com.aldetra.ms.util.XImage;

import java.util.List;

/**
 * Grid cell for one third-level category, showing its name and logo.
 */
public class ClassifyThirdAdapter extends BaseQuickAdapter<ClassifyThirdBean,BaseViewHolder> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    ClassifyThirdAdapter(List<ClassifyThirdBean> data) {
        super(R.layout.item_classify_third, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyThirdBean item) {
        ImageView iv_product = helper.getView(R.id.iv_product);
        helper.setText(R.id.tv_product,item.getName());
        XImage.loadImage(mContext,iv_product,item.getLogo());
    }
}
