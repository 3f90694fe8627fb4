/*
 * Sort tab strip for a product search with four tabs: comprehensive, sales, evaluate and price,
 * where the chosen tab is drawn in color_23A3FF. A tap on any of the four goes through onClick,
 * which first clears every tab with resetStatus. It then updates currentPosition and the evaluate
 * or price direction flag, and calls setStatus to highlight that tab and report it to the
 * Callback. Evaluate and price switch between up and down on repeated taps. Comprehensive and
 * sales are made unclickable while selected, so a second tap on them sends nothing.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

public class SearchTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * 综合
     */
    public static final int VIEW_TYPE_COMPREHENSIVE = 0;
    /**
     * 销量
     */
    public static final int VIEW_TYPE_SALE = 1;
    /**
     * 评价
     */
    public static final int VIEW_TYPE_EVALUATE = 2;
    /**
     * 价格
     */
    public static final int VIEW_TYPE_PRICE = 3;

    private TextView tvComprehensive, tvSales, tvEvaluate, tvPrice;
    private ImageView ivEvaluate, ivPrice;
    /**
     * Index of the selected tab, one of the VIEW_TYPE_ constants; onClick compares against it to
     * tell a repeat tap from a change of tab.
     */
    private int currentPosition = VIEW_TYPE_COMPREHENSIVE;
    /**
     * Sort directions for price and evaluate; each is set back to true whenever its tab is newly
     * selected and is flipped only on a repeat tap.
     */
    private boolean isPriceUp = true;
    private boolean isEvaUp = true;
    /**
     * May be null; setStatus checks it before reporting.
     */
    private Callback callback;
    private View barLine;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public SearchTabBar(Context context) {
        super(context);
        initView(context);
    }

    public SearchTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflates layout_search_product_tab into this LinearLayout and wires the clicks; the evaluate
     * and price listeners go on the RelativeLayouts rl_evaluate and rl_price, not on their text
     * views, so onClick matches those ids.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_search_product_tab, this);
        tvComprehensive = rootView.findViewById(R.id.tv_comprehensive);
        tvSales = rootView.findViewById(R.id.tv_sales);

        RelativeLayout rlEvaluate = rootView.findViewById(R.id.rl_evaluate);
        tvEvaluate = rootView.findViewById(R.id.tv_evaluate);
        ivEvaluate = rootView.findViewById(R.id.iv_evaluate);

        RelativeLayout rlPrice = rootView.findViewById(R.id.rl_price);
        tvPrice = rootView.findViewById(R.id.tv_price);
        ivPrice = rootView.findViewById(R.id.iv_price);

        barLine = rootView.findViewById(R.id.bar_line);

        tvComprehensive.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);
        rlPrice.setOnClickListener(this);

        // Runs from the constructor, before setCallback can be called, so this first selection is
        // drawn but never reported.
        setStatus(VIEW_TYPE_COMPREHENSIVE);
    }

    @Override
    public void onClick(View view) {
        // Clearing every tab first lets setStatus touch only the newly selected one.
        resetStatus();
        switch (view.getId()) {
            case R.id.tv_comprehensive:
                currentPosition = VIEW_TYPE_COMPREHENSIVE;
                break;
            case R.id.tv_sales:
                currentPosition = VIEW_TYPE_SALE;
                break;
            case R.id.rl_evaluate:
                // A repeat tap on the selected evaluate tab flips its direction; arriving from
                // another tab always starts at up.
                if (currentPosition == VIEW_TYPE_EVALUATE) {
                    isEvaUp = !isEvaUp;
                } else {
                    currentPosition = VIEW_TYPE_EVALUATE;
                    isEvaUp = true;
                }
                break;
            case R.id.rl_price:
                // Example: with price selected and up, tapping price again flips isPriceUp to
                // false and shows sort_down; tapping sales and then price again starts it back at
                // up.
                if (currentPosition == VIEW_TYPE_PRICE) {
                    isPriceUp = !isPriceUp;
                } else {
                    currentPosition = VIEW_TYPE_PRICE;
                    isPriceUp = true;
                }
                break;
            default:
                break;
        }
        setStatus(currentPosition);
    }

    /**
     * 初始化恢复默认状态
     */
    private void resetStatus() {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_222222));
        tvSales.setTextColor(getResources().getColor(R.color.color_222222));
        tvEvaluate.setTextColor(getResources().getColor(R.color.color_222222));
        tvPrice.setTextColor(getResources().getColor(R.color.color_222222));
        ivPrice.setImageResource(R.mipmap.sort_none);
        ivEvaluate.setImageResource(R.mipmap.sort_none);
        // Re-enables the two plain tabs, since setStatus disables whichever of them is selected.
        tvSales.setClickable(true);
        tvComprehensive.setClickable(true);
    }

    /**
     * 设置TabBar状态
     */
    private void setStatus(int tabPosition) {
        switch (tabPosition) {
            case VIEW_TYPE_COMPREHENSIVE:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_23A3FF));
                // Disabled so that tapping the selected tab again fires no onClick and no repeated
                // callback.
                tvComprehensive.setClickable(false);
                break;
            case VIEW_TYPE_SALE:
                tvSales.setTextColor(getResources().getColor(R.color.color_23A3FF));
                tvSales.setClickable(false);
                break;
            case VIEW_TYPE_EVALUATE:
                tvEvaluate.setTextColor(getResources().getColor(R.color.color_23A3FF));
                if (isEvaUp) {
                    ivEvaluate.setImageResource(R.mipmap.sort_up);
                } else {
                    ivEvaluate.setImageResource(R.mipmap.sort_down);
                }
                break;
            case VIEW_TYPE_PRICE:
                tvPrice.setTextColor(getResources().getColor(R.color.color_23A3FF));
                if (isPriceUp) {
                    ivPrice.setImageResource(R.mipmap.sort_up);
                } else {
                    ivPrice.setImageResource(R.mipmap.sort_down);
                }
                break;
            default:
                break;
        }
        // The flag reported is isEvaUp only for the evaluate tab; every other tab, comprehensive
        // and sales included, sends the current isPriceUp, and the position sent is
        // currentPosition.
        if (callback != null) {
            if (tabPosition == VIEW_TYPE_EVALUATE) {
                callback.onClickTab(currentPosition, isEvaUp);
            } else {
                callback.onClickTab(currentPosition, isPriceUp);
            }

        }
    }

    /**
     * 改变综合的标题
     */
    public void setTvComprehensiveText(String s) {
        tvComprehensive.setText(s);
    }

    /**
     * Hides the bar_line divider; nothing in this class shows it again.
     */
    public void setLineGone() {
        barLine.setVisibility(View.GONE);
    }

    /**
     * Receives the tab index, a VIEW_TYPE_ constant, and the direction flag after each highlight
     * change made while a callback is set.
     */
    public interface Callback {
        void onClickTab(int position, boolean isUp);
    }
}
