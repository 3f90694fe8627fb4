/*
 * Keeps a cart bar and its sheet in step with a shop's cart. setCartList takes the server's cart,
 * setBottomView paints the badge, total and settle button, and the sheet's adapter edits rows in
 * place. Edits set isRefresh, and updateCart turns passCarData into JSON for the Callback.
 * updateCartSuccess clears the flag and finishes a waiting settle, and every sheet dismissal also
 * calls updateCart. The layout must hold every id looked up in the constructor, and showSheet does
 * nothing until setCartList has run.
 */
package com.aldetra.ms.ui.dw.home.store;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.home.store.adapter.CarAdapter;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.order.ConfirmActivity;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;
import com.aldetra.ms.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.currency.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The cart bar and cart sheet of the goods detail and in-shop search screens (layout_cart_bar plus
 * bottomSheet), kept as StoreActivity keeps its own: carData drives the bar and the sheet,
 * passCarData holds the same Cart objects and is what gets sent, and isRefresh marks edits not yet
 * sent.
 */
public class CartBar {
    private final BaseActivity activity;
    private final int shopId;
    private final String sendMin;
    private final Callback callback;
    private final TextView tvSendTag;
    private final TextView tvTotalMoney;
    private final TextView tvSettle;
    private final TextView tvCarNum;
    private final ImageView ivCart;
    private final RelativeLayout rlCar;
    private final BottomSheetLayout bottomSheet;
    /**
     * Only its list is ever replaced, each time by a new ArrayList over carData's current Cart
     * objects.
     */
    private final CartBean passCarData = new CartBean();
    /**
     * Null until the first setCartList; getNumber and showSheet treat null as an empty cart.
     */
    private CartBean carData;
    private View carBottomView;
    /**
     * Created along with the sheet view on the first showSheet, so setCartList skips it until
     * then.
     */
    private CarAdapter carAdapter;
    /**
     * True from the first local edit until updateCartSuccess; a failed send leaves it set, so the
     * next dismissal or settle sends again.
     */
    private boolean isRefresh = false;
    /**
     * Set by settle so that the confirm page opens only after the pending edits have been
     * accepted.
     */
    private boolean isGoConfirm = false;

    public CartBar(BaseActivity activity, int shopId, String sendMin, Callback callback) {
        this.activity = activity;
        this.shopId = shopId;
        // An empty minimum becomes "0", so Double.valueOf in setBottomView always gets a number
        // and a non-empty cart can always settle.
        this.sendMin = TextUtils.isEmpty(sendMin) ? "0" : sendMin;
        this.callback = callback;
        tvSendTag = activity.findViewById(R.id.tv_send_tag);
        tvTotalMoney = activity.findViewById(R.id.tv_total_money);
        tvSettle = activity.findViewById(R.id.tv_settle);
        tvCarNum = activity.findViewById(R.id.tv_car_num);
        ivCart = activity.findViewById(R.id.iv_cart);
        rlCar = activity.findViewById(R.id.rl_car);
        bottomSheet = activity.findViewById(R.id.bottomSheet);
        // The button starts greyed, showing the full minimum, until a cart arrives.
        setSettleDisabled();
        // Any dismissal pushes pending edits.
        bottomSheet.addOnSheetDismissedListener(sheetView -> updateCart());
    }

