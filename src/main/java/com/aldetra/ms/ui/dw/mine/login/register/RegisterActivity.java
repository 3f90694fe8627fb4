/*
 * A registration screen: the user ticks the agreement box, enters a phone number and asks for a
 * verification code. OnClick handles the three clickable views by id. It toggles the agreement
 * flag, opens AgreementActivity, or checks the input before calling RegisterPresenter.sendCode.
 * When the code has been sent, sendCodeSuccess opens EnterCodeActivity with the same number and
 * scene.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.mine.login.code.EnterCodeActivity;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class RegisterActivity extends BaseActivity implements RegisterContract.View{


    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.et_login)
    EditText etLogin;


    private RegisterContract.Presenter presenter;

    public static void launch(Context context){
        Intent intent = new Intent(context,RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_register);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.register));
    }

    @Override
    protected void processLogic() {
        // Kept in a field because the send button reuses it on every click.
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * Starts as accepted; only the ll_agreement click changes it.
     */
    private boolean isSelectAgreement = true;

    @OnClick({R.id.ll_agreement, R.id.tv_send,R.id.tv_agreement})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.ll_agreement:
                // The icon is set to the state the flag is about to take. From true, the tap shows
                // register_sel and the flag becomes false.
                if (!isSelectAgreement){
                    ivSelect.setImageResource(R.mipmap.register_sel_on);
                }else {
                    ivSelect.setImageResource(R.mipmap.register_sel);
                }
                isSelectAgreement = !isSelectAgreement;
                break;
            case R.id.tv_send:
                // The checks run in order: agreement, then empty input, then phone length. The
                // first that fails shows its toast and returns, so no request is sent.
                if (!isSelectAgreement){
                    ToastUtils.showShortToast(R.string.please_select_agreement);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etLogin.getText().toString())){
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etLogin.getText().toString())){
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                // The register scene constant is passed along so that the server and
                // EnterCodeActivity treat the code as a registration code.
                presenter.sendCode(etLogin.getText().toString(),Constant.VERIFY_CODE_REGISTER);
                break;
            case R.id.tv_agreement:
                AgreementActivity.launch(this);
                break;
        }

    }

    @Override
    public void sendCodeSuccess() {
        // The phone number is read from the field again at this point, so the text shown when the
        // reply arrives is what gets passed on.
        EnterCodeActivity.launch(this,getString(R.string.register),etLogin.getText().toString(),Constant.VERIFY_CODE_REGISTER);
    }
}
