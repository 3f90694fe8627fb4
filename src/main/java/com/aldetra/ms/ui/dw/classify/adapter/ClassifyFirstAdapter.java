/*
 * Binds first-level category rows in a list where one row is marked selected. Each row shows the
 * category name. Its look depends only on the bean's select flag, so code that changes the
 * selection must update the flags and refresh the adapter for the highlight to move.
 */
package com.aldetra.ms.ui.dw.classify.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

public class ClassifyFirstAdapter extends BaseQuickAdapter<ClassifyFirstBean,BaseViewHolder> {

    public ClassifyFirstAdapter(List<ClassifyFirstBean> data) {
        super(R.layout.item_classify_first, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyFirstBean item) {
         // A null item leaves the recycled row as it was, still showing whatever an earlier
         // binding put there.
         if(item!=null){
             helper.setText(R.id.tv_classify,item.getName());
             TextView tv_classify = helper.getView(R.id.tv_classify);
             View line = helper.getView(R.id.line);

             // Both branches set the indicator, text colour, weight and background, so a recycled
             // row never keeps the style of the row it showed before.
             if(item.isSelect()){
                 line.setVisibility(View.VISIBLE);
                 tv_classify.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                 tv_classify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                 tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
             }else{
                 // INVISIBLE rather than GONE keeps the indicator's space, so the text does not
                 // shift when the selection moves.
                 line.setVisibility(View.INVISIBLE);
                 tv_classify.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                 tv_classify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                 tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
             }
         }
    }
}
