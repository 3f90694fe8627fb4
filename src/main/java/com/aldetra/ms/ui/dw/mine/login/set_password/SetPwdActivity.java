/*
 * Collects a new password and its confirmation, checks them on the device, then asks the presenter
 * to register with the phone, verification code and scene passed in at launch. launch writes the
 * four extras and loadViewLayout reads them back, and processLogic creates the presenter that the
 * submit handler needs. When the presenter reports success, the returned user is cached, the
 * app-wide user is refreshed, LoginSuccessEvent is posted and MainActivity opens on tab index 0.
 */
package com.aldetra.ms.ui.dw.mine.login.set_password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPwdActivity extends BaseActivity implements SetPwdContract.View{


    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    private SetPwdPresenter presenter;
    private String phone;
    private String code;
    private int scene;

    /**
     * The extra keys written here ("title", "phone", "code", "scene") must match the keys read in
     * loadViewLayout, or the screen gets null or default values.
     */
    public static void launch(Context context, String title, String phone,String code,int scene) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("scene",scene);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_set_pwd);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // If the caller gave no "scene" extra, the scene falls back to
        // Constant.VERIFY_CODE_REGISTER.
        scene = getIntent().getIntExtra("scene",Constant.VERIFY_CODE_REGISTER);

        setActivityTitleName(title);
    }

    @Override
    protected void processLogic() {
        // The submit handler calls this presenter, so it has to exist before the first tap on
        // submit.
        presenter=new SetPwdPresenter(this);

    }

    @OnClick(R.id.tv_submit)
    public void OnClick(View view){
        switch(view.getId()){
            case R.id.tv_submit:
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and breaks out, so each tap gives at most one message. For example, an empty
                // password with a non-matching confirmation shows only the empty-password message.
                if (VerifyUtil.verifyIsEmpty(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_is_not_empty);
                    break;
                }
                if (VerifyUtil.verifyIsEmpty(etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.confirm_password_is_not_empty);
                    break;
                }

                // Only the first field's length is checked; the confirmation is covered by the
                // equality check that follows.
                if (!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_length_tag);
                    break;
                }

                if (!VerifyUtil.verifyIsEqual(etPwd.getText().toString(), etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.pwd_should_equal);
                    break;
                }

                // Both the password and its confirmation are sent, along with the scene read at
                // launch.
                presenter.register(phone,code,etPwd.getText().toString(),etConfirm.getText().toString(),scene);
                break;

        }
    }

    /**
     * Empty results and network errors give no feedback on this screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * The returned user is saved to the cache before the application refresh and the
     * LoginSuccessEvent post, and only then does navigation to MainActivity happen; this activity
     * is not finished here.
     */
    @Override
    public void registerSuccess(UserBean userBean) {

        ToastUtils.showShortToast(R.string.register_success);
        AccountUtils.saveUserCache(SetPwdActivity.this, userBean);
        MyApplication.refreshUserBean();
        EventBus.getDefault().post(new LoginSuccessEvent());

        Intent intent = new Intent(SetPwdActivity.this, MainActivity.class);
        intent.putExtra("index",0);
        startActivity(intent);

    }
}
