/*
 * Runs the store page: a shop header, three tabbed pages in a ViewPager, and a bottom cart bar
 * with a pull-up cart list. launch() passes gid and shopId, loadViewLayout reads them, and
 * processLogic registers for EventBus, builds the tabs and asks the presenter for store info. The
 * presenter answers through setStoreInfo, which fills the header and, for a logged-in user,
 * requests the cart. setCartList then stores the cart and redraws the bar. Cart edits change the
 * local data, set isRefresh and are pushed as JSON by updateCart. updateCartSuccess clears the
 * flag and fetches the cart again. onDestroy reports the last badge count.
 */
package com.aldetra.ms.ui.dw.home.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.AddShopCarEvent;
import com.aldetra.ms.event.ClearShopCarEvent;
import com.aldetra.ms.event.ConfirmStockEvent;
import com.aldetra.ms.event.ConfirmSuccessEvent;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.event.RefreshDataEvent;
import com.aldetra.ms.event.StoreCloseEvent;
import com.aldetra.ms.ui.dw.bean.Coupon;
import com.aldetra.ms.ui.dw.bean.UpdateCollectBean;
import com.aldetra.ms.ui.dw.home.store.adapter.CarAdapter;
import com.aldetra.ms.ui.dw.home.store.adapter.StorePageAdapter;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.ui.dw.home.store.evaluate.StoreEvaluateFragment;
import com.aldetra.ms.ui.dw.home.store.merchant.MerchantsFragment;
import com.aldetra.ms.ui.dw.home.store.order.ConfirmActivity;
import com.aldetra.ms.ui.dw.home.store.popup.SharePopup;
import com.aldetra.ms.ui.dw.home.store.product.ProductFragment;
import com.aldetra.ms.ui.dw.home.store.search.StoreSearchActivity;
import com.aldetra.ms.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.TabLayoutIndicatorUtil;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.ConfirmPopup;
import com.aldetra.ms.widget.ForcePopup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the StoreContract.View for StorePresenter. Loaded store info, cart data and pending-edit
 * flags live in fields shared by the click handlers, event subscribers and presenter callbacks
 * below.
 */
