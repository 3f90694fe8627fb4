/*
 * Password change screen. The confirm tap checks the three fields in a fixed order, stopping at
 * the first failure with its own toast, then sends all three to ModifyPwdPresenter. On success the
 * user is logged out through LogoutUtil and the screen closes, matching the toast's request to log
 * in again.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.View{

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_check_pwd)
    EditText etCheckPwd;


    private ModifyPwdPresenter presenter;

    public static void launch(Context context){
        Intent intent = new Intent(context,ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        presenter = new ModifyPwdPresenter(this);
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_sure:
                // Order decides which message appears: empty old, empty new, empty confirm, then
                // new-password length, then match. For example, an empty old field with mismatched
                // new ones shows only the old-password message.
                if(VerifyUtil.verifyIsEmpty(etOldPwd.getText().toString())){
                    ToastUtils.showShortToast(R.string.old_password_is_not_empty);
                    return;
                }
                if(VerifyUtil.verifyIsEmpty(etPwd.getText().toString())){
                    ToastUtils.showShortToast(R.string.new_password_is_not_empty);
                    return;
                }
                if(VerifyUtil.verifyIsEmpty(etCheckPwd.getText().toString())){
                    ToastUtils.showShortToast(R.string.confirm_password_is_not_empty);
                    return;
                }
                // Length is checked only on the new password; the confirm field is held to it by
                // the equality check that follows.
                if(!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())){
                    ToastUtils.showShortToast(R.string.password_length_tag);
                    return;
                }

                if(!VerifyUtil.verifyIsEqual(etPwd.getText().toString(),etCheckPwd.getText().toString())){
                    ToastUtils.showShortToast(R.string.pwd_should_equal);
                    return;
                }

                // The confirm value is sent as well, even though it already equals the new one at
                // this point.
                presenter.updateInfo(etOldPwd.getText().toString(),etPwd.getText().toString(),etCheckPwd.getText().toString());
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
    public void onUpdateInfoSuccess() {
        ToastUtils.showLongToast("修改密码成功, 请重新登录");
        // Logging out straight after the change ends the current session before finish closes this
        // screen.
        LogoutUtil.logout(this);
        finish();
    }
}
