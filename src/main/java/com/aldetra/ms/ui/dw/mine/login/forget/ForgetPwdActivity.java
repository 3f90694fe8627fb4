/*
 * First step of password recovery. The user enters a phone number, which is checked for emptiness
 * and length before the presenter asks the server to send a verification code. When the presenter
 * reports success, this screen opens FindPwdActivity with the same phone and the find-password
 * scene, where the code and new password are entered.
 */
package com.aldetra.ms.ui.dw.mine.login.forget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.mine.login.find_password.FindPwdActivity;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View{
    @BindView(R.id.et_phone)
    EditText etPhone;

    private ForgetPwdPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_forget_pwd);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.find_password));
    }

    @Override
    protected void processLogic() {
        presenter = new ForgetPwdPresenter(this);
    }

    @OnClick({R.id.tv_send})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())){
                    ToastUtils.showShortToast(R.string.please_input_phone);
                } else if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())){
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                } else {
                    // The same scene constant is passed on to FindPwdActivity in sendCodeSuccess,
                    // so the send, resend and reset requests all carry it.
                    presenter.sendCode(etPhone.getText().toString(),Constant.VERIFY_CODE_FIND_PASSWORD);
                }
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
    public void sendCodeSuccess() {
        // The phone is read from the field again when the callback runs, so an edit made while the
        // request was in flight is what gets forwarded.
        FindPwdActivity.launch(this,etPhone.getText().toString(),Constant.VERIFY_CODE_FIND_PASSWORD);
    }
}
