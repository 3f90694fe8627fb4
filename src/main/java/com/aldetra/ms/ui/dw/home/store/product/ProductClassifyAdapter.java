/*
 * Feeds a list view with one category row per HeadInfo. Each row shows the category name, an icon
 * for three fixed names, and a count badge. Rows are recycled through a ViewHolder stored in each
 * view's tag. selectPosition starts at 0, so the first row is highlighted until setSelectPosition
 * moves the highlight and redraws the list.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

import java.util.List;

/**
 * des:左侧分类
 */
public class ProductClassifyAdapter extends BaseAdapter {
    private List<ProductFragment.HeadInfo> dataList;
    private Context context;
    /**
     * Starts at 0, so the first category is shown as selected before any call to
     * setSelectPosition.
     */
    private int selectPosition;

    ProductClassifyAdapter(Context context, List<ProductFragment.HeadInfo> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_store_product_classify, null);
            viewHolder.tvClassify = convertView.findViewById(R.id.tv_classify);
            viewHolder.ivState = convertView.findViewById(R.id.iv_state);
            viewHolder.rlTitle = convertView.findViewById(R.id.rl_title);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets both the text and the icon visibility. Otherwise a recycled row could
        // keep an icon from a previous category.
        switch (dataList.get(position).info) {
            case "热销":
                viewHolder.tvClassify.setText("热销");
                viewHolder.ivState.setVisibility(View.VISIBLE);
                viewHolder.ivState.setImageResource(R.mipmap.shop_hot);
                break;
            case "秒杀":
                viewHolder.tvClassify.setText("秒杀");
                viewHolder.ivState.setVisibility(View.VISIBLE);
                viewHolder.ivState.setImageResource(R.mipmap.shop_spike);
                break;
            case "折扣":
                viewHolder.tvClassify.setText("折扣");
                viewHolder.ivState.setVisibility(View.VISIBLE);
                viewHolder.ivState.setImageResource(R.mipmap.shop_discount);
                break;
            default:
                viewHolder.tvClassify.setText(dataList.get(position).info);
                viewHolder.ivState.setVisibility(View.GONE);
                break;
        }

        // Both branches set the color, typeface and background, so a recycled row never keeps the
        // highlight of a different position.
        if (position == selectPosition) {
            viewHolder.tvClassify.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.tvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.rlTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.tvClassify.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.tvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.rlTitle.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
        }

        // A count of 0 hides the badge. The "折扣" row never shows its badge, although its text is
        // still updated.
        if (dataList.get(position).num == 0) {
            viewHolder.tvNum.setVisibility(View.GONE);
        } else {
            if (dataList.get(position).info.equals("折扣")) {
                viewHolder.tvNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvNum.setVisibility(View.VISIBLE);
            }

            // Counts above 99 use size 9 instead of 11. For example, 100 is drawn at 9 and 99 at
            // 11.
            if (dataList.get(position).num > 99) {
                viewHolder.tvNum.setTextSize(9);
            } else {
                viewHolder.tvNum.setTextSize(11);
            }
            viewHolder.tvNum.setText(String.valueOf(dataList.get(position).num));
        }

        return convertView;
    }

    void setSelectPosition(int position) {
        // Selecting the row that is already selected returns early and skips a full redraw.
        if (selectPosition == position) {
            return;
        }
        selectPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvClassify;
        ImageView ivState;
        RelativeLayout rlTitle;
        TextView tvNum;
    }
}
