/*
 * Searches one shop's goods and lets the user change their cart counts right in the results. For a
 * logged-in user the shop's cart is fetched at start, and again after each edit made from the cart
 * sheet. Every cart that arrives, whether fetched, returned by a stepper change or posted by the
 * spec popup, goes to the cart bar and is merged into the result rows' select info. Each search
 * replaces the whole result list.
 */
package com.aldetra.ms.ui.dw.home.store.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.AddShopCarEvent;
import com.aldetra.ms.event.RefreshDataEvent;
import com.aldetra.ms.ui.dw.home.store.CartBar;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Searches the goods of one shop, with the shop's cart bar. When the cart changed here,
 * RefreshDataEvent makes the store reload on the way back.
 */
public class StoreSearchActivity extends BaseActivity implements StoreSearchContract.View {
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_product)
    PullLoadMoreRecyclerView rvProduct;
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
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;
    @BindView(R.id.et_search)
    EditText etSearch;

    private StoreSearchPresenter presenter;
    private CartBar cartBar;
    private ProductAdapter adapter;
    /**
     * Shared with the adapter and only ever cleared and refilled, because the adapter was built
     * with this instance.
     */
    private final List<ProductBean.ProductDetailBean> productList = new ArrayList<>();
    private int shopId;
    private boolean isChange = false;

    /**
     * peisong is not shown: this screen's cart bar has no delivery line.
     */
    public static void launch(Context context, String sendMin, int shopId, String peisong) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("sendMin", sendMin);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        rlChoose.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        shopId = getIntent().getIntExtra("shopId", 0);
        presenter = new StoreSearchPresenter(this);
        cartBar = new CartBar(this, shopId, getIntent().getStringExtra("sendMin"), presenter::updateCart);

        adapter = new ProductAdapter(productList);
        // Goods without specs: the stepper's number is the goods' new number in the cart.
        adapter.setCallback((position, num) -> presenter.addShopCar(productList.get(position).getGoodsId(), num, 0, position));
        rvProduct.setLinearLayout();
        rvProduct.setPullRefreshEnable(false);
        rvProduct.setPushRefreshEnable(false);
        rvProduct.setAdapter(adapter);
        // The keyboard's search key runs the same search as the button. Returning true marks the
        // action as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so posts from the spec popup are received
        // for as long as the screen exists.
        EventBus.getDefault().register(this);
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
        }
    }

    @OnClick({R.id.tv_settle, R.id.rl_car, R.id.toolbar_back, R.id.tv_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.rl_car:
                cartBar.showSheet();
                break;
            case R.id.tv_settle:
                cartBar.settle();
                break;
        }
    }

    private void search() {
        // Empty input is refused with a toast. The check runs on the raw text; the query is
        // trimmed only when it is sent.
        if (VerifyUtil.verifyIsEmpty(etSearch.getText().toString())) {
            ToastUtils.showShortToast(R.string.please_search_input);
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the request so the results can be seen.
        manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        presenter.shopSearch(shopId, etSearch.getText().toString().trim());
    }

    @Override
    public void setShopSearch(List<ProductBean.ProductDetailBean> datas) {
        productList.clear();
        // A null result counts as no results and shows the empty view.
        if (datas != null) {
            productList.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        if (productList.size() == 0) {
            rvProduct.showEmptyView();
        }
    }

    @Override
    public void setCartList(CartBean body) {
        cartBar.setCartList(body);
        // Rows take their per-sku counts from the cart so their steppers show what the cart holds;
        // the notify call redraws them.
        CartBar.syncSelectInfo(productList, body);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getShopCar(CartBean body, int index, int num) {
        isChange = true;
        setCartList(body);
    }

    /**
     * Posted by the spec popup of a row with specs, with the whole cart of the shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        if (event != null) {
            isChange = true;
            setCartList(event.getCartBean());
        }
    }

    @Override
    public void updateCartSuccess() {
        isChange = true;
        cartBar.updateCartSuccess();
        // After an edit in the sheet, the cart is fetched again so the rows and the bar match the
        // server.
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
        EventBus.getDefault().unregister(this);
        // The refresh event goes out once, on leaving, however many changes were made.
        if (isChange) {
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }
}
