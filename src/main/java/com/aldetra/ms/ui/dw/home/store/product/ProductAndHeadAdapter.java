/*
 * Fills each product row of a store menu and also provides the sticky section headers above them.
 * A row shows price, monthly sales, stock level, discount, original price, sold-out and price-drop
 * markers, and a quantity stepper. Products with SKUs open SpecPopup, and the count picked there
 * is written back to the stepper. Other products report stepper changes through Callback together
 * with the row position. Users without a login token are sent to LoginActivity. Headers are
 * grouped by the absolute value of each product's titlePosition, which also indexes headInfoList
 * for the header text.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.home.store.product.spec.SpecPopup;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.CircleAddAndSubView;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * des:商品item
 */
public class ProductAndHeadAdapter extends BaseQuickAdapter<ProductBean.ProductDetailBean, BaseViewHolder> implements
        StickyRecyclerHeadersAdapter<ProductAndHeadAdapter.HeaderViewHolder> {
    /**
     * This is the same list the base adapter holds, so adapter positions index it directly.
     */
    private List<ProductBean.ProductDetailBean> dataList;
    /**
     * Must have an entry at every absolute titlePosition used in dataList, or
     * onBindHeaderViewHolder goes out of range.
     */
    private List<ProductFragment.HeadInfo> headInfoList;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    ProductAndHeadAdapter(List<ProductBean.ProductDetailBean> dataList, List<ProductFragment.HeadInfo> headInfoList) {
        super(R.layout.item_store_product, dataList);
        this.dataList = dataList;
        this.headInfoList = headInfoList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.ProductDetailBean item) {
        CircleAddAndSubView btnSub = helper.getView(R.id.btn_add_sub);
        ImageView ivProduct = helper.getView(R.id.iv_product);
        TextView tvProduct = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvSale = helper.getView(R.id.tv_sale);
        TextView tvStock = helper.getView(R.id.tv_stock);
        TextView tvPrice = helper.getView(R.id.tv_price);
        LinearLayout llNone = helper.getView(R.id.ll_none);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvDiscountTag = helper.getView(R.id.tv_discount_tag);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // Shown by default here; the sold-out check further down may hide it again.
        btnSub.setVisibility(View.VISIBLE);

        XImage.loadImage(mContext, ivProduct, item.getThumb());
        tvProduct.setText(item.getGoodsName());

        tvPrice.setText(mContext.getString(R.string.price_unit, item.getPrice()));

        // 月售
        tvSale.setText(mContext.getString(R.string.month_sale_unit, item.getSaleNum()));
        // 库存
        if (item.getStore() <= 20) {
            tvStock.setText(mContext.getString(R.string.remain_unit, item.getStore()));
            tvStock.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_red));
            tvStock.setTextColor(mContext.getResources().getColor(R.color.color_FF5050));
        } else {
            tvStock.setText(mContext.getString(R.string.stock_unit, item.getStore()));
            tvStock.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvStock.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // 折扣
        if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_CLOSE) {
            tvDiscount.setVisibility(View.GONE);
            tvDiscountTag.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscountTag.setVisibility(View.VISIBLE);

            tvDiscount.setText(mContext.getString(R.string.discount_unit_from, item.getActivity().getDiscount().getRate()));
            tvDiscountTag.setText(mContext.getString(R.string.discount_tag_unit, item.getActivity().getDiscount().getLimit()));
        }
        // 原价
        if (item.getOriginalPrice().equals("-1")) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(mContext.getString(R.string.price_unit, item.getOriginalPrice()));
        }
        // 售罄
        if (item.getStore() == 0) {
            llNone.setVisibility(View.VISIBLE);
            btnSub.setVisibility(View.GONE);
        } else {
            llNone.setVisibility(View.GONE);
            btnSub.setVisibility(View.VISIBLE);
        }
        // 降价
        if (item.getPriceTag().equals("down")) {
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" the same way, so both hide the content line.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(item.getContent());
        // 规格
        if (item.getSelectInfo() != null && item.getSelectInfo().size() > 0) {
            int allNum = 0;
            for (ProductBean.ProductDetailBean.SelectInfo selectInfo : item.getSelectInfo()) {
                allNum += selectInfo.getNumber();
            }
            btnSub.setNum(allNum, true);
        } else {
            btnSub.setNum(0, true);
        }

        // The row is looked up by adapter position instead of using item, so both must refer to
        // the same element.
        if (dataList.get(helper.getAdapterPosition()).getSku() != null
                && dataList.get(helper.getAdapterPosition()).getSku().size() != 0) {
            btnSub.setSureClick();
            btnSub.setShowSkuDialogListener(() -> {
                // Login is checked when the stepper is tapped, not when the row is bound.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    LoginActivity.launch(mContext);
                } else {
                    SpecPopup specPopup = new SpecPopup(mContext);
                    specPopup.setData(dataList.get(helper.getAdapterPosition()));
                    // The count picked in the popup replaces the stepper value; it is not added to
                    // it.
                    specPopup.setCallback(num -> btnSub.setNum(num, true));

                    new XPopup.Builder(mContext).asCustom(specPopup).show();
                }
            });
        } else {
            // For products without SKUs, login is checked at bind time. A row bound while logged
            // out keeps sending users to login until it is bound again.
            if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                btnSub.clearClick();
                btnSub.setOnClickListener(view -> LoginActivity.launch(mContext));
            } else {
                btnSub.setClick();
                // Every change is passed on even above the discount limit; the toast only warns.
                // For example, with a limit of 2, stepping to 3 reports 3 and shows the warning.
                // Nothing happens if no callback is set.
                btnSub.setOnNumChangeListener((view, oldValue, newValue) -> {
                    if (callback != null) {
                        callback.onNumChange(helper.getAdapterPosition(), newValue);

                        if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_OPEN) {
                            if (newValue > item.getActivity().getDiscount().getLimit()) {
                                ToastUtils.showShortToast(mContext.getString(R.string.limit_discount_tag_unit, item.getActivity().getDiscount().getLimit()));
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Negative and positive titlePosition values share a header. For example, -3 and 3 both
        // map to header 3.
        return Math.abs(dataList.get(position).getTitlePosition());
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_product_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header id is cast back to int and used as an index into headInfoList.
        holder.headView.setText(headInfoList.get((int) getHeaderId(position)).info);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)
        TextView headView;

        /**
         * ButterKnife fills headView through the generated binding class.
         */
        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position and the new stepper count for products without SKUs.
     */
    public interface Callback {
        void onNumChange(int position, int num);
    }
}
