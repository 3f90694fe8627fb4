/*
 * Fills the category grid with each category's name and remote image. The entry flagged by
 * isLastOne is the exception: it shows a fixed label and a bundled mipmap icon instead of its own
 * data.
 */
package com.aldetra.ms.ui.dw.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.bean.HomeBean;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<HomeBean.Cate, BaseViewHolder> {

    public ClassifyAdapter(List<HomeBean.Cate> data) {
        super(R.layout.item_home_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Cate item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgClassify = helper.getView(R.id.iv_img);
        // Both branches set the text and the image, so a recycled cell never keeps the content of
        // the item it showed before.
        if (item.isLastOne()){
            tvName.setText("邀请好友");
            imgClassify.setImageResource(R.mipmap.class_invite);

        }else{
            tvName.setText(item.getName());
            XImage.loadImage(mContext, imgClassify, item.getFile());

        }
    }
}
