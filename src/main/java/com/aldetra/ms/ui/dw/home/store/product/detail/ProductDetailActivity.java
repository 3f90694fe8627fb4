/*
 * Shows one goods: a picture banner, name, sales, stock, price and, when the goods has specs, a
 * spec chooser whose selection decides which sku the stepper edits. The presenter loads the goods
 * and, for a logged-in user, the shop's cart. The CartBar keeps that cart and answers how many of
 * a goods and sku it holds, which seeds the stepper. Each stepper change is sent for the current
 * sku, and the returned cart replaces the bar's. Edits made in the bar's sheet go through
 * presenter.updateCart, after which the cart is fetched again.
 */
package com.aldetra.ms.ui.dw.home.store.product.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.RefreshDataEvent;
import com.aldetra.ms.ui.dw.bean.Sku;
import com.aldetra.ms.ui.dw.bean.UpdateCollectBean;
import com.aldetra.ms.ui.dw.home.store.CartBar;
import com.aldetra.ms.ui.dw.home.store.adapter.SpecProductDetailAdapter;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.EditAddAndSubView;
import com.aldetra.ms.widget.FlowLayoutManager;
import com.aldetra.ms.widget.ObservableScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * Goods detail opened from a row of the store's goods tab. The stepper sets the cart number of the
 * chosen sku (sku 0 for goods without specs); the cart bar works as the store's. When the cart
 * changed here, RefreshDataEvent makes the store reload on the way back.
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.View {
    @BindView(R.id.sv_main_content)
    ObservableScrollView mSvMainContent;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_img)
    ImageView mIvHeaderImg;
    @BindView(R.id.ll_header_content)
    LinearLayout mLlHeaderContent;
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.edit_add_sub)
    EditAddAndSubView editAddAndSubView;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_send_tag)
    TextView tvSendTag;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;

    private ProductDetailPresenter presenter;
    private CartBar cartBar;
    private int goodsId;
    private int shopId;
    /**
     * The sku the stepper currently edits. showSku sets it, and it stays 0 for goods without
     * specs.
     */
    private int skuId = 0;
    /**
     * 0 while the goods is not collected. It is sent with the collect request, and the reply gives
     * the new value.
     */
    private int collectId = 0;
    /**
     * Set by every cart write made on this screen and read once, in onDestroy.
     */
    private boolean isChange = false;

    /**
     * sendMin goes to the cart bar and peisong into the delivery text. shopId is needed for the
     * cart requests, and goodsId for the goods request.
     */
    public static void launch(Context context, int goodsId, int shopId, String sendMin, String peisong) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("sendMin", sendMin);
        intent.putExtra("peisong", peisong);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        presenter = new ProductDetailPresenter(this);
        // The cart bar is built here, before any reply can arrive, because setCartList and showSku
        // both use it.
        cartBar = new CartBar(this, shopId, getIntent().getStringExtra("sendMin"), presenter::updateCart);
        tvDelivery.setText(getString(R.string.desc_delivery, getIntent().getStringExtra("peisong")));

        // The header bar fades in over the banner as the page scrolls, while the floating back
        // button fades out.
        mLlHeaderContent.setAlpha(0);
        mSvMainContent.setOnScrollChangedListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: with a 600 px banner, scrollY 150 gives the header 0.25 opacity and the
            // back button 0.75; from 600 px on the header is opaque. Math.max(1, …) avoids
            // dividing by zero before the banner is laid out.
            float ratio = Math.min(1f, (float) scrollY / Math.max(1, banner.getHeight()));
            mLlHeaderContent.setAlpha(ratio);
            mIvHeaderImg.setAlpha(1 - ratio);
        });

        editAddAndSubView.setOnNumChangeListener((view, action, num) -> {
            // For a guest the change is reset to 0 and the login screen opens instead, so no cart
            // request goes out without a token.
            if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                editAddAndSubView.setNum(0);
                LoginActivity.launch(this);
            } else {
                // skuId is read at the moment of the change, so it is the spec picked most
                // recently.
                presenter.addShopCar(goodsId, num, skuId);
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter.getGoodInfo(goodsId);
        // The cart is fetched only when there is a token; a guest sees the goods without cart
        // counts.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
        }
    }

    @OnClick({R.id.iv_header_left, R.id.iv_header_img, R.id.iv_collect, R.id.tv_settle, R.id.rl_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
            case R.id.iv_header_img:
                finish();
                break;
            case R.id.iv_collect:
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    LoginActivity.launch(this);
                } else {
                    // The current collectId goes with the request; the id in the reply, 0 or not,
                    // decides the icon and the toast in setCollectProduct.
                    presenter.collectProduct(collectId, goodsId);
                }
                break;
            case R.id.tv_settle:
                cartBar.settle();
                break;
            case R.id.rl_car:
                cartBar.showSheet();
                break;
        }
    }

    @Override
    public void setGoodInfo(ProductDetailBean bean) {
        // A null goods leaves the page unfilled.
        if (bean == null) {
            return;
        }
        collectId = bean.getCollectId();
        ivCollect.setImageResource(collectId == 0 ? R.mipmap.shop_top_collect : R.mipmap.shop_top_collect_on);
        // The banner is set up only when there are pictures; otherwise it stays empty.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            banner.setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.setPages(ImageHolderView::new, bean.getImages());
        }
        tvName.setText(bean.getGoodsName());
        tvSale.setText(getString(R.string.month_sale_unit, bean.getSaleNum()));
        tvContent.setText(bean.getContent());
        if (bean.getSku() != null && bean.getSku().size() > 0) {
            rvSpec.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // As in the spec popup, the first sku starts selected; the adapter reports it at once.
            bean.getSku().get(0).setIsSelected(1);
            SpecProductDetailAdapter adapter = new SpecProductDetailAdapter(bean.getSku());
            rvSpec.setLayoutManager(new FlowLayoutManager(this, true));
            rvSpec.setAdapter(adapter);
            // Each pick of a spec switches the stock, price, stepper limit and stepper count to
            // that sku.
            adapter.setCallback(position -> {
                Sku sku = bean.getSku().get(position);
                showSku(sku.getId(), sku.getStore(), sku.getPrice(), sku.getUnitPrice(), sku.getUnit());
            });
        } else {
            rvSpec.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Goods without specs use the goods' own stock and price, with sku 0.
            showSku(0, bean.getStore(), bean.getPrice(), bean.getUnitPrice(), bean.getUnit());
        }
    }

    private void showSku(int skuId, int store, String price, String unitPrice, String unit) {
        this.skuId = skuId;
        tvStock.setText(getString(R.string.stock_unit, store));
        tvPrice.setText(getString(R.string.price_unit, price));
        // Example: unitPrice "5" with unit "kg" puts "5/kg" into the price string; when there is
        // no unit the line is blank.
        tvUnitPrice.setText(TextUtils.isEmpty(unit) ? "" : getString(R.string.price_unit, unitPrice + "/" + unit));
        // The stepper's limit follows the stock of the sku being shown.
        editAddAndSubView.setLimitNum(store);
        // The count is read from the cart bar, so switching specs shows each sku's own count.
        editAddAndSubView.setNum(cartBar.getNumber(goodsId, skuId));
    }

    @Override
    public void setCollectProduct(UpdateCollectBean bean) {
        collectId = bean.getCollectId();
        if (collectId == 0) {
            ivCollect.setImageResource(R.mipmap.shop_top_collect);
            ToastUtils.showShortToast("取消收藏成功");
        } else {
            ivCollect.setImageResource(R.mipmap.shop_top_collect_on);
            ToastUtils.showShortToast("收藏成功");
        }
    }

    @Override
    public void addShopCarSuccess(CartBean cartBean) {
        isChange = true;
        // The returned cart replaces the bar's. The stepper is left alone because it already shows
        // the number just sent.
        cartBar.setCartList(cartBean);
    }

    @Override
    public void setCartList(CartBean cartBean) {
        cartBar.setCartList(cartBean);
        // A fetched cart may not match the stepper, so the count for the current goods and sku is
        // read again.
        editAddAndSubView.setNum(cartBar.getNumber(goodsId, skuId));
    }

    @Override
    public void updateCartSuccess() {
        isChange = true;
        cartBar.updateCartSuccess();
        // After an edit in the sheet, the cart is fetched again; the stepper is then reset through
        // setCartList.
        presenter.getCartList(shopId);
    }

    @Override
    public void onNetError() {
        progressDialog.hide();
    }

    @Override
    public void onEmpty() {
        progressDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only once, when the screen goes away, however many cart writes were
        // made.
        if (isChange) {
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }

    /**
     * A banner page. Each page creates its ImageView once, and UpdateUI loads that page's picture
     * url into it.
     */
    private class ImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            XImage.loadImage(context, imageView, data);
        }
    }
}