public class StoreActivity extends BaseActivity implements StoreContract.View {
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_store_content)
    TextView tvStoreContent;
    @BindView(R.id.fb_tag)
    FlexboxLayout fbTag;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_cod)
    TextView tvCod;
    /**
     * Hidden together with rlCar whenever a page other than the product page is selected.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Hosts the cart list view built in showBottomSheetCartList. Any dismissal of this sheet
     * triggers updateCart.
     */
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;
    @BindView(R.id.ll_store_bar)
    LinearLayout llStoreBar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_send_tag)
    TextView tvSendTag;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;

    /**
     * Tab titles, in the same order as fragments: index 0 is the product page, which the
     * page-change listener treats as the only page with a cart bar.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private StorePresenter presenter;
    /**
     * Set only in setStoreInfo. setBottomView and the clear-cart listener read it without a null
     * check, so store info must arrive before any cart data is shown.
     */
    private StoreInfoBean storeInfo;
    /**
     * Cart as shown in the sheet. Row edits and removals act on this list directly.
     */
    private CartBean carData;
    /**
     * Cart as sent to the server. Its list is a separate ArrayList holding the same Cart objects
     * as carData, so a setNumber on a shared row shows in both, while removing a row from carData
     * leaves it here.
     */
    private CartBean passCarData;
    private View carBottomView;
    private CarAdapter carAdapter;
    private SharePopup sharePopup;
    private ForcePopup forcePopup;
    private ConfirmPopup confirmPopup;

    /**
     * Passed through to getStoreInfo and StoreInfoEvent unchanged.
     */
    private int gid = 0;
    private int shopId;
    /**
     * Zero means the shop is not collected. Both the initial store info and each collect response
     * overwrite it, and it is sent back with the next collect request.
     */
    private int collectId = 0;
    /**
     * True while local cart edits have not yet been accepted by the server. Only updateCartSuccess
     * clears it.
     */
    private boolean isRefresh = false;
    /**
     * Set when settling has to push pending edits first. The success callback then opens the
     * confirm screen.
     */
    private boolean isGoConfirm = false;
    /**
     * Sum of row numbers last shown on the cart badge. It is reset to 0 for an empty cart or after
     * ConfirmSuccessEvent, and reported in StoreCloseEvent.
     */
    private int totalNum = 0;


    /**
     * Extras are read back in loadViewLayout. A missing extra becomes 0 there.
     */
    public static void launch(Context context, int gid,int storeId) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("shopId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        llStoreBar.setVisibility(View.VISIBLE);
        // Defaults of 0 apply when the activity is started without launch().
        gid = getIntent().getIntExtra("gid", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        // Starts with no list. setCartList gives it one, and the sheet setup also gives it one.
        passCarData = new CartBean();
        sharePopup = new SharePopup(this);
        presenter = new StorePresenter(this);
        confirmPopup = new ConfirmPopup(this);

        // Spins the phone icon one full turn around its vertical axis over 1200 ms, once per page
        // open.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivShopPhone, "rotationY", 0.0F, 360.0F).setDuration(1200);
        animator.start();
    }

    @Override
    protected void processLogic() {
        // Must be registered before getStoreInfo is requested, so that refresh and cart events
        // posted while loading still reach this activity.
        EventBus.getDefault().register(this);


        titleList.add("进货");
        // setStoreInfo later replaces this tab's text with the comment count.
        titleList.add("评价       ");
        titleList.add("商家");

        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));

        TabLayoutIndicatorUtil.setTabLayoutIndicator(getBaseContext(), tabLayout);

        ProductFragment fragment = new ProductFragment();
        fragments.add(fragment);
        fragments.add(new StoreEvaluateFragment());
        fragments.add(new MerchantsFragment());


        StorePageAdapter adapter = new StorePageAdapter(getSupportFragmentManager(), titleList, fragments);
        // A limit of 3 covers both other pages from any position, so all three fragments stay
        // created while paging.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the product page shows the bottom bar and cart. The other two hide both.
                switch (position) {
                    case 0:
                        llBottom.setVisibility(View.VISIBLE);
                        rlCar.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        llBottom.setVisibility(View.GONE);
                        rlCar.setVisibility(View.GONE);
                        break;
                }


            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // ProductFragment receives the header's collapse offsets, which requires that it
        // implements AppBarLayout.OnOffsetChangedListener.
        appBarLayout.addOnOffsetChangedListener(fragment);

        // The same request runs again on RefreshDataEvent, LoginSuccessEvent and
        // ConfirmStockEvent. Each reply goes through setStoreInfo again.
        presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
    }

    @OnClick({R.id.iv_share, R.id.toolbar_back, R.id.iv_collect, R.id.iv_search, R.id.iv_shop_phone, R.id.rl_car, R.id.tv_settle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_share:
                // Share and search both need loaded store info. Before it arrives, they only show
                // an error toast.
                if (storeInfo != null) {
                    sharePopup.setStoreInfoBean(storeInfo);
                    new XPopup.Builder(this)
                            .asCustom(sharePopup)
                            .show();
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试");
                }

                break;
            case R.id.iv_collect:
                // A user counts as logged in only when userBean and its token are both present.
                // Otherwise the login screen opens instead.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    LoginActivity.launch(this);
                } else {
                    presenter.collectStore(collectId, shopId);
                }
                break;
            case R.id.iv_search:
                if (storeInfo != null) {
                    StoreSearchActivity.launch(this, storeInfo.getShopInfo().getSendMin(), shopId,storeInfo.getShopInfo().getPeisong());
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试");
                }
                break;
            case R.id.iv_shop_phone:
                // ACTION_DIAL in onSure only opens the dialer with the number filled in. It does
                // not place the call.
                if (storeInfo != null && storeInfo.getShopInfo().getOfficePhone() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getOfficePhone())) {
                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, storeInfo.getShopInfo().getOfficePhone()));
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.getShopInfo().getOfficePhone()));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(this)
                            .asCustom(confirmPopup)
                            .show();
                } else {
                    ToastUtils.showShortToast(R.string.empty_shop_phone);
                }
                break;
            case R.id.rl_car:
                showBottomSheetCartList();
                break;
            case R.id.tv_settle:
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    LoginActivity.launch(this);
                } else if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                    ToastUtils.showShortToast("您尚未认证，请先进行认证");
                    RestaurantActivity.launch(this);
                } else if (MyApplication.identifyStatus == 1) {
                    // With pending edits, the cart is pushed first and updateCartSuccess opens
                    // ConfirmActivity. Unlike updateCart, this sends passCarData as it is, without
                    // merging rows that share goodsId and skuId.
                    if (isRefresh) {
                        isGoConfirm = true;
                        Gson gson = new Gson();
                        String params = gson.toJson(passCarData);
                        presenter.updateCart(params);
                    } else {
                        ConfirmActivity.launch(this, shopId);
                    }
                } else {
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
                }
                break;

        }
    }

    //底部弹出购物车相关
    private void showBottomSheetCartList() {
        // Does nothing for a null or empty cart. A tap while the sheet is open closes it, and that
        // close pushes any pending edits through the dismissal listener.
        if (carData != null && carData.getCartList().size() > 0) {
            if (bottomSheet.isSheetShowing()) {
                bottomSheet.dismissSheet();
            } else {
                // After the first opening the view and adapter are reused. Only the data is
                // swapped to carData's current list.
                if (carBottomView != null) {
                    carAdapter.setNewData(carData.getCartList());
                    carAdapter.notifyDataSetChanged();
                    bottomSheet.showWithSheetView(carBottomView);
                } else {
                    // The sheet is passed as the parent only for layout parameters. With
                    // attachToRoot false, showWithSheetView can add the view itself.
                    carBottomView = LayoutInflater.from(this).inflate(R.layout.item_store_product_car, bottomSheet, false);
                    LinearLayout llClear = carBottomView.findViewById(R.id.ll_clear);
                    RecyclerView recyclerView = carBottomView.findViewById(R.id.rv_car);
                    carAdapter = new CarAdapter(carData.getCartList());
                    // Without an rv_car view in the layout, the list setup is skipped, but the
                    // callbacks and listeners below are still wired.
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        carAdapter.bindToRecyclerView(recyclerView);
                        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
                        // Throws at once if the divider drawable cannot be resolved, rather than
                        // adding a decoration with no drawable.
                        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.bg_rv_divider)));
                        recyclerView.addItemDecoration(decoration);
                    }
                    List<CartBean.Cart> cartsData = new ArrayList<>(carData.getCartList());
                    passCarData.setCartList(cartsData);

                    //购物车数量修改与删除
                    carAdapter.setCallback(new CarAdapter.OnNumChangeCallback() {
                        @Override
                        public void onChangeNum(int position, int num, String desc) {
                            // Each edit shows the progress dialog. setCartList, onEmpty and
                            // onNetError hide it again.
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            isRefresh = true;
                            // passCarData is re-pointed at a fresh list of carData's rows before
                            // the change. Because the rows are shared, the setNumber below reaches
                            // the row that gets sent.
                            List<CartBean.Cart> cartList = new ArrayList<>(carData.getCartList());
                            passCarData.setCartList(cartList);
                            carData.getCartList().get(position).setNumber(num);

                            double projectTotalPrice = 0;
                            for (CartBean.Cart item : carData.getCartList()) {
                                // Each price is a string parsed with Double.valueOf, so a
                                // non-numeric price throws here.
                                projectTotalPrice += item.getNumber() * Double.valueOf(item.getPrice());
                            }
                            // Rounds to at most two decimals with a dot separator in every locale.
                            // For example, 3 × "2.50" + 1 × "1.333" = 8.833, which formats to
                            // "8.83" and is stored as "8.83". A total of 10 is stored as "10.0".
                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            carData.setCartAmount(String.valueOf(Double.parseDouble(df.format(projectTotalPrice))));

                            // A limit of 0 means no limit. Going over a limit only warns: the new
                            // number is still sent.
                            if (num > cartList.get(position).getLimit() && cartList.get(position).getLimit() != 0) {
                                ToastUtils.showShortToast(getString(R.string.limit_discount_tag_unit, cartList.get(position).getLimit()));
                            }

                            updateCart();
                        }

                        @Override
                        public void onRemove(int position) {
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            isRefresh = true;
                            // The copy is taken before removal, so passCarData keeps the row with
                            // number 0 while carData drops it. For rows A(2) and B(1), removing B
                            // leaves carData [A(2)] and passCarData [A(2), B(0)].
                            List<CartBean.Cart> cartList = new ArrayList<>(carData.getCartList());
                            passCarData.setCartList(cartList);
                            passCarData.getCartList().get(position).setNumber(0);
                            carData.getCartList().remove(position);

                            double projectTotalPrice = 0;
                            for (CartBean.Cart item : carData.getCartList()) {
                                projectTotalPrice += item.getNumber() * Double.valueOf(item.getPrice());
                            }
                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            carData.setCartAmount(String.valueOf(Double.parseDouble(df.format(projectTotalPrice))));
                            carAdapter.notifyDataSetChanged();
                            // Removing the last row closes the sheet, because the sheet is only
                            // shown for a non-empty cart.
                            if (carData.getCartList().size() == 0) {
                                bottomSheet.dismissSheet();
                            }
                            updateCart();
                        }
                    });
                    bottomSheet.showWithSheetView(carBottomView);

                    llClear.setOnClickListener(v -> {
                        // Zeroes every row in passCarData. The rows are shared, so carData's rows
                        // drop to 0 as well. No request is sent here: the dismissSheet below fires
                        // the dismissal listener, and isRefresh makes updateCart send.
                        for (int i = 0; i < passCarData.getCartList().size(); i++) {
                            passCarData.getCartList().get(i).setNumber(0);
                        }
                        isRefresh = true;
                        // Resets the settle button to its disabled minimum-order look right away,
                        // before the server confirms the clear.
                        if (storeInfo.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getSendMin())) {
                            tvSettle.setText(getString(R.string.desc_min_send_unit, storeInfo.getShopInfo().getSendMin()));
                        } else {
                            tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
                        }

                        tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                        tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                        bottomSheet.dismissSheet();
                    });

                    // Any dismissal pushes pending edits. updateCart does nothing unless isRefresh
                    // is set. Added once, with the sheet view, so a dismissal sends one update.
                    bottomSheet.addOnSheetDismissedListener(sheetView -> updateCart());
                }
            }
        }
    }

    /**
     * Sends passCarData as JSON when local edits are pending. Before sending, rows with the same
     * goodsId and skuId get the summed number in a copy. For example, two rows holding 2 and 3 are
     * both sent with 5, while the shared items keep 2 and 3, so a repeated call sends 5 again.
     */
    private void updateCart(){
        if (isRefresh) {
            //同一商品同一规格的条目数量合并
            Gson gson = new Gson();
            // The JSON round trip yields Cart objects unconnected to carData and passCarData.
            CartBean sendCarData = gson.fromJson(gson.toJson(passCarData), CartBean.class);
            for (int i = 0; i < sendCarData.getCartList().size(); i++) {
                for (int u = i + 1; u < sendCarData.getCartList().size(); u++) {
                    if (sendCarData.getCartList().get(i).getGoodsId() == sendCarData.getCartList().get(u).getGoodsId()
                            && sendCarData.getCartList().get(i).getSkuId() == sendCarData.getCartList().get(u).getSkuId()) {
                        int sum = sendCarData.getCartList().get(i).getNumber() + sendCarData.getCartList().get(u).getNumber();
                        sendCarData.getCartList().get(i).setNumber(sum);
                        sendCarData.getCartList().get(u).setNumber(sum);
                    }
                }
            }
            String params = gson.toJson(sendCarData);
            presenter.updateCart(params);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        // Cart data from another screen goes through the same path as a presenter reply, so the
        // badge, totals and open sheet are refreshed together.
        if (event != null) {
            setCartList(event.getCartBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        if (event != null) {
            // Refetching store info also refetches the cart for a logged-in user, inside
            // setStoreInfo.
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmStockEvent event) {
        if (event != null) {
            // Refetches, then toggles the sheet with the cart data held now.
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
            showBottomSheetCartList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmSuccessEvent event) {
        if (event != null) {
            // Makes onDestroy report an empty cart once an order has been confirmed.
            totalNum = 0;
        }
    }



    @Override
    public void setStoreInfo(StoreInfoBean bean) {

        // A null bean leaves the page as it was.
        if (bean != null) {
            //起送价固定为0.1
            bean.getShopInfo().setSendMin("0.1");

            // The bean is stored after the minimum-order override, so every later check on
            // storeInfo uses "0.1".
            storeInfo = bean;
            //设置header
            collectId = bean.getShopInfo().getCollectId();
            // Zero selects the not-collected icon, matching setCollectStore.
            if (bean.getShopInfo().getCollectId() == 0) {
                ivCollect.setImageResource(R.mipmap.shop_top_collect);
            } else {
                ivCollect.setImageResource(R.mipmap.shop_top_collect_on);
            }


            if (!VerifyUtil.verifyIsEmpty(bean.getShopInfo().getTagName())) {
                ivBrand.setVisibility(View.VISIBLE);
                // A tag equal to "新店" gets the label_new image. Any other non-empty tag gets
                // label_brand.
                if (bean.getShopInfo().getTagName().equals("新店")) {
                    ivBrand.setImageResource(R.mipmap.label_new);
                } else {
                    ivBrand.setImageResource(R.mipmap.label_brand);
                }
            } else {
                ivBrand.setVisibility(View.GONE);
            }

            XImage.loadImage(this, ivStore, bean.getShopInfo().getFile());
            tvStoreName.setText(bean.getShopInfo().getShopName());
            tvStoreContent.setText(bean.getShopInfo().getContent());

            // requireNonNull throws if tab 1 is missing. processLogic always adds three tabs
            // before any store info is requested.
            Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getString(R.string.evaluate_unit, bean.getCommentInfo().getCount()));

            //店铺关闭
            if (bean.getShopInfo().getStatus() == 0) {
                tvRest.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getShopInfo().getNotice())) {
                    tvRest.setText(bean.getShopInfo().getNotice());
                } else {
                    tvRest.setText("本店已休息");
                }
            } else {
                tvRest.setVisibility(View.GONE);
            }
            // Cleared first because this method runs again on each refresh event. Without it, the
            // coupon tags would pile up.
            fbTag.removeAllViews();
            for (Coupon couponListBean : bean.getShopInfo().getCouponList()) {
                View inflate = View.inflate(this, R.layout.item_search_tag, null);
                TextView tvTag = inflate.findViewById(R.id.tv_tag);
                tvTag.setText(couponListBean.getName());
                // First-order coupons use purple styling. Every other coupon type uses orange.
                if (couponListBean.getType() == Constant.COUPON_TYPE_FIRST) {
                    tvTag.setTextColor(getResources().getColor(R.color.color_C282E5));
                    tvTag.setBackgroundResource(R.drawable.bg_purple_border);
                } else {
                    tvTag.setTextColor(getResources().getColor(R.color.color_F9463A));
                    tvTag.setBackgroundResource(R.drawable.bg_orange_border);
                }
                fbTag.addView(inflate);
            }
            if (TextUtils.isEmpty(bean.getShopInfo().getCateName())) {
                tvClassify.setVisibility(View.GONE);
            } else {
                tvClassify.setVisibility(View.VISIBLE);
                tvClassify.setText(bean.getShopInfo().getCateName());
            }

            // A codStatus of 0 hides the cash-on-delivery label. Any other value shows it.
            if (bean.getShopInfo().getCodStatus() == 0) {
                tvCod.setVisibility(View.GONE);
            } else {
                tvCod.setVisibility(View.VISIBLE);
            }
            if (bean.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(bean.getShopInfo().getSendMin())) {
                tvSettle.setText(getString(R.string.desc_min_send_unit, bean.getShopInfo().getSendMin()));
            } else {
                tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
            }
            // Guests get no cart request, so carData stays null and the cart sheet never opens for
            // them.
            if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                presenter.getCartList(shopId);
            }

            // Sent after every store-info load, and again after each successful cart update.
            StoreInfoEvent event = new StoreInfoEvent(bean, gid);
            EventBus.getDefault().post(event);

            //弹出强制弹窗
            if (bean.getNotInDistrict() == 1) {
                forcePopup = new ForcePopup(this);
                forcePopup.setCallback(new ForcePopup.Callback() {
                    @Override
                    public void onSure() {
                        forcePopup.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(forcePopup)
                        .show();
            }

            tvDelivery.setText(getString(R.string.desc_delivery , bean.getShopInfo().getPeisong()));
        }
    }

    @Override
    public void setCartList(CartBean bean) {
        // Unlike the cart callbacks, this call does not null-check progressDialog.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        if (bean != null) {
            carData = bean;
            // A new list holding the same Cart objects. Later number edits through carData reach
            // passCarData, while list removals do not.
            List<CartBean.Cart> cartsData = new ArrayList<>(bean.getCartList());
            passCarData.setCartList(cartsData);
            setBottomView();
        }

        // Only set once the sheet has been opened. The adapter is then fed passCarData's list, not
        // carData's.
        if (carAdapter != null) {
            carAdapter.setNewData(passCarData.getCartList());
            carAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateCartSuccess() {
        // Cleared before anything else, so later dismissals send nothing until the next edit.
        isRefresh = false;
        if (isGoConfirm) {
            isGoConfirm = false;
            ConfirmActivity.launch(this, shopId);
        }
        // With a token, the cart is fetched again and StoreInfoEvent is reposted. Without one, the
        // user is logged out.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
            StoreInfoEvent event = new StoreInfoEvent(storeInfo, gid);
            EventBus.getDefault().post(event);
        } else {
            LogoutUtil.logout(this);
        }
    }

    @Override
    public void setCollectStore(UpdateCollectBean bean) {
        // The response's collectId replaces the local one. Zero again means not collected, so the
        // next tap sends the other request.
        collectId = bean.getCollectId();
        if (bean.getCollectId() == 0) {
            ivCollect.setImageResource(R.mipmap.shop_top_collect);
            ToastUtils.showShortToast("取消收藏成功");
        } else {
            ivCollect.setImageResource(R.mipmap.shop_top_collect_on);
            ToastUtils.showShortToast("收藏成功");
        }
    }


    @Override
    public void clearCartSuccess() {
        // Only broadcasts the clear. The local cart is updated through other callbacks.
        EventBus.getDefault().post(new ClearShopCarEvent());
    }


    /**
     * Needs carData and storeInfo to be set. It redraws the activity tag, cart badge, total and
     * settle button from them.
     */
    private void setBottomView() {
        if (!TextUtils.isEmpty(carData.getActivity())) {
            tvSendTag.setText(carData.getActivity());
            tvSendTag.setVisibility(View.VISIBLE);
        } else {
            tvSendTag.setText("");
            tvSendTag.setVisibility(View.GONE);
        }
        // For an empty cart, the cart tap is disabled, which keeps the sheet from opening.
        // Settling is also disabled.
        if (carData.getCartList() == null || carData.getCartList().size() == 0) {
            tvCarNum.setVisibility(View.GONE);
            ivCart.setImageResource(R.mipmap.shop_cart_none);
            tvTotalMoney.setText(getString(R.string.total_money_unit, carData.getCartAmount()));
            if (storeInfo.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getSendMin())) {
                tvSettle.setText(getString(R.string.desc_min_send_unit, storeInfo.getShopInfo().getSendMin()));
            } else {
                tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
            }

            tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
            tvSettle.setClickable(false);
            totalNum = 0;
            rlCar.setClickable(false);
        } else {
            tvCarNum.setVisibility(View.VISIBLE);
            ivCart.setImageResource(R.mipmap.shop_cart);
            totalNum = 0;
            // Counts from passCarData. Rows kept there with number 0 after a removal add nothing.
            for (CartBean.Cart cart : passCarData.getCartList()) {
                totalNum += cart.getNumber();
            }
            // The badge font shrinks from 11 to 9 once the count reaches three digits, for example
            // 100.
            if (totalNum > 99) {
                tvCarNum.setTextSize(9f);
            } else {
                tvCarNum.setTextSize(11f);
            }
            tvCarNum.setText(String.valueOf(totalNum));
            rlCar.setClickable(true);

            tvTotalMoney.setText(getString(R.string.total_money_unit, carData.getCartAmount()));
            // Both amounts are parsed with Double.valueOf. A null or non-numeric cart amount or
            // minimum throws here.
            double totalMoney = Double.valueOf(carData.getCartAmount());
            double sendMinMoney = Double.valueOf(storeInfo.getShopInfo().getSendMin());
            // Settling is enabled only when the total reaches the minimum. An equal total counts.
            if (totalMoney >= sendMinMoney) {
                tvSettle.setText(R.string.go_settle);
                tvSettle.setTextColor(getResources().getColor(R.color.white));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_23A3FF));
                tvSettle.setClickable(true);
            } else {
                // Shows how much is still missing. With a minimum of 0.1 and a total of 0.03, the
                // raw difference 0.07000000000000001 formats to "0.07" and is shown as 0.07.
                double needMoney = sendMinMoney - totalMoney;
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double result = Double.parseDouble(df.format(needMoney));
                tvSettle.setText(getString(R.string.desc_min_send_unit, String.valueOf(result)));
                tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                tvSettle.setClickable(false);
            }
        }


    }

    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        // An empty result from the presenter is treated as a lost session: any open dialog is
        // closed and the user is logged out.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        // Network errors only close the dialog. Pending edits keep isRefresh set, so the next
        // dismissal or settle sends them again.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, with the badge count last computed, so other screens can
        // sync their own cart display for this shop.
        EventBus.getDefault().post(new StoreCloseEvent(shopId, totalNum));
        EventBus.getDefault().unregister(this);
    }
}
