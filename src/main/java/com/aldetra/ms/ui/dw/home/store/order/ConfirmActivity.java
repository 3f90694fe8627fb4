/*
 * Drives the order confirmation screen for one shop. The presenter loads a ConfirmBean for the
 * shopId, and setData fills in the goods rows, discounts, default address and totals. The user
 * then picks a fulfilment mode, a time slot, an optional wallet deduction and a payment method,
 * and submitOrder sends these back through the presenter. submitSuccess either finishes at once,
 * asks presenter.doPay for payment data, or shows a stock tip. Alipay results return through a
 * worker thread posting to mHandler, and WeChat results return through WXPayCastReceiver; both end
 * in onPaySuccess or onPayFail, and address changes arrive as a ConfirmAddressEvent over EventBus.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.ConfirmAddressEvent;
import com.aldetra.ms.event.ConfirmStockEvent;
import com.aldetra.ms.event.ConfirmSuccessEvent;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.order.popup.PayPopup;
import com.aldetra.ms.ui.dw.home.store.order.popup.TipPopup;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.aldetra.ms.util.DecimalInputTextWatcher;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.util.payali.AuthResult;
import com.aldetra.ms.util.payali.PayResult;
import com.aldetra.ms.widget.ConfirmPopup;
import com.aldetra.ms.widget.take_out_popup.TakeOutPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ConfirmContract. confirmBean stays null until setData accepts a bean, and until
 * then the wallet watcher and every button except back do nothing.
 */
