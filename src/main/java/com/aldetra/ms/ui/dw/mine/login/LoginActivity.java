/*
 * Drives the login screen: password login and WeChat login both go through LoginPresenter, which
 * reports back through the LoginContract.View callbacks implemented here. WeChat login takes two
 * steps. A click sends a SendAuth request, and the result later arrives as a broadcast on the
 * "com.aldetra.wxbind" action; on success, MyApplication.wxCode is passed to wxLogin. The activity
 * stays registered with EventBus and the broadcast receiver until onDestroy. A successful login
 * caches the user, sets the push alias and posts LoginSuccessEvent, which also closes any other
 * login screen that is still open.
 */
package com.aldetra.ms.ui.dw.mine.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.ui.dw.mine.login.bind_phone.BindPhoneActivity;
import com.aldetra.ms.ui.dw.mine.login.forget.ForgetPwdActivity;
import com.aldetra.ms.ui.dw.mine.login.register.RegisterActivity;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;

    private LoginPresenter presenter;
    private IWXAPI iwxapi;
    /**
     * Checked once in processLogic, so installing WeChat while this screen is open does not change
     * it until the activity is recreated.
     */
    boolean isWeChatInstalled;
    WXBindCastReceiver wxBindCastReceiver;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_login);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.login_immediately));
        // Unregistered in onDestroy; while registered, a LoginSuccessEvent posted from anywhere
        // makes onMessageEvent finish this screen.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void processLogic() {
        presenter = new LoginPresenter(this);
        // This instance is used only for the installed check; the WeChat click builds its own
        // IWXAPI before sending the request.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
        wxBindCastReceiver = new WXBindCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aldetra.wxbind");
        // On Android 13 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps off this
        // receiver; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxBindCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxBindCastReceiver, intentFilter);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.ll_wx})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Both fields must be non-empty before a request is made; each failure shows its
                // own toast and returns without sending anything.
                if (VerifyUtil.verifyIsEmpty(etUser.getText().toString())) {
                    ToastUtils.showShortToast(R.string.account_is_not_empty);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etPassword.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_is_not_empty);
                    return;
                }
                // The dialog shown here is dismissed again by loginSuccess, onEmpty or onNetError.
                if (progressDialog != null)
                    progressDialog.show();
                presenter.login(etUser.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_register:
                RegisterActivity.launch(this);
                break;
            case R.id.tv_forget:
                ForgetPwdActivity.launch(this);
                break;
            case R.id.ll_wx:
                if (isWeChatInstalled) {
                    iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // The request's result does not return to this method; it comes back later
                    // through WXBindCastReceiver.
                    iwxapi.sendReq(req);
                } else {
                    ToastUtils.showShortToast("请先安装微信客户端!");
                }

                break;


        }
    }

    @Override
    public void loginSuccess(UserBean bean) {
        // Shared by password and WeChat success. The user is cached, the push alias is set to the
        // mobile number and MyApplication is refreshed, all before LoginSuccessEvent is posted.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        ToastUtils.showShortToast(R.string.login_success);
        AccountUtils.saveUserCache(this, bean);
        JPushInterface.setAlias(this, 0, bean.getMobile());
        MyApplication.refreshUserBean();
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void bindPhone(UserBean bean) {
        ToastUtils.showShortToast("该微信还未绑定账号，请先进行绑定");
        // Passes the openid of the unbound WeChat account to the binding screen; this screen stays
        // open beneath it.
        BindPhoneActivity.launch(this, bean.getOpenid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        // Also fires for the event this activity posts itself in loginSuccess, right before its
        // own finish call.
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onEmpty() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in processLogic.
        unregisterReceiver(wxBindCastReceiver);
        EventBus.getDefault().unregister(this);
    }


    public class WXBindCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String info = "";
            // A missing "response" extra reads as 0 and takes the success path. Each nonzero code
            // sets a message that is toasted after the switch; the success case sets none.
            switch (intent.getIntExtra("response", 0)) {
                case -1:
                    info = "签名错误";
                    break;
                case -2:
                    info = "授权取消";
                    break;
                case -4:
                    info = "授权被拒绝";
                    break;
                case -5:
                    info = "授权不支持";
                    break;
                case 0:
                    LoginActivity.this.setResult(RESULT_OK);
                    // wxCode must already have been stored before the broadcast arrives; if it is
                    // empty, a retry toast is shown and no request is made.
                    if (!TextUtils.isEmpty(MyApplication.wxCode))
                        presenter.wxLogin(MyApplication.wxCode);
                    else {
                        ToastUtils.showShortToast("未获取到相关信息，请稍候再试");
                    }
                    break;
                default:
                    info = "未知错误";
                    break;


            }
            if (!TextUtils.isEmpty(info))
                ToastUtils.showShortToastSafe(info);

        }
    }

}
