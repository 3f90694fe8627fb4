/*
 * Shows the detail screen for one order: the order code from the launching intent is sent to the
 * presenter, and the returned bean fills the product rows, price breakdown, delivery and payment
 * fields and a row of action buttons. The server's button list decides which actions appear, and
 * each button's code picks both its colour and what a tap does: open another screen, show a popup
 * (pickup QR code, call confirmation, phone choices) or send a presenter request. The last loaded
 * bean is kept in the data field, and the click handlers and popups read it at tap time. After a
 * cancel or a receive succeeds, the screen posts an event and reloads the detail, which rebuilds
 * the product and button rows. processLogic depends on the orderCode and popups that
 * loadViewLayout sets up.
 */
package com.aldetra.ms.ui.dw.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.home.bean.PostQrBean;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.order.OrderBean;
import com.aldetra.ms.ui.dw.order.cancel.CancelOrderActivity;
import com.aldetra.ms.ui.dw.order.comment.CommentActivity;
import com.aldetra.ms.ui.dw.order.pay.OnlinePayActivity;
import com.aldetra.ms.ui.dw.order.refund.RefundActivity;
import com.aldetra.ms.ui.dw.order.refund.process.RefundProcessActivity;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.BottomPhonePopup;
import com.aldetra.ms.widget.ConfirmPopup;
import com.aldetra.ms.widget.QRCodePopup;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of OrderDetailContract; the presenter answers through setOrderDetail and
 * the four success callbacks.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl_full_reduction)
    RelativeLayout rlFullReduction;
    @BindView(R.id.tv_full_price)
    TextView tvFullPrice;
    @BindView(R.id.rl_first_reduction)
    RelativeLayout rlFirstReduction;
    @BindView(R.id.tv_first_price)
    TextView tvFirstPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_receive_people)
    TextView tvReceivePeople;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_send_method)
    TextView tvSendMethod;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_book_tag_second)
    TextView tvBookTag;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    private OrderDetailPresenter presenter;
    /**
     * Used for the first request and for every reload after a cancel or receive succeeds.
     */
    private String orderCode;
    /**
     * One popup serves the shop-call, cancel and receive prompts; each use resets its content and
     * callback before showing it, so the most recently set callback is the one that runs.
     */
    private ConfirmPopup confirmPopup;
    /**
     * Null until the first non-null result arrives, which is why the copy and phone clicks check
     * it first; buttons are only built after it is set, so onClickButton reads it without a check.
     */
    private OrderDetailBean data;
    private BottomPhonePopup bottomPhonePopup;
    private QRCodePopup qrCodePopup;

    /**
     * Puts the code under the "orderCode" extra, the same key loadViewLayout reads back.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        // Null if the screen was started without the extra, and that null is then passed to the
        // presenter as is.
        orderCode = getIntent().getStringExtra("orderCode");
        confirmPopup = new ConfirmPopup(this);
        bottomPhonePopup = new BottomPhonePopup(this);
        qrCodePopup = new QRCodePopup(this);
    }

    @Override
    protected void processLogic() {
        presenter = new OrderDetailPresenter(this);
        // The request fires at once, and its result arrives later through setOrderDetail.
        presenter.getOrderDetail(orderCode);
    }

    @OnClick({R.id.rl_back, R.id.tv_service, R.id.rl_contract, R.id.tv_copy, R.id.iv_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copying does nothing until an order with order info has loaded.
                if (data == null || data.getOrderInfo() == null) {
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the order code is copied, under the clip label "Label".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", data.getOrderInfo().getOrderCode()));
                ToastUtils.showShortToast("已将内容复制到剪贴板");
                break;
            case R.id.iv_service:
            case R.id.rl_contract:
            case R.id.tv_service:
                // All three phone entry points are ignored before the first load.
                if (data != null) {
                    showStorePhoneDialog();
                }
                break;
        }
    }

    /**
     * An empty or null shop mobile only shows a toast; otherwise the confirm popup offers the
     * number, and confirming opens the dialer with it filled in through ACTION_DIAL, which does
     * not place the call itself.
     */
    private void showStorePhoneDialog() {
        if (TextUtils.isEmpty(data.getShopInfo().getShopMobile())) {
            ToastUtils.showShortToast(R.string.empty_shop_phone);
        } else {
            confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, data.getShopInfo().getShopMobile()));
            confirmPopup.setCallback(new ConfirmPopup.Callback() {
                @Override
                public void onSure() {
                    // The number is read again at tap time, so if a reload replaced data while the
                    // popup was open, the newer number is dialed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getShopInfo().getShopMobile()));
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(confirmPopup).show();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void setOrderDetail(OrderDetailBean data) {
        // A null result is ignored and the previous order stays on screen.
        if (data != null) {
            this.data = data;
            // Cleared first so that a reload replaces the product rows instead of adding a second
            // copy of them.
            llProduct.removeAllViews();
            if (data.getGoodsList() != null && data.getGoodsList().size() > 0) {
                for (int i = 0; i < data.getGoodsList().size(); i++) {
                    OrderDetailBean.Goods goods = data.getGoodsList().get(i);
                    View inflate = View.inflate(this, R.layout.item_order_detail_product, null);
                    ImageView ivProduct = inflate.findViewById(R.id.iv_product);
                    TextView tvProductMoney = inflate.findViewById(R.id.tv_money);
                    TextView tvCount = inflate.findViewById(R.id.tv_count);
                    TextView tvName = inflate.findViewById(R.id.tv_name);
                    TextView tvSku = inflate.findViewById(R.id.tv_sku);
                    XImage.loadImage(this, ivProduct, goods.getFile());
                    tvProductMoney.setText(getString(R.string.price_unit, goods.getPrice()));
                    tvCount.setText(getString(R.string.confirm_number_unit, goods.getNumber()));
                    tvName.setText(goods.getGoodsName());
                    // A SKU value of "0" means there is no variant text, so the row is hidden and
                    // its text cleared.
                    if (!goods.getSkuValue().equals("0")) {
                        tvSku.setVisibility(View.VISIBLE);
                        tvSku.setText(goods.getSkuValue());
                    } else {
                        tvSku.setVisibility(View.GONE);
                        tvSku.setText("");
                    }
                    llProduct.addView(inflate);
                }
            }
            if (data.getOrderInfo() != null) {
                tvTitle.setText(data.getOrderInfo().getStatusName());
                tvTag.setText(data.getOrderInfo().getOrderTips());
                // Only the exact string "0" hides this discount row; any other value is shown
                // through the reduction format.
                if (data.getOrderInfo().getFullMinus().equals("0")) {
                    rlFullReduction.setVisibility(View.GONE);
                } else {
                    rlFullReduction.setVisibility(View.VISIBLE);
                    tvFullPrice.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getFullMinus()));
                }
                if (data.getOrderInfo().getFirstMinus().equals("0")) {
                    rlFirstReduction.setVisibility(View.GONE);
                } else {
                    rlFirstReduction.setVisibility(View.VISIBLE);
                    tvFirstPrice.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getFirstMinus()));
                }
                // The pay amount is shown exactly as received, not passed through a currency
                // format resource.
                tvMoney.setText(data.getOrderInfo().getPayAmount());
                // Consignee and mobile are merged into one line by the combination_second format
                // string.
                tvReceivePeople.setText(getString(R.string.combination_second, data.getOrderInfo().getConsignee(), data.getOrderInfo().getMobile()));
                tvReceiveAddress.setText(data.getOrderInfo().getAddress());
                tvSendMethod.setText(data.getOrderInfo().getShippingMethod());
                tvOrderCode.setText(data.getOrderInfo().getOrderCode());
                tvPayMethod.setText(data.getOrderInfo().getPayMethod());
                tvOrderTime.setText(data.getOrderInfo().getCreatedAt());
                // Both "0.00" and "0" hide this row; otherwise the rate string goes into the tag
                // and the amount into the reduction format.
                if (data.getOrderInfo().getYouhui().equals("0.00") || data.getOrderInfo().getYouhui().equals("0")) {
                    rlBook.setVisibility(View.GONE);
                } else {
                    rlBook.setVisibility(View.VISIBLE);
                    tvBookTag.setText(data.getOrderInfo().getRate());
                    tvBook.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getYouhui()));
                }
                if (data.getOrderInfo().getUserScore().equals("0.00") || data.getOrderInfo().getUserScore().equals("0")) {
                    rlWallet.setVisibility(View.GONE);
                } else {
                    rlWallet.setVisibility(View.VISIBLE);
                    tvWallet.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getUserScore()));
                }
                // The delivery fee is prefixed with "¥" directly; for example, "3.00" is shown as
                // ¥3.00.
                tvDelivery.setText("¥" + data.getOrderInfo().getPeisong());
            }
            if (data.getShopInfo() != null) {
                tvShopName.setText(data.getShopInfo().getShopName());
            }
            // Called only after this.data is assigned, because setBottomButton reads the field
            // rather than the parameter.
            setBottomButton();
        }
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSuccess() {
        // SubmitOrderSuccessEvent tells other EventBus subscribers that the order changed, and the
        // reload updates the status and buttons here.
        ToastUtils.showShortToast("取消订单成功");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        presenter.getOrderDetail(orderCode);
    }

    /**
     * 再来一单成功
     */
    @Override
    public void againOrderSuccess(int shopId) {
        // Opens the store screen for the shop id the presenter returned, passing 0 as the first
        // argument.
        StoreActivity.launch(this, 0, shopId);
    }

    /**
     * 催单成功
     */
    @Override
    public void urgeOrderSuccess() {
        ToastUtils.showShortToast("已将催单请求发送给商家，请耐心等待");
    }

    /**
     * 确认收货成功
     */
    @Override
    public void receiveOrderSuccess() {
        ToastUtils.showShortToast("已成功确认收货");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        // The same post-and-reload pattern as cancelOrderSuccess, so the new status and buttons
        // come from the server.
        presenter.getOrderDetail(orderCode);
    }

    private void setBottomButton() {
        // Cleared before rebuilding so that a reload replaces the buttons instead of appending
        // to them, or leaves none when the reload lists none.
        llButton.removeAllViews();
        // Buttons appear in the order the server lists them, and an empty or missing list leaves
        // the row empty.
        if (data.getOrderInfo() != null && data.getOrderInfo().getButtonList() != null && data.getOrderInfo().getButtonList().size() > 0) {
            for (int i = 0; i < data.getOrderInfo().getButtonList().size(); i++) {
                OrderBean.Order.Button button = data.getOrderInfo().getButtonList().get(i);
                View view = View.inflate(this, R.layout.item_order_button, null);
                TextView tvButton = view.findViewById(R.id.tv_button);
                // Only the style depends on the code here; onClickButton decides the action by the
                // same code.
                switch (button.getCode()) {
                    case Constant.ORDER_BUTTON_TYPE_GO_PAY:
                        //红色选项
                        tvButton.setBackgroundResource(R.drawable.color_red_border);
                        tvButton.setTextColor(getResources().getColor(R.color.color_FF5050));
                        break;
                    case Constant.ORDER_BUTTON_TYPE_REFUND_PROCESS:
                    case Constant.ORDER_BUTTON_TYPE_HURRY:
                    case Constant.ORDER_BUTTON_TYPE_RECEIVE:
                        //蓝色选项
                        tvButton.setBackgroundResource(R.drawable.bg_blue_border);
                        tvButton.setTextColor(getResources().getColor(R.color.color_23A3FF));
                        break;
                    default:
                        //灰色边框选项
                        tvButton.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
                        tvButton.setTextColor(getResources().getColor(R.color.color_222222));
                        break;
                }
                tvButton.setText(button.getName());
                // The lambda captures this row's button, so each row dispatches its own code.
                tvButton.setOnClickListener(v -> onClickButton(button.getCode()));
                llButton.addView(view);
            }
        }
    }

    /**
     * 底部选项点击事件
     */
    private void onClickButton(int code) {
        // A code with no case below does nothing on tap, even though it still gets a gray button.
        switch (code) {
            case Constant.ORDER_BUTTON_TYPE_TAKE_IN:
                // An empty pick code only shows a toast; otherwise the QR code carries a Gson JSON
                // of the order id as a string (id 42 becomes "42") and the pick code.
                if (TextUtils.isEmpty(data.getOrderInfo().getPickCode())) {
                    ToastUtils.showShortToast(R.string.empty_pick_code);
                } else {
                    PostQrBean postQrBean = new PostQrBean();
                    postQrBean.setOrder_id(String.valueOf(data.getOrderInfo().getId()));
                    postQrBean.setPick_code(data.getOrderInfo().getPickCode());
                    String json = new Gson().toJson(postQrBean);
                    qrCodePopup.setQRCode(json);
                    new XPopup.Builder(this).asCustom(qrCodePopup).show();
                }
                break;
            case Constant.ORDER_BUTTON_TYPE_SEND_CANCEL:
                // This cancel opens a separate screen, while ORDER_BUTTON_TYPE_CANCEL below asks
                // for confirmation and cancels here.
                CancelOrderActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case Constant.ORDER_BUTTON_TYPE_GO_PAY:
                // The payment screen gets the order id as a string, the deadline, the shop name
                // and the pay amount.
                OnlinePayActivity.launch(this, String.valueOf(data.getOrderInfo().getId()), data.getOrderInfo().getDeadline(), data.getShopInfo().getShopName(), data.getOrderInfo().getPayAmount());
                break;
            case Constant.ORDER_BUTTON_TYPE_CANCEL:
                confirmPopup.setContent("提示", "确定取消该订单吗？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        // Success comes back through cancelOrderSuccess, which reloads the order.
                        presenter.cancelOrder(data.getOrderInfo().getOrderCode());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
            case Constant.ORDER_BUTTON_TYPE_GO_EVALUATE:
                CommentActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case Constant.ORDER_BUTTON_TYPE_CONTRACT:
                // Only the shop phone is checked; the rider phone is passed on as received.
                if (TextUtils.isEmpty(data.getOrderInfo().getShopPhone())) {
                    ToastUtils.showShortToast(R.string.empty_shop_phone);
                } else {
                    bottomPhonePopup.setContent(data.getOrderInfo().getShopPhone(), data.getOrderInfo().getRiderPhone());
                    new XPopup.Builder(this).asCustom(bottomPhonePopup).show();
                }
                break;
            case Constant.ORDER_BUTTON_TYPE_HURRY:
                // Sent without a confirmation step, and success is reported by urgeOrderSuccess.
                presenter.urgeOrder(data.getOrderInfo().getOrderCode());
                break;
            case Constant.ORDER_BUTTON_TYPE_AGAIN:
                // Sends the current location from LocationUtil together with the shop id, and
                // success opens the store through againOrderSuccess.
                presenter.againOrder(data.getOrderInfo().getOrderCode(), data.getShopInfo().getShopId(), LocationUtil.getLat(this), LocationUtil.getLng(this));
                break;
            case Constant.ORDER_BUTTON_TYPE_REFUND:
                RefundActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case Constant.ORDER_BUTTON_TYPE_REFUND_PROCESS:
                RefundProcessActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case Constant.ORDER_BUTTON_TYPE_RECEIVE:
                confirmPopup.setContent("提示", "是否确认收货？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        // Success comes back through receiveOrderSuccess, which posts the event
                        // and reloads.
                        presenter.receiveOrder(data.getOrderInfo().getOrderCode());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
        }
    }
}
