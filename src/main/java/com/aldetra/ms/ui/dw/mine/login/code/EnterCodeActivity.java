/*
 * Code-entry step of a phone flow. It shows which number the code was sent to, starts a 60-second
 * resend lock as soon as the screen opens, and lets the user submit the code, resend it, or leave
 * to change the number. Submission is checked locally and then sent to EnterCodePresenter. On the
 * checkCodeSuccess callback, the title, phone, submitted code and scene are carried on to
 * SetPwdActivity.
 */
package com.aldetra.ms.ui.dw.mine.login.code;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.mine.login.set_password.SetPwdActivity;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.tuo.customview.VerificationCodeView;

/**
 * describe:登录-输入验证码
 */
public class EnterCodeActivity extends BaseActivity implements EnterCodeContract.View {
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    /**
     * title, phone and scene come from the launch intent. code keeps the last submitted input so
     * that checkCodeSuccess forwards exactly what was checked.
     */
    private String title;
    private String phone;
    private int scene;
    private String code;
    private EnterCodePresenter presenter;
    private CountDownTimer countDownTimer;

    public static void launch(Context context, String title, String phone, int scene) {
        Intent intent = new Intent(context, EnterCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_enter_code);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");
        // If the intent has no scene extra, the register scene is used.
        scene = getIntent().getIntExtra("scene", Constant.VERIFY_CODE_REGISTER);
        // With no phone, tvTag keeps whatever text the layout gives it.
        if (!VerifyUtil.verifyIsEmpty(phone)) {
            tvTag.setText(getString(R.string.already_send_code_unit, phone));
        }
        setActivityTitleName(title);
    }

    @Override
    protected void processLogic() {
        presenter = new EnterCodePresenter(this);
        // The countdown starts on entry, so resending stays locked for the first 60 seconds even
        // though this screen has not sent anything yet.
        startCodeTimer();
    }

    @OnClick({R.id.tv_submit, R.id.tv_modify, R.id.tv_resend})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Stored before validation, so the field always holds the latest input, even input
                // that fails the checks.
                code = codeView.getInputContent();
                if (VerifyUtil.verifyIsEmpty(code)) {
                    ToastUtils.showShortToast(R.string.code_is_not_empty);
                    return;
                }
                if (!VerifyUtil.verifyCodeLengthIsRight(code)) {
                    ToastUtils.showShortToast(R.string.please_input_4_digits_code);
                    return;
                }
                presenter.checkCode(phone, code, scene);
                break;
            case R.id.tv_modify:
                // Only closes this screen, returning to whichever screen started it.
                finish();
                break;
            case R.id.tv_resend:
                // Resend makes no local checks and reuses the phone and scene from the intent; the
                // timer restarts only if the send succeeds.
                presenter.sendCode(phone, scene);
                break;
        }
    }

    //开始倒计时
    private void startCodeTimer() {
        // Same 60000 ms / 1000 ms timing; with 45,000 ms left the label starts with 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResend.setTextColor(getResources().getColor(R.color.color_999999));
                tvResend.setEnabled(false);
                tvResend.setText((millisUntilFinished / 1000) + "秒后重新获取验证码");
            }

            @Override
            public void onFinish() {
                tvResend.setTextColor(getResources().getColor(R.color.color_23A3FF));
                tvResend.setEnabled(true);
                tvResend.setText(R.string.send_code_again);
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
        startCodeTimer();
        ToastUtils.showShortToast(R.string.send_code_success);
    }

    @Override
    public void checkCodeSuccess() {
        // The code passes to the next screen only after the server has accepted it.
        SetPwdActivity.launch(this, title, phone, code, scene);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise update views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
