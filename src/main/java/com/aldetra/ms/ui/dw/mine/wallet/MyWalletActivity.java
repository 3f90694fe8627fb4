/*
 * Shows the wallet balance, a three-column grid of recharge packages and some explanatory text,
 * and starts a top-up through Alipay or WeChat Pay. onResume asks the presenter for wallet data,
 * which comes back through setMyWallet. Tapping recharge takes the selected package's money, lets
 * the user pick a pay method in a PayPopup and calls presenter.recharge; its answer returns
 * through setRecharge, which sends it to aliPay or wxPay. Alipay results come from a background
 * thread through mHandler, and WeChat results arrive as a broadcast handled by WXPayCastReceiver.
 * Both paths end in onPaySuccess or onPayFail.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.aldetra.ms.event.RefreshUserInfoEvent;
import com.aldetra.ms.ui.dw.home.store.order.popup.PayPopup;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.util.payali.AuthResult;
import com.aldetra.ms.util.payali.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements MyWalletContract.View {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private MyWalletPresenter presenter;
    private List<MyWallet.Recharge> rechargeList;

    private MyWalletAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .init();

        // The handle from regToWx is kept in the iwxapi field and used only here, to read whether
        // WeChat is installed.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();

        // rechargeList is still null at this point, so BaseQuickAdapter starts with its own empty
        // list; setMyWallet later replaces it through setNewData.
        adapter = new MyWalletAdapter(rechargeList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvMoney.setLayoutManager(manager);
        rvMoney.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        // onResume calls presenter, so this method must have run before the activity resumes.
        presenter = new MyWalletPresenter(this);

        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldetra.wxpay");
        // From API 33 a runtime receiver must say whether other apps may send to it;
        // RECEIVER_NOT_EXPORTED limits this one to broadcasts from inside the app, and older
        // versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume updates the balance when the user comes back from the detail
        // screen or from a payment app.
        presenter.getMyWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, so the null check
        // covers teardown before processLogic ran.
        if (wxPayCastReceiver != null) {
            unregisterReceiver(wxPayCastReceiver);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_recharge})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail:
                WalletActivity.launch(this);
                break;
            case R.id.tv_recharge:
                // The size check covers a tap before setMyWallet has delivered any packages;
                // otherwise the money of the first selected item is used.
                if (adapter.getData().size() > 0) {
                    // Stays empty if no item is selected. setMyWallet selects item 0, and the
                    // adapter's tap handler sets exactly one item, so normally one is found.
                    String money = "";
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isSelect()) {
                            money = adapter.getData().get(i).getMoney();
                            break;
                        }
                    }
                    PayPopup payPopup = new PayPopup(this);
                    // Copied into an effectively final local so the listener can capture it.
                    String finalMoney = money;
                    payPopup.setOnPayWayListener(new PayPopup.OnPayWayListener() {
                        @Override
                        public void onPayWayListener(String payWay) {
                            // The chosen method is stored in the field before the request;
                            // setRecharge picks the payment SDK from its own payCode argument.
                            payCode = payWay;
                            payPopup.dismiss();
                            presenter.recharge(payCode, finalMoney);
                        }
                    });
                    new XPopup.Builder(this).asCustom(payPopup).show();
                } else {
                    ToastUtils.showShortToast("未获取到充值信息，请稍候再试");
                }
                break;
        }
    }

    @Override
    public void setMyWallet(MyWallet wallet) {
        // A null wallet changes nothing on screen; a null or empty recharge list leaves the
        // previous packages and selection as they were.
        if (wallet != null) {
            tvMoney.setText(wallet.getCurScore());
            if (wallet.getRechargeList() != null && wallet.getRechargeList().size() > 0) {
                rechargeList = wallet.getRechargeList();
                // Selects the first package in advance so recharge always has an amount to send
                // and the adapter draws that package highlighted.
                rechargeList.get(0).setSelect(true);
                adapter.setNewData(rechargeList);
                adapter.notifyDataSetChanged();
            }
            tvExplain.setText(Html.fromHtml(wallet.getExplain()));
        }
    }

    @Override
    public void setRecharge(PayInfo info, String payCode) {
        if (info != null) {
            // Any code other than the two known ones falls back to Alipay; a null info skips
            // payment without any message.
            switch (payCode) {
                case "AlipayOpen"://支付宝支付
                    aliPay(info);
                    break;
                case "weixin"://微信支付
                    wxPay(info);
                    break;
                default:
                    aliPay(info);
                    break;
            }
        }
    }

    private String payCode = "AlipayOpen";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void aliPay(PayInfo info) {
        try {
            // The order string arrives URL-encoded and is decoded as UTF-8 before it is passed to
            // the SDK.
            String orderInfo = URLDecoder.decode(info.getAlipay().getSign(), "UTF-8");
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the user finishes the Alipay flow, which is why it
                    // runs on its own thread rather than the UI thread.
                    PayTask alipay = new PayTask(MyWalletActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The raw result string goes to mHandler so that toasts and refreshes run on
                    // the main thread.
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }
    }

    @Override
    public void wxPay(PayInfo info) {
        if (info.getWxpay() != null) {
            // The request uses this local API object, not the iwxapi field; each PayReq field is
            // copied one by one from the server's wxpay data.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyWalletActivity.this, "WECHAT_APP_ID", true);
            iwxapi.registerApp("WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = info.getWxpay().getAppid();
            req.partnerId = info.getWxpay().getPartnerid();
            req.prepayId = info.getWxpay().getPrepayid();
            req.packageValue = info.getWxpay().getPackage();
            req.nonceStr = info.getWxpay().getNoncestr();
            req.timeStamp = info.getWxpay().getTimestamp();
            req.sign = info.getWxpay().getSign();
            // No outcome is returned here; this screen learns the result only from a
            // com.aldetra.wxpay broadcast handled by WXPayCastReceiver.
            iwxapi.sendReq(req);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A status other than 9000, including the pending 8000, shows its toast and
                    // then still calls onPayFail.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.i("支付结果", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MyWalletActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyWalletActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        Toast.makeText(MyWalletActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MyWalletActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Any other message code is treated as a failed payment.
                default:
                    onPayFail();
                    break;
            }
        }
    };

    //wx pay
    boolean isWeChatInstalled;
    private IWXAPI iwxapi;

    public class WXPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, the code defaults to 0, so such a broadcast is handled as a
            // success. Codes -1, -2, -4 and -5 each get their own message, and any other value
            // gets a generic one.
            int status = intent.getIntExtra("response", 0);
            String message = "";
            boolean success = false;
            switch (status) {
                case 0:
                    message = "支付成功";
                    // onPaySuccess calls setResult again, so either way the caller sees RESULT_OK.
                    MyWalletActivity.this.setResult(RESULT_OK);
                    success = true;
                    break;
                case -1:
                    message = "签名错误";
                    break;
                case -2:
                    message = "支付取消";
                    break;
                case -4:
                    message = "支付被拒绝";
                    break;
                case -5:
                    message = "支付不支持";
                    break;
                default:
                    message = "未知错误";
                    break;
            }
            ToastUtils.showShortToastSafe(message);
            if (success) {
                onPaySuccess();
            } else {
                onPayFail();
            }
        }
    }

    WXPayCastReceiver wxPayCastReceiver;

    /**
     * Shared end point of both payment paths: it sets the result to OK, tells other screens
     * through RefreshUserInfoEvent, and fetches the wallet again so the balance updates.
     */
    private void onPaySuccess() {
        setResult(RESULT_OK);
        ToastUtils.showShortToast("恭喜您，充值成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        presenter.getMyWallet();
    }

    private void onPayFail() {
        // Only shows a message; nothing is reloaded, so the balance stays as last loaded.
        ToastUtils.showShortToast("充值失败，请稍候再试");
    }

    @Override
    public void onEmpty() {
        // An empty response from the presenter logs the user out through LogoutUtil.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {

    }
}
