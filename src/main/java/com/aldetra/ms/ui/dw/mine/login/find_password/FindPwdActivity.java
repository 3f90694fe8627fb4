/*
 * Second step of password recovery. It receives the phone number and scene from the caller, shows
 * that a code was sent to that phone, and starts a 60-second resend countdown at once. The user
 * enters the code and a new password; after local checks the presenter posts them, and on success
 * the screen opens login and closes itself. Resending also goes through the presenter, whose
 * success callback restarts the countdown. The timer field holds the latest countdown so onDestroy
 * can cancel it.
 */
package com.aldetra.ms.ui.dw.mine.login.find_password;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class FindPwdActivity extends BaseActivity implements FindPwdContract.View{
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    private FindPwdPresenter presenter;
    private int scene;
    private String phone;
    private CountDownTimer countDownTimer;

    /**
     * Callers must pass the phone that already received a code, and the extra keys used here must
     * match the ones read in loadViewLayout.
     */
    public static void launch(Context context, String phone,int scene) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("scene",scene);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.find_password));

        // Falls back to the find-password scene when no scene extra was supplied.
        scene = getIntent().getIntExtra("scene",Constant.VERIFY_CODE_FIND_PASSWORD);
        phone = getIntent().getStringExtra("phone");

        tvTag.setText(getString(R.string.already_send_code_unit,phone));
    }

    @Override
    protected void processLogic() {
        presenter = new FindPwdPresenter(this);
        // The countdown starts without a send request, because the caller opens this screen only
        // after a code was already sent.
        startCodeTimer();
    }

    private void startCodeTimer(){
        // Runs for 60 s and ticks once per second. The label shows whole seconds left, for example
        // 45300 ms gives 45. The button stays disabled until onFinish re-enables it, so a resend,
        // and with it a new timer, can only start after the previous timer ended.
        countDownTimer = new CountDownTimer(60*1000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_D8D4D1));
                tvSendCode.setText(getString(R.string.already_send_code_unit_two,millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_0AB0FF));
                tvSendCode.setText(R.string.send_again);
            }
        }.start();
    }

    @OnClick({R.id.tv_send_code,R.id.tv_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                //发送验证码
                presenter.sendCode(phone,scene);
                break;
            case R.id.tv_sure:
                //确定
                if (VerifyUtil.verifyIsEmpty(etCode.getText().toString())){
                    ToastUtils.showShortToast(R.string.code_is_not_empty);
                } else if (VerifyUtil.verifyIsEmpty(etPassword.getText().toString())){
                    ToastUtils.showShortToast(R.string.password_is_not_empty);
                } else if (!VerifyUtil.verifyPwdLengthIsRight(etPassword.getText().toString())){
                    ToastUtils.showShortToast(R.string.password_length_tag);
                } else {
                    // The single password field is sent as both the new password and its
                    // confirmation.
                    presenter.findPwd(phone,etCode.getText().toString(),etPassword.getText().toString(),etPassword.getText().toString(),scene);
                }
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShortToast(R.string.send_code_success);
        startCodeTimer();
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void findPwdSuccess() {
        ToastUtils.showShortToast(R.string.find_password_success);
        LoginActivity.launch(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching views after the screen is gone; the field is
        // still null if processLogic never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
