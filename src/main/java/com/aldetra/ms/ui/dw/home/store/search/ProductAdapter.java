/*
 * Binds search-result product rows: image, name, price, monthly sales, stock, discount and
 * original-price labels, plus a quantity stepper. The stepper shows the sum of the product's
 * selectInfo numbers. For a product without SKUs, a logged-in user changes the quantity in place
 * and each change goes to callback with the row position. For a product with SKUs, the stepper's
 * own clicks are disabled and tapping it opens SpecPopup, whose callback writes the new count
 * back. A user without a token is sent to LoginActivity instead.
 */
package com.aldetra.ms.ui.dw.home.store.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.home.store.product.ProductAndHeadAdapter;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean.ProductDetailBean;
import com.aldetra.ms.ui.dw.home.store.product.spec.SpecPopup;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.CircleAddAndSubView;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductDetailBean, BaseViewHolder> {
  /**
   * Receives the row position and new quantity from steppers on SKU-less products. When it is
   * null, those changes are not reported.
   */
  private ProductAndHeadAdapter.Callback callback;

  public void setCallback(ProductAndHeadAdapter.Callback callback) {
    this.callback = callback;
  }

  public ProductAdapter(List<ProductBean.ProductDetailBean> data) {
    super(R.layout.item_store_product, data);
  }

  public interface Callback {
    void onNumChange(int position, int number);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductDetailBean item) {
    CircleAddAndSubView addAndSubView = helper.getView(R.id.btn_add_sub);
    ImageView ivProduct = helper.getView(R.id.iv_product);
    TextView tvName = helper.getView(R.id.tv_name);
    TextView tvContent = helper.getView(R.id.tv_content);
    TextView tvSale = helper.getView(R.id.tv_sale);
    TextView tvStock = helper.getView(R.id.tv_stock);
    TextView tvPrice = helper.getView(R.id.tv_price);
    LinearLayout llNone = helper.getView(R.id.ll_none);
    TextView tvDiscount = helper.getView(R.id.tv_discount);
    TextView tvDiscountTag = helper.getView(R.id.tv_discount_tag);
    TextView tvOldPrice = helper.getView(R.id.tv_old_price);

    XImage.loadImage(mContext, ivProduct, item.getThumb());
    tvName.setText(item.getGoodsName());
    // The price is shown with a yuan sign in front.
    tvPrice.setText("￥" + item.getPrice());
    tvSale.setText(mContext.getString(R.string.month_sale_unit, item.getSaleNum()));
    tvStock.setText(mContext.getString(R.string.stock_unit, item.getStore()));

    addAndSubView.setVisibility(View.VISIBLE);

    // Rows are recycled, so both branches set visibility and clickability again. A stock of 0
    // shows the sold-out overlay and disables the stepper.
    if (item.getStore() == 0) {
      llNone.setVisibility(View.VISIBLE);
      addAndSubView.clearClick();
    } else {
      llNone.setVisibility(View.GONE);
      addAndSubView.setClick();
    }

    // When the discount is not closed, the rate is shown followed by 折, and the limit is formatted
    // into discount_tag_unit.
    if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_CLOSE) {
      tvDiscount.setVisibility(View.GONE);
      tvDiscountTag.setVisibility(View.GONE);
    } else {
      tvDiscount.setVisibility(View.VISIBLE);
      tvDiscountTag.setVisibility(View.VISIBLE);
      tvDiscount.setText(item.getActivity().getDiscount().getRate() + "折");
      tvDiscountTag.setText(mContext.getString(R.string.discount_tag_unit, item.getActivity().getDiscount().getLimit()));
    }

    // An original price of "-1" means there is none, and the old-price label is hidden.
    if (item.getOriginalPrice().equals("-1")) {
      tvOldPrice.setVisibility(View.GONE);
    } else {
      tvOldPrice.setVisibility(View.VISIBLE);
      tvOldPrice.setText(mContext.getString(R.string.price_unit, item.getOriginalPrice()));
    }
    // The stepper shows the total across all selectInfo entries, for example 2 + 3 = 5. With no
    // entries it shows 0.
    if (item.getSelectInfo() != null && item.getSelectInfo().size() > 0) {
      int number = 0;
      for (ProductDetailBean.SelectInfo info : item.getSelectInfo()) {
        number = number + info.getNumber();
      }
      addAndSubView.setNum(number, true);
    } else {
      addAndSubView.setNum(0, true);
    }
    // Having no SKUs selects the direct stepper path; otherwise taps open the SKU popup.
    if (mData.get(helper.getAdapterPosition()).getSku() == null || mData.get(helper.getAdapterPosition()).getSku().size() == 0) {
      if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
        // Sold-out products keep the stepper disabled.
        if (item.getStore() != 0) addAndSubView.setClick();
        addAndSubView.setOnNumChangeListener(new CircleAddAndSubView.OnNumChangeListener() {
          @Override
          public void onNumChange(View v, int oldNum, int currentNum) {
            if (callback != null) {
              // The position is read when the change happens, not at bind time. With an open
              // discount, going over its limit only shows a toast; the quantity is not capped.
              callback.onNumChange(helper.getAdapterPosition(), currentNum);
              if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_OPEN) {
                if (currentNum > item.getActivity().getDiscount().getLimit()) {
                  ToastUtils.showShortToast(mContext.getString(R.string.limit_discount_tag_unit, item.getActivity().getDiscount().getLimit()));
                }
              }
            }
          }
        });
      } else {
        // When logged out, the stepper is disabled and a tap opens the login screen.
        addAndSubView.clearClick();
        addAndSubView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LoginActivity.launch(mContext);
          }
        });
      }
    } else {
      // The stepper's own clicks are disabled so the quantity cannot change without picking a SKU.
      // Login is checked at tap time.
      addAndSubView.clearClick();
      addAndSubView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            SpecPopup specPopup = new SpecPopup(mContext);
            // The popup gets the row's bean itself, so its selectInfo updates show when the row is
            // bound again.
            specPopup.setData(mData.get(helper.getAdapterPosition()));
            specPopup.setCallback(new SpecPopup.SpecCallback() {
              @Override
              public void OnChangeNum(int number) {
                // number is the new total for the chosen SKU only. The next bind recomputes the
                // sum over all SKUs.
                addAndSubView.setNum(number, true);
              }
            });
            new XPopup.Builder(mContext).asCustom(specPopup).show();
          } else {
            LoginActivity.launch(mContext);
          }
        }
      });
    }

  }
}
