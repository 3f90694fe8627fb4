/*
 * Lets the user link an account, identified by the openId passed in the launch intent, to a phone
 * number and a password. Taps on the send-code and bind buttons are checked locally and then
 * handed to BindPhonePresenter, which posts the requests and calls back sendCodeSuccess or
 * wxBindPhoneSuccess. A successful send starts a 60-second countdown that locks the send button. A
 * successful bind caches the returned user, refreshes the application copy, posts
 * LoginSuccessEvent and closes the screen.
 */
package com.aldetra.ms.ui.dw.mine.login.bind_phone;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm)
    EditText etConfirm;
    /**
     * Read from the "openId" extra in loadViewLayout and forwarded unchanged in the bind request;
     * it stays null if the screen is started without that extra.
     */
    private String openId;
    private BindPhonePresenter presenter;
    private CountDownTimer countDownTimer;

    /**
     * Use this to open the screen; the extra key must match the one read in loadViewLayout.
     */
    public static void launch(Context context, String openId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_phone);
        // Must run after setContentView, because binding looks the annotated views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.bind_phone));
        openId = getIntent().getStringExtra("openId");
    }

    @Override
    protected void processLogic() {
        // The presenter holds this activity as its view and calls back into it when a response
        // arrives.
        presenter = new BindPhonePresenter(this);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Send-code path: the phone must be non-empty and pass the length check. Each
                // failure shows a toast and returns before any request is made.
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                // The bind request below passes this same scene constant along with the code.
                presenter.sendCode(etPhone.getText().toString(), Constant.VERIFY_CODE_BIND_PHONE);
                break;
            case R.id.tv_bind:
                // The bind path repeats the phone checks, then checks code, password and
                // confirmation in this order, so only the first failure is reported. For example,
                // an empty code together with an empty password shows only the code message.
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etCode.getText().toString())) {
                    ToastUtils.showShortToast(R.string.code_is_not_empty);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_is_not_empty);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.confirm_password_is_not_empty);
                    return;
                }
                // Only the first password's length is checked; the equality check that follows
                // covers the confirmation.
                if (!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_length_tag);
                    return;
                }
                if (!VerifyUtil.verifyIsEqual(etPwd.getText().toString(), etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.pwd_should_equal);
                    return;
                }
                // Both password fields are sent, not just the first one.
                presenter.wxBindPhone(etPhone.getText().toString(), etCode.getText().toString(), Constant.VERIFY_CODE_BIND_PHONE, openId, etPwd.getText().toString(), etConfirm.getText().toString());
                break;
        }
    }

    //开始倒计时
    private void startCodeTimer() {
        // Runs 60000 ms with a 1000 ms tick. The label shows millisUntilFinished / 1000 using
        // integer division, so 59,400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the button stays unclickable until onFinish enables it
                // again.
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_D8D4D1));
                tvSendCode.setText("已发送（" + (millisUntilFinished / 1000) + "）");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_0AB0FF));
                tvSendCode.setText(R.string.send_code_again_low);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after a success reply, so a failed send leaves the button
        // clickable for a retry.
        startCodeTimer();
        ToastUtils.showShortToast(R.string.send_code_success);
    }

    @Override
    public void wxBindPhoneSuccess(UserBean userBean) {
        ToastUtils.showShortToast(R.string.login_success);
        // Order matters here: cache the returned user, refresh the application-level copy, post
        // LoginSuccessEvent for subscribers, and finish last.
        AccountUtils.saveUserCache(this, userBean);
        MyApplication.refreshUserBean();
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent successfully. Cancelling it stops ticks that
        // would otherwise update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
