/*
 * Shows the pay screen for one order, lets the user pick Alipay or WeChat Pay, and turns the SDK
 * outcome into navigation. launch packs order id, deadline in seconds, shop name and price into
 * the Intent. loadViewLayout reads them and either starts a countdown or marks the order expired.
 * Confirming calls OnlinePayPresenter.doPay with a pay code, and the presenter's doPaySuccess
 * routes the returned PayInfo by that same code to aliPay or wxPay. Alipay results come back
 * through mHandler and WeChat results through WXPayCastReceiver, and both end in onPaySuccess or
 * onPayFail, which open MainActivity and finish.
 */
package com.aldetra.ms.ui.dw.order.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.util.payali.AuthResult;
import com.aldetra.ms.util.payali.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnlinePayActivity extends BaseActivity implements OnlinePayContract.View {
    /**
     * 选择支付方式
     */
    private int choosePosition = PAY_TYPE_ZFB;
    /**
     * 支付宝支付
     */
    public static final int PAY_TYPE_ZFB = 0;

    /**
     * 微信支付
     */
    public static final int PAY_TYPE_WX = 1;

    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurPlus;
    @BindView(R.id.tv_surplus_tag)
    TextView tvSurPlusTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    /**
     * Registered in processLogic and unregistered in onDestroy, so it only reacts while this
     * screen exists.
     */
    WXPayCastReceiver wxPayCastReceiver;

    private String orderId;

    private OnlinePayPresenter presenter;

    boolean isWeChatInstalled;

    private CountDownTimer countDownTimer;

    /**
     * endTime is expected in seconds, since loadViewLayout multiplies it by 1000, and 0 means no
     * deadline; money is shown as given inside the price_unit string.
     */
    public static void launch(Context context, String orderId, long endTime, String shopName, String money) {
        Intent intent = new Intent(context, OnlinePayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("endTime", endTime);
        intent.putExtra("shopName", shopName);
        intent.putExtra("price", money);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_online_pay);

        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.online_pay));

        orderId = this.getIntent().getStringExtra("orderId");
        // A missing extra reads as 0 and takes the no-deadline branch below.
        long endTime = this.getIntent().getLongExtra("endTime", 0);
        String shopName = this.getIntent().getStringExtra("shopName");
        String price = this.getIntent().getStringExtra("price");

        tvName.setText(shopName);
        tvMoney.setText(getString(R.string.price_unit, price));

        long recentTime = new Date().getTime();
        if (endTime != 0L) {
            // 秒转毫秒
            endTime *= 1000L;
            // Example: endTime 1,000 s becomes 1,000,000 ms; with the clock at 400,000 ms the
            // timer runs 600,000 ms and first shows about 09:59. A deadline at or before now
            // disables the confirm button and shows the expired text instead.
            if (endTime > recentTime) {
                startTimer(endTime - recentTime);
            } else {
                tvSurPlus.setText(R.string.pay_time_exceed);
                tvSurPlusTag.setVisibility(View.GONE);
                tvConfirmPay.setEnabled(false);
                tvConfirmPay.setText(R.string.order_cancel_not_pay);
                tvConfirmPay.setTextColor(getResources().getColor(R.color.white));
                tvConfirmPay.setBackgroundColor(getResources().getColor(R.color.color_999999));
            }
        } else {
            // Without a deadline the info row is hidden and the countdown views are reused to show
            // the shop name and price.
            rlInfo.setVisibility(View.GONE);
            tvSurPlusTag.setText(shopName);
            tvSurPlus.setText(getString(R.string.price_unit, price));
        }

        IWXAPI api = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = api.isWXAppInstalled();
    }

    @Override
    protected void processLogic() {
        presenter = new OnlinePayPresenter(this);

        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aldetra.wxpay");
        // From API 33 a runtime-registered receiver takes an export flag; RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts from this app, while older releases use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, intentFilter);
        }
    }

    /**
     * 倒计时
     *
     * @param leftMillisecond 剩余时间
     */
    private void startTimer(final long leftMillisecond) {
        // Ticks once a second over the remaining time; the instance is kept so onDestroy can
        // cancel it and stop updates to a destroyed screen.
        countDownTimer = new CountDownTimer(leftMillisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSurPlus.setText(timeDescToStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // On expiry only the label changes, to the zero-time text.
                tvSurPlus.setText(R.string.zero_time);
            }
        };

        countDownTimer.start();
    }

    /**
     * 将倒计时描述变为 mm:ss
     *
     * @param millis 距离结束的毫秒数
     * @return 转换成分秒格式的描述
     */
    private String timeDescToStr(long millis) {
        // Example: 3,725,000 ms gives day 0 and hour 1, leaving 125,000, then minute 2, leaving
        // 5,000, then second 5, so the result is 02:05; days and hours are subtracted but not
        // printed.
        int day = (int) millis / (1000 * 60 * 60 * 24);
        millis = day == 0 ? millis : (millis - (day * 1000 * 60 * 60 * 24));
        int hour = (int) millis / (1000 * 60 * 60);
        millis = hour == 0 ? millis : (millis - (hour * 1000 * 60 * 60));
        int minute = (int) millis / (1000 * 60);
        millis = minute == 0 ? millis : (millis - (minute * 1000 * 60));
        int second = (int) millis / 1000;
        return formatStr(minute + "") + ":" + formatStr(second + "");
    }

    /**
     * The 00 pattern pads to two digits, so 5 becomes 05 and 59 stays 59; Integer.valueOf turns
     * back into a number the string built in timeDescToStr.
     */
    private static String formatStr(String time) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(Integer.valueOf(time));
    }

    /**
     * Shared handler for the three views wired in OnlinePayActivity_ViewBinding. Tapping the
     * method already chosen does nothing. Confirm sends pay code AlipayOpen or weixin, and
     * doPaySuccess later compares against the exact string AlipayOpen, so the two must stay in
     * step.
     */
    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.tv_confirm_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zfb:
                if (choosePosition != PAY_TYPE_ZFB) {
                    choosePosition = PAY_TYPE_ZFB;
                    setPayMethodStatus();
                }
                break;
            case R.id.rl_wx:
                if (choosePosition != PAY_TYPE_WX) {
                    choosePosition = PAY_TYPE_WX;
                    setPayMethodStatus();
                }
                break;
            case R.id.tv_confirm_pay:
                if (choosePosition == PAY_TYPE_ZFB) {
                    presenter.doPay(orderId, "AlipayOpen");
                } else {
                    /*微信支付*/
                    presenter.doPay(orderId, "weixin");
                }
                break;
        }
    }

    /**
     * Resets both icons to unselected before marking the chosen one, so exactly one shows as
     * selected.
     */
    private void setPayMethodStatus() {
        ivWx.setImageResource(R.mipmap.order_cancel_sel);
        ivZfb.setImageResource(R.mipmap.order_cancel_sel);
        switch (choosePosition) {
            case PAY_TYPE_ZFB:
                ivZfb.setImageResource(R.mipmap.order_cancel_sel_on);
                break;
            case PAY_TYPE_WX:
                ivWx.setImageResource(R.mipmap.order_cancel_sel_on);
                break;
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void doPaySuccess(PayInfo payInfo, String payCode) {
        if (payCode.equals("AlipayOpen")) {
            aliPay(payInfo);
        } else {
            /*微信支付*/
            wxPay(payInfo);
        }
    }

    @Override
    public void aliPay(PayInfo payInfo) {
        try {
            // The sign field is URL-decoded and used as the whole order string for PayTask; UTF-8
            // is always supported, so the catch only meets the checked exception.
            final String encodeInfo = URLDecoder.decode(payInfo.getAlipay().getSign(), "UTF-8");
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the
            // result string is handed to mHandler to be handled on the main thread.
            Runnable payRunnable = () -> {
                // Inside the lambda, this is the activity, which PayTask uses as its host.
                PayTask alipay = new PayTask(this);
                String result = alipay.pay(encodeInfo, true);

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

    @Override
    public void wxPay(PayInfo payInfo) {
        // A null wxpay block means the server sent no WeChat parameters, so nothing is sent to
        // WeChat and only a toast appears.
        if (payInfo.getWxpay() != null) {
            String appId = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
            api.registerApp(appId);
            PayReq req = new PayReq();
            //应用ID
            req.appId = payInfo.getWxpay().getAppid();
            //商户ID
            req.partnerId = payInfo.getWxpay().getPartnerid();
            //预支付订单
            req.prepayId = payInfo.getWxpay().getPrepayid();
            //扩展字段
            req.packageValue = payInfo.getWxpay().getPackage();
            //随机字符串
            req.nonceStr = payInfo.getWxpay().getNoncestr();
            //时间戳
            req.timeStamp = payInfo.getWxpay().getTimestamp();
            // The signature comes from the server with the other fields; the request goes out as
            // received, with no signing done here.
            req.sign = payInfo.getWxpay().getSign();
            // sendReq returns at once; this screen learns the outcome only through a
            // com.aldetra.wxpay broadcast to WXPayCastReceiver.
            api.sendReq(req);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // The event and RESULT_OK are set before finish so listeners and the caller see the
        // success; index 2 goes to MainActivity on both outcomes.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        this.setResult(RESULT_OK);
        Intent intent = new Intent(OnlinePayActivity.this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();
    }

    /**
     * 支付失败
     */
    private void onPayFail() {
        // Same navigation as onPaySuccess, but with no event and no result code set here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in processLogic, and cancelling the timer stops
        // further ticks.
        this.unregisterReceiver(wxPayCastReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Message what codes for mHandler; aliPay sends only SDK_PAY_FLAG, with the raw result string
     * as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    Log.i("支付结果", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        onPaySuccess();
                    } else {
                        // A status of 8000 shows a still-confirming toast but then leads to
                        // onPayFail, like every other status except 9000.
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(OnlinePayActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(OnlinePayActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();

                        }

                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // In this branch msg.obj is cast to a map, unlike the String used for
                    // SDK_PAY_FLAG.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OnlinePayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OnlinePayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * An inner, non-static class, so it can call the activity's setResult, onPaySuccess and
     * onPayFail.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String currentStatus;
            boolean success = false;
            // A missing response extra reads as 0 and counts as success. Only 0 succeeds; -1, -2,
            // -4 and -5 get their own messages, anything else the unknown-error text, and all of
            // them lead to onPayFail.
            switch (intent.getIntExtra("response", 0)) {
                case 0:
                    currentStatus = "支付成功";
                    success = true;
                    OnlinePayActivity.this.setResult(RESULT_OK);
                    break;
                case -1:
                    currentStatus = "签名错误";
                    break;
                case -2:
                    currentStatus = "支付取消";
                    break;
                case -4:
                    currentStatus = "支付被拒绝";
                    break;
                case -5:
                    currentStatus = "支付不支持";
                    break;
                default:
                    currentStatus = "未知错误";
                    break;
            }
            ToastUtils.showShortToastSafe(currentStatus);
            if (success) {
                onPaySuccess();
            } else {
                onPayFail();
            }
        }
    }
}