    public void setCartList(CartBean bean) {
        // Closes the dialog that onChangeNum or onRemove opened, if it still shows.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.hide();
        }
        carData = bean;
        // A new list over the same Cart objects: changing a number through either bean changes
        // both, but removing a row from carData leaves passCarData's row in place. It must be set
        // before setBottomView, which counts the badge from it.
        passCarData.setCartList(new ArrayList<>(bean.getCartList()));
        setBottomView();
        if (carAdapter != null) {
            carAdapter.setNewData(passCarData.getCartList());
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The number of the goods with this sku in the cart, 0 before the cart has loaded.
     */
    public int getNumber(int goodsId, int skuId) {
        // Rows with the same goods and sku are summed; for example, rows of 2 and 3 give 5.
        int number = 0;
        if (carData != null) {
            for (CartBean.Cart cart : carData.getCartList()) {
                if (cart.getGoodsId() == goodsId && cart.getSkuId() == skuId) {
                    number += cart.getNumber();
                }
            }
        }
        return number;
    }

    /**
     * Opens the sheet for a non-empty cart, or closes it when it shows.
     */
    public void showSheet() {
        if (carData == null || carData.getCartList().size() == 0) {
            return;
        }
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
            return;
        }
        // The sheet view, adapter and listeners are built once and reused on every later opening.
        if (carBottomView == null) {
            carBottomView = LayoutInflater.from(activity).inflate(R.layout.item_store_product_car, bottomSheet, false);
            RecyclerView recyclerView = carBottomView.findViewById(R.id.rv_car);
            carAdapter = new CarAdapter(passCarData.getCartList());
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            carAdapter.bindToRecyclerView(recyclerView);
            DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
            decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.bg_rv_divider)));
            recyclerView.addItemDecoration(decoration);
            carAdapter.setCallback(new CarAdapter.OnNumChangeCallback() {
                @Override
                public void onChangeNum(int position, int num, String price) {
                    activity.progressDialog.show();
                    isRefresh = true;
                    // The copy comes before the number changes; since both lists share the Cart
                    // objects, the new number is also the one sent.
                    passCarData.setCartList(new ArrayList<>(carData.getCartList()));
                    carData.getCartList().get(position).setNumber(num);
                    sumCartAmount();
                    // For example, limit 2 with num 3 warns, and limit 0 never warns; the chosen
                    // number is sent either way.
                    int limit = carData.getCartList().get(position).getLimit();
                    if (num > limit && limit != 0) {
                        ToastUtils.showShortToast(activity.getString(R.string.limit_discount_tag_unit, limit));
                    }
                    updateCart();
                }

                @Override
                public void onRemove(int position) {
                    activity.progressDialog.show();
                    isRefresh = true;
                    // The copy must come before the removal below, or the removed row would be
                    // left out of the send instead of going out with number 0.
                    passCarData.setCartList(new ArrayList<>(carData.getCartList()));
                    // Sent with number 0, while carData drops the row from the sheet.
                    passCarData.getCartList().get(position).setNumber(0);
                    carData.getCartList().remove(position);
                    sumCartAmount();
                    carAdapter.notifyDataSetChanged();
                    // Removing the last row closes the sheet, and the dismissal listener then
                    // calls updateCart as well.
                    if (carData.getCartList().size() == 0) {
                        bottomSheet.dismissSheet();
                    }
                    updateCart();
                }
            });
            // Clearing zeroes every number; the zeroed cart is sent when the sheet closes.
            carBottomView.findViewById(R.id.ll_clear).setOnClickListener(v -> {
                // These rows are shared with carData, so its numbers drop to 0 too, while its list
                // keeps the rows.
                for (CartBean.Cart cart : passCarData.getCartList()) {
                    cart.setNumber(0);
                }
                isRefresh = true;
                setSettleDisabled();
                bottomSheet.dismissSheet();
            });
        }
        // Each opening shows carData's rows, which leave out rows removed since the last load.
        carAdapter.setNewData(carData.getCartList());
        carAdapter.notifyDataSetChanged();
        bottomSheet.showWithSheetView(carBottomView);
    }

    /**
     * Settle as in StoreActivity: login, then verification, then the confirm page, after pending
     * edits have been sent.
     */
    public void settle() {
        // A missing user or token sends the user to log in first.
        if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
            LoginActivity.launch(activity);
        } else if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
            ToastUtils.showShortToast("您尚未认证，请先进行认证");
            RestaurantActivity.launch(activity);
        } else if (MyApplication.identifyStatus == 1) {
            // Pending edits go out first, and updateCartSuccess then opens the confirm page.
            if (isRefresh) {
                isGoConfirm = true;
                updateCart();
            } else {
                ConfirmActivity.launch(activity, shopId);
            }
        } else {
            ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
        }
    }

    /**
     * Clears the pending mark after an accepted send; resetting isGoConfirm before launching keeps
     * later successes from opening the confirm page again.
     */
    public void updateCartSuccess() {
        isRefresh = false;
        if (isGoConfirm) {
            isGoConfirm = false;
            ConfirmActivity.launch(activity, shopId);
        }
    }

    /**
     * Rebuilds each goods' per-sku counts from the whole cart of its shop.
     */
    public static void syncSelectInfo(List<ProductBean.ProductDetailBean> goodsList, CartBean bean) {
        // Goods without cart rows end with an empty list, and two rows of one sku add two
        // SelectInfo entries.
        for (ProductBean.ProductDetailBean goods : goodsList) {
            goods.getSelectInfo().clear();
            for (CartBean.Cart cart : bean.getCartList()) {
                if (cart.getGoodsId() == goods.getGoodsId()) {
                    ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
                    selectInfo.setSkuId(cart.getSkuId());
                    selectInfo.setNumber(cart.getNumber());
                    goods.getSelectInfo().add(selectInfo);
                }
            }
        }
    }

    /**
     * Sends passCarData when edits are pending, rows of the same goods and sku carrying their sum in
     * a copy, so that the shared items keep their own numbers.
     */
    private void updateCart() {
        // Nothing is sent while isRefresh is false, so a dismissal without edits makes no request.
        if (isRefresh) {
            // A Gson round trip gives deep copies of the rows, so the summing below leaves the
            // shared Cart objects of carData and passCarData alone.
            CartBean send = new Gson().fromJson(new Gson().toJson(passCarData), CartBean.class);
            List<CartBean.Cart> list = send.getCartList();
            // Each pair of rows with the same goods and sku gets their sum in both; for example,
            // rows of 2 and 3 both go out as 5.
            for (int i = 0; i < list.size(); i++) {
                for (int u = i + 1; u < list.size(); u++) {
                    if (list.get(i).getGoodsId() == list.get(u).getGoodsId() && list.get(i).getSkuId() == list.get(u).getSkuId()) {
                        int sum = list.get(i).getNumber() + list.get(u).getNumber();
                        list.get(i).setNumber(sum);
                        list.get(u).setNumber(sum);
                    }
                }
            }
            callback.updateCart(new Gson().toJson(send));
        }
    }

    private void sumCartAmount() {
        double total = 0;
        for (CartBean.Cart cart : carData.getCartList()) {
            // Double.valueOf throws NumberFormatException on a price that is not a plain number.
            total += cart.getNumber() * Double.valueOf(cart.getPrice());
        }
        // US symbols keep the decimal point a dot whatever the device locale, so parseDouble can
        // read the text back. For example, 3 × 2.75 gives "8.25", while 2 × 1.5 formats as "3" and
        // comes back as "3.0".
        carData.setCartAmount(String.valueOf(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(total))));
    }

    private void setSettleDisabled() {
        // Shows the whole minimum, not the shortfall, and leaves clickability to the caller.
        tvSettle.setText(activity.getString(R.string.desc_min_send_unit, sendMin));
        tvSettle.setTextColor(activity.getResources().getColor(R.color.color_AAAAAA));
        tvSettle.setBackgroundColor(activity.getResources().getColor(R.color.color_535356));
    }

    private void setBottomView() {
        // A null or empty activity text hides the tag.
        tvSendTag.setText(carData.getActivity());
        tvSendTag.setVisibility(TextUtils.isEmpty(carData.getActivity()) ? View.GONE : View.VISIBLE);
        tvTotalMoney.setText(activity.getString(R.string.total_money_unit, carData.getCartAmount()));
        // An empty cart greys everything and makes both the settle button and the cart area
        // unclickable.
        if (carData.getCartList().size() == 0) {
            tvCarNum.setVisibility(View.GONE);
            ivCart.setImageResource(R.mipmap.shop_cart_none);
            setSettleDisabled();
            tvSettle.setClickable(false);
            rlCar.setClickable(false);
            return;
        }
        int totalNum = 0;
        // The badge counts passCarData, where removed rows stay with number 0 and so add nothing.
        for (CartBean.Cart cart : passCarData.getCartList()) {
            totalNum += cart.getNumber();
        }
        tvCarNum.setVisibility(View.VISIBLE);
        // A smaller font fits three digits: 100 items use 9, and 99 use 11.
        tvCarNum.setTextSize(totalNum > 99 ? 9f : 11f);
        tvCarNum.setText(String.valueOf(totalNum));
        ivCart.setImageResource(R.mipmap.shop_cart);
        rlCar.setClickable(true);
        double totalMoney = Double.valueOf(carData.getCartAmount());
        double sendMinMoney = Double.valueOf(sendMin);
        // For example, a minimum of 20 and a total of 20.0 can settle, while a total of 12.5 shows
        // 7.5 still needed.
        if (totalMoney >= sendMinMoney) {
            tvSettle.setText(R.string.go_settle);
            tvSettle.setTextColor(activity.getResources().getColor(R.color.white));
            tvSettle.setBackgroundColor(activity.getResources().getColor(R.color.color_23A3FF));
            tvSettle.setClickable(true);
        } else {
            // Two decimals hide double residue, e.g. 0.30000000000000004 shows as 0.3.
            double need = Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(sendMinMoney - totalMoney));
            tvSettle.setText(activity.getString(R.string.desc_min_send_unit, String.valueOf(need)));
            tvSettle.setTextColor(activity.getResources().getColor(R.color.color_AAAAAA));
            tvSettle.setBackgroundColor(activity.getResources().getColor(R.color.color_535356));
            tvSettle.setClickable(false);
        }
    }

    /**
     * Receives the cart as JSON with the server's keys, including rows of number 0 for removals.
     */
    public interface Callback {
        void updateCart(String cartJson);
    }
}