public class ConfirmActivity extends BaseActivity implements ConfirmContract.View {
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_time_tag)
    TextView tvTimeTag;
    @BindView(R.id.ll_top_tag)
    LinearLayout llTopTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    private ConfirmBean confirmBean;
    private ConfirmPresenter presenter;
    private TakeOutPopup takeOutPopup;
    private ConfirmPopup confirmPopup;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.et_wallet)
    EditText etWallet;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_wallet_price)
    TextView tvWalletPrice;
    @BindView(R.id.rl_full_reduction)
    RelativeLayout rlFullReduction;
    @BindView(R.id.tv_full_price)
    TextView tvFullPrice;
    @BindView(R.id.rl_first_reduction)
    RelativeLayout rlFirstReduction;
    @BindView(R.id.tv_first_price)
    TextView tvFirstPrice;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    /**
     * Read from the launch extra, 0 when absent, and passed unchanged to both getData and
     * submitOrder.
     */
    private int shopId;
    /**
     * Copied from the bean in setData; only the value 1 lets the reservation tab be selected.
     */
    private int reserve_status;
    /**
     * Selects which of the three time fields rl_time, the submit check and submitOrder read, so
     * these three places must keep the same mapping.
     */
    private int tagType = Constant.CONFIRM_TYPE_TAKE_OUT;//0外卖配送 1预约订单 2现场自取
    /**
     * Each mode keeps its own chosen slot, filled by the takeOutPopup callback, so switching tabs
     * restores the slot picked earlier for that mode.
     */
    private String takeOutTime;
    private String takeInTime;
    private String takeReserveTime;
    /**
     * 0 means no address is chosen and blocks submission; set from the default address in setData
     * or from a ConfirmAddressEvent.
     */
    private int addressId;
    /**
     * Set just before submitOrder: "score" when the wallet covers everything, otherwise the value
     * chosen in PayPopup. submitSuccess switches on it, so it must be set before any submit result
     * arrives.
     */
    private String payWay;
    /**
     * Created and registered in processLogic, unregistered in onDestroy.
     */
    WXPayCastReceiver wxPayCastReceiver;
    boolean isWeChatInstalled;

    /**
     * Entry point; the only input the screen needs is the shop id extra.
     */
    public static void launch(Context context, int shopId) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_deatil);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
        ButterKnife.bind(this);
        shopId = getIntent().getIntExtra("shopId", 0);
        presenter = new ConfirmPresenter(this);
        // Requests the confirmation data. The listeners attached below check confirmBean, so text
        // changes before setData runs are ignored.
        presenter.getData(shopId);
        initUI();
        initListener();
        isWeChatInstalled = WeChatPayHelper.getInstance().regToWx().isWXAppInstalled();
    }

    private void initUI() {
        confirmPopup = new ConfirmPopup(this);
        takeOutPopup = new TakeOutPopup(this);
        // The type number matches the one passed to the popup in the rl_time branch: 0 is
        // take-out, 1 is self pickup and 2 is reservation. Only that mode's field and the shown
        // time change.
        takeOutPopup.setCallback((time, type) -> {
            if (type == 0) {
                takeOutTime = time;
                mTvTime.setText(takeOutTime);
            } else if (type == 1) {
                takeInTime = time;
                mTvTime.setText(takeInTime);
            } else if (type == 2) {
                takeReserveTime = time;
                mTvTime.setText(takeReserveTime);
            }
        });
    }


    private void initListener() {
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50 characters; this watcher only displays the
                // count and does not cut the text.
                mTvRemark.setText(s.length() + "/50个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etWallet.addTextChangedListener(new DecimalInputTextWatcher(etWallet) {
            @Override
            public void afterTextChanged(Editable s) {
                // The base watcher's handling runs first, then the deduction and totals are
                // recomputed from the resulting text.
                super.afterTextChanged(s);
                if (confirmBean == null) {
                    return;
                }
                String input = s.toString();
//此处新的抵扣后总价最小值为0

                double oldTotal = Double.valueOf(confirmBean.getPayAmount());
                // An empty user score counts as a wallet of 0. payAmount is parsed with no such
                // guard, so it must be a number.
                double walletTotal = TextUtils.isEmpty(confirmBean.getUserScore()) ? 0 : Double.valueOf(confirmBean.getUserScore());
                if (confirmBean != null
                        && !TextUtils.isEmpty(input)) {
                    double minutePrice = Double.valueOf(input);

                    //钱包总价 >= 最后金额   if 抵扣的使用的金额 > 钱包总价  抵扣退回到最大
                    //钱包总价 < 最后金额    if 抵扣的使用的金额 > 钱包总价  抵扣退回到最大值
                    //     如果 抵扣的使用金额 > 最后总金额 最多只能抵扣最后总金额
                    if (walletTotal >= oldTotal) {
                        if (minutePrice > oldTotal) {
                            setWalletTextChanged(2, s, minutePrice, oldTotal);
                        } else {
                            setWalletTextChanged(0, s, minutePrice, oldTotal);
                        }

                    } else {
                        if (minutePrice > walletTotal) {
                            setWalletTextChanged(1, s, walletTotal, oldTotal);
                        } else {
                            setWalletTextChanged(0, s, minutePrice, oldTotal);
                        }
                    }
                } else {
                    // An empty field shows a deduction of 0 and restores the full payAmount as the
                    // total.
                    setWalletTextChanged(0, s, 0, oldTotal);
                }
            }
        });
    }

    /**
     * type 0 only displays the values, type 1 clamps the field to the wallet balance passed in as
     * minutePrice, and type 2 clamps it to the order total. The difference is formatted to at most
     * two decimals with US symbols so that Double.parseDouble can read the dot. It is then printed
     * as a double, so 30 minus 30 becomes "0.0", the text the submit handler checks for
     * wallet-only payment.
     */
    private void setWalletTextChanged(int type, Editable s, double minutePrice, double oldTotal) {
        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String result = formatter.format(oldTotal - minutePrice);
        switch (type) {
            case 0:
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(minutePrice)));
                tvTotal.setText(String.valueOf(Double.parseDouble(result)));
                tvPrice.setText(getString(R.string.price_unit, String.valueOf(Double.parseDouble(result))));
                break;
            case 1:
                ToastUtils.showShortToast("钱包余额不够, 已调整到最大值");
                // Replacing the text runs this watcher again on the new value. That value now
                // equals the wallet balance, so the second pass takes type 0 and the clamping does
                // not repeat.
                s.replace(0, s.length(), String.valueOf(minutePrice));
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(minutePrice)));
                tvTotal.setText(String.valueOf(Double.parseDouble(result)));
                tvPrice.setText(getString(R.string.price_unit, String.valueOf(Double.parseDouble(result))));
                break;
            case 2:
                ToastUtils.showShortToast("钱包金额付款不能多于实付金额");
                // After this replacement the input equals oldTotal, which is not greater than it,
                // so the re-entered watcher falls into type 0.
                s.replace(0, s.length(), String.valueOf(oldTotal));
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(oldTotal)));
                // Writes exactly "0.0", which sends tv_submit into the wallet-only confirmation
                // branch.
                tvTotal.setText("0.0");
                tvPrice.setText(getString(R.string.price_unit, "0"));
                break;
        }

    }


    @Override
    protected void processLogic() {
        // Needed for the ConfirmAddressEvent subscriber below; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach WXPayCastReceiver.
        filter.addAction("com.aldetra.wxpay");
        // From API 33 the registration takes an export flag. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, filter);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_address, R.id.tv_tag_reserve, R.id.rl_time, R.id.tv_submit, R.id.tv_tag_take_in, R.id.tv_tag_take_out})
    public void onViewClicked(View view) {
        // Guards the handlers below, which read confirmBean without null checks.
        if (confirmBean == null && view.getId() != R.id.rl_back) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_address:
                // The page opens with mode 1. onMessageEvent updates addressId and the address
                // views when a ConfirmAddressEvent arrives.
                AddressActivity.launch(this, 1);
                break;
            case R.id.tv_tag_reserve:
                // When reservation is not allowed, tagType and the tab background stay as they
                // were and only a toast appears.
                if (reserve_status == 1) {
                    llTopTag.setBackgroundResource(R.mipmap.fenlei3);
                    tvTimeTag.setText("预约时间");
                    tagType = Constant.CONFIRM_TYPE_RESERVE;

                    // Restores a previously chosen reservation slot in the highlight colour, or
                    // shows the placeholder in grey.
                    if (!TextUtils.isEmpty(takeReserveTime)) {
                        mTvTime.setText(takeReserveTime);
                        mTvTime.setTextColor(getResources().getColor(R.color.color_23A3FF));
                    } else {
                        mTvTime.setText(R.string.please_choose_reservation_time);
                        mTvTime.setTextColor(getResources().getColor(R.color.color_747F8B));
                    }
                } else {
                    ToastUtils.showLongToast("暂不支持预约下单");
                }
                break;
            case R.id.rl_time:

                // Each mode opens the shared popup with its own date source and the type number
                // the callback above maps back to a field.
                switch (tagType) {
                    case Constant.CONFIRM_TYPE_TAKE_OUT://外卖配送
                        takeOutPopup.setDateList(confirmBean.getTimeRange(), 0);
                        new XPopup.Builder(this).asCustom(takeOutPopup).show();
                        break;
                    case Constant.CONFIRM_TYPE_RESERVE://预约订单
                        takeOutPopup.setReservationDateList(confirmBean.getReserve_date_range(), 2);
                        new XPopup.Builder(this).asCustom(takeOutPopup).show();
                        break;
                    case Constant.CONFIRM_TYPE_TAKE_IN://现场自取
                        takeOutPopup.setDateList(confirmBean.getTimeRangeForSelf(), 1);
                        new XPopup.Builder(this).asCustom(takeOutPopup).show();
                        break;
                }
                break;
            case R.id.tv_submit:
                // Checks run in order: address first, then the time for the current mode, and only
                // then the payment choice.
                if (addressId == 0) {
                    ToastUtils.showShortToast(R.string.please_choose_address);
                } else if (TextUtils.isEmpty(tagType == Constant.CONFIRM_TYPE_TAKE_OUT ? takeOutTime : tagType == Constant.CONFIRM_TYPE_RESERVE ? takeReserveTime : takeInTime)) {
                    ToastUtils.showShortToast(R.string.please_choose_time);
                } else {
                    // tvTotal reads "0.0" only after the wallet watcher computed a zero remainder,
                    // so this path pays entirely from the wallet with payWay "score".
                    if (tvTotal.getText().toString().equals("0.0")) {//钱包全额抵扣
                        confirmPopup.setContent("提示", "您确定要提交订单吗？");
                        confirmPopup.setCallback(new ConfirmPopup.Callback() {
                            @Override
                            public void onSure() {
                                // The dialog shown here is dismissed in submitSuccess, onEmpty or
                                // onNetError.
                                progressDialog.show();
                                payWay = "score";
                                submitOrder();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        new XPopup.Builder(this).asCustom(confirmPopup).show();
                    } else {
                        PayPopup popup = new PayPopup(this);
                        // The lambda parameter shadows the field, which is why the assignment goes
                        // through this.payWay.
                        popup.setOnPayWayListener(payWay -> {
                            progressDialog.show();
                            this.payWay = payWay;
                            submitOrder();
                        });
                        new XPopup.Builder(this).asCustom(popup).show();
                    }
                }
                break;
            case R.id.tv_tag_take_in:
                llTopTag.setBackgroundResource(R.mipmap.fenlei2);
                tvTimeTag.setText("提取时间");
                tagType = Constant.CONFIRM_TYPE_TAKE_IN;
                if (!TextUtils.isEmpty(takeInTime)) {
                    mTvTime.setText(takeInTime);
                    mTvTime.setTextColor(getResources().getColor(R.color.color_23A3FF));
                } else {
                    mTvTime.setText(R.string.please_choose_self_time);
                    mTvTime.setTextColor(getResources().getColor(R.color.color_747F8B));
                }
                break;
            case R.id.tv_tag_take_out:
                llTopTag.setBackgroundResource(R.mipmap.fenlei);
                tvTimeTag.setText("配送时间");
                tagType = Constant.CONFIRM_TYPE_TAKE_OUT;
                if (!TextUtils.isEmpty(takeOutTime)) {
                    mTvTime.setText(takeOutTime);
                    mTvTime.setTextColor(getResources().getColor(R.color.color_23A3FF));
                } else {
                    mTvTime.setText(R.string.please_choose_time);
                    mTvTime.setTextColor(getResources().getColor(R.color.color_747F8B));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order with the time of the active mode, the remark, and the wallet amount as
     * typed.
     */
    private void submitOrder() {

        String time = "";
        switch (tagType) {
            case Constant.CONFIRM_TYPE_TAKE_OUT:
                time = takeOutTime;
                break;
            case Constant.CONFIRM_TYPE_RESERVE:
                time = takeReserveTime;
                break;
            case Constant.CONFIRM_TYPE_TAKE_IN:
                time = takeInTime;
                break;
        }

        // An empty wallet field is sent as "0" rather than as an empty string.
        if (!TextUtils.isEmpty(etWallet.getText().toString())) {
            presenter.submitOrder(shopId, time, addressId, tagType, payWay, mEtRemark.getText().toString(), etWallet.getText().toString());
        } else {
            presenter.submitOrder(shopId, time, addressId, tagType, payWay, mEtRemark.getText().toString(), "0");
        }

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void setData(ConfirmBean bean) {
        // A null bean is ignored, and any earlier confirmBean and views stay as they were.
        if (bean != null) {
            confirmBean = bean;
            reserve_status = bean.getReserveStatus();
            // Clearing first keeps a repeated setData from duplicating the goods rows.
            if (bean.getCartList() != null && bean.getCartList().size() > 0) {
                llProduct.removeAllViews();
                for (int i = 0; i < bean.getCartList().size(); i++) {
                    CartBean.Cart cart = bean.getCartList().get(i);
                    View view = View.inflate(this, R.layout.item_confirm_detail, null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvShopNum = view.findViewById(R.id.tv_shop_num);
                    TextView tvShopTotal = view.findViewById(R.id.tv_shop_total);
                    TextView tvShopTag = view.findViewById(R.id.tv_shop_state);
                    ImageView ivGoods = view.findViewById(R.id.img);
                    tvName.setText(cart.getGoodsName());
                    tvShopNum.setText(getString(R.string.confirm_number_unit, cart.getNumber()));
                    tvShopTotal.setText(getString(R.string.confirm_price_unit, cart.getPrice()));
                    // A sku value that is empty or the string "0" hides the tag view instead of
                    // showing text.
                    if (TextUtils.isEmpty(cart.getSkuValue()) || cart.getSkuValue().equals("0")) {
                        tvShopTag.setVisibility(View.GONE);
                    } else {
                        tvShopTag.setText(cart.getSkuValue());
                    }
                    XImage.loadImage(this, ivGoods, cart.getFile());
                    llProduct.addView(view);
                }
            }

            // Only the exact string "0" hides the row; any other text, such as "0.00", shows it
            // with that amount.
            if (bean.getFullMinus().equals("0")) {//满减
                rlFullReduction.setVisibility(View.GONE);
            } else {
                rlFullReduction.setVisibility(View.VISIBLE);
                tvFullPrice.setText(getString(R.string.reduction_price_unit, bean.getFullMinus()));
            }

            if (bean.getFirstMinus().equals("0")) {//首单减
                rlFirstReduction.setVisibility(View.GONE);
            } else {
                rlFirstReduction.setVisibility(View.VISIBLE);
                tvFirstPrice.setText(getString(R.string.reduction_price_unit, bean.getFirstMinus()));
            }

            // The hint shows the wallet balance, or "0" when the score is null, empty or "0".
            if (bean.getUserScore() != null && !TextUtils.isEmpty(bean.getUserScore()) && !bean.getUserScore().equals("0")) {
                etWallet.setHint(getString(R.string.edit_wallet_unit, bean.getUserScore()));
            } else {
                etWallet.setHint(getString(R.string.edit_wallet_unit, "0"));
            }

            // The raw payAmount string is shown until the wallet watcher first rewrites the total.
            tvTotal.setText(bean.getPayAmount());
            tvDiscount.setText(getString(R.string.discount_unit, bean.getTotalMinus()));
            tvPrice.setText(getString(R.string.price_unit, bean.getPayAmount()));
            tvShopName.setText(bean.getShopInfo().getShopName());
            // With no default address, addressId keeps its earlier value, which is 0 on the first
            // load, so submission stays blocked until an address event arrives.
            if (bean.getDefaultAddress() != null) {
                tvAddAddress.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvContact.setVisibility(View.VISIBLE);
                tvAddress.setText(bean.getDefaultAddress().getLocation());
                tvContact.setText(getString(R.string.combination_second, bean.getDefaultAddress().getConsignee(), bean.getDefaultAddress().getMobile()));
                addressId = bean.getDefaultAddress().getId();
            } else {
                tvAddAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
            }
            tvDelivery.setText("¥" + bean.getShopInfo().getPeisong());
        }
    }


    @Override
    public void submitSuccess(SubmitBean bean) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().post(new ConfirmSuccessEvent());
        if (bean.getOrderId() != 0) {
            if (bean.getGoPay() == 1) {
                // payWay is always set before submitOrder runs. "score" combined with goPay 1
                // falls to the default branch and only shows a toast.
                switch (payWay) {
                    case "weixin":
                        // The payment data comes back through doPaySuccess together with the same
                        // payWay.
                        presenter.doPay(bean.getOrderId(), "weixin");
                        break;
                    case "AlipayOpen":
                        presenter.doPay(bean.getOrderId(), "AlipayOpen");
                        break;
                    // Opens the main screen on tab 2 without calling setResult or finish, unlike
                    // onPaySuccess.
                    case "cod":
                        ToastUtils.showShortToast("提交订单成功");
                        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
                        Intent intent = new Intent(ConfirmActivity.this, MainActivity.class);
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast("发生未知错误");
                        break;
                }
            } else {//不需要付款
                onPaySuccess();
            }
        } else {
            // Shows the server's msg and detail in a popup that cannot be dismissed by touching
            // outside. Its callback posts ConfirmStockEvent and closes this screen.
            TipPopup popup = new TipPopup(this);
            popup.setTag(bean.getMsg(), bean.getDetail());
            popup.setCallback(() -> {
                EventBus.getDefault().post(new ConfirmStockEvent());
                finish();
            });
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup).show();
        }
    }

    @Override
    public void doPaySuccess(PayInfo info, String payWay) {
        // Any value other than "AlipayOpen" goes to WeChat.
        if (payWay.equals("AlipayOpen")) {
            aliPay(info);
        } else {
            wxPay(info);
        }
    }

    /**
     * Message.what codes that tell mHandler which result type msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void aliPay(PayInfo payInfo) {
        try {
            // The server's sign is URL-decoded and passed whole to PayTask as the order string; a
            // decoding failure shows a toast and starts no payment.
            String decodeSign = URLDecoder.decode(payInfo.getAlipay().getSign(), "UTF-8");

            // PayTask.pay blocks until the payment flow ends, so it runs on a new thread. The
            // result string goes to mHandler, which handles it on the main thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(ConfirmActivity.this);
                String result = alipay.pay(decodeSign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }

    }

    /**
     * Maps the "response" extra to a toast and then to onPaySuccess or onPayFail. A missing extra
     * defaults to 0 and so counts as success.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {
        @SuppressLint("StringFormatMatches")
        @Override
        public void onReceive(Context context, Intent intent) {

            String tip = "";
            boolean success = false;
            int what = intent.getIntExtra("response", 0);
            switch (what) {
                case 0:
                    tip = "支付成功";
                    success = true;
                    // onPaySuccess also sets RESULT_OK, so this call repeats it.
                    ConfirmActivity.this.setResult(RESULT_OK);
                    break;
                case -1:
                    tip = "签名错误";
                    break;
                case -2:
                    tip = "支付取消";
                    break;
                case -4:
                    tip = "支付被拒绝";
                    break;
                case -5:
                    tip = "支付不支持";
                    break;
                default:
                    tip = "未知错误";
                    break;
            }

            ToastUtils.showShortToastSafe(tip);
            if (success) {
                onPaySuccess();
            } else {
                onPayFail();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("支付结果", resultInfo);
                    // Every status other than "9000" ends in onPayFail; "8000" differs only in its
                    // toast text.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        onPaySuccess();
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(ConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        onPayFail();
                    } else {
                        Toast.makeText(ConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ConfirmActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ConfirmActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Any unrecognised what code is handled as a failed payment.
                default:
                    onPayFail();
                    break;
            }
        }
    };

    @Override
    public void wxPay(PayInfo payInfo) {
        // Without WeChat data only a toast appears, and the screen stays open.
        if (payInfo.getWxpay() != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Copies the server-provided fields into the request unchanged. sendReq does not
            // return the payment result; this activity learns it only through WXPayCastReceiver.
            PayReq request = new PayReq();
            request.appId = payInfo.getWxpay().getAppid();
            request.partnerId = payInfo.getWxpay().getPartnerid();
            request.prepayId = payInfo.getWxpay().getPrepayid();
            request.packageValue = payInfo.getWxpay().getPackage();
            request.nonceStr = payInfo.getWxpay().getNoncestr();
            request.timeStamp = payInfo.getWxpay().getTimestamp();
            request.sign = payInfo.getWxpay().getSign();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }

    }

    /**
     * Sets RESULT_OK, opens the main screen on tab 2, posts SubmitOrderSuccessEvent and closes
     * this screen.
     */
    private void onPaySuccess() {
        setResult(RESULT_OK);
        Intent intent = new Intent(ConfirmActivity.this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    /**
     * Leaves the same way as onPaySuccess but does not set RESULT_OK.
     */
    private void onPayFail() {
        Intent intent = new Intent(ConfirmActivity.this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmAddressEvent event) {
        if (event != null) {
            tvAddAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvContact.setVisibility(View.VISIBLE);
            addressId = event.getAddress().getId();
            tvAddress.setText(event.getAddress().getLocation());
            tvContact.setText(getString(R.string.combination_second, event.getAddress().getConsignee(), event.getAddress().getMobile()));
        }
    }

    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LogoutUtil.logout(ConfirmActivity.this);
        finish();
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxPayCastReceiver);
    }
}
