/*
 * Screen where the user types a new name and submits it. The confirm tap rejects empty text;
 * otherwise it hands the text to EditNamePresenter. When the presenter reports success, the screen
 * shows a toast, posts the entered text in an EditNameEvent on the default EventBus, and closes.
 * The presenter is only created in processLogic, so OnClick relies on that having run first.
 */
package com.aldetra.ms.ui.dw.mine.personal.edit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.EditNameEvent;
import com.aldetra.ms.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑名称
 */

public class EditNameActivity extends BaseActivity implements EditNameContract.View{

    @BindView(R.id.et_name)
    EditText etName;


    private EditNamePresenter presenter;

    public static void launch(Context context){
        Intent intent = new Intent(context,EditNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.edit_name));

    }

    @Override
    protected void processLogic() {
        presenter = new EditNamePresenter(this);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.tv_sure})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_sure:
                // Only zero-length text is rejected here: text of just spaces, such as "  ",
                // passes TextUtils.isEmpty and is sent as the name.
                if(!TextUtils.isEmpty(etName.getText().toString())){
                    presenter.editName(etName.getText().toString());
                }else {
                    ToastUtils.showShortToast(R.string.please_input_restaurant_name);
                }
                break;
        }
    }

    @Override
    public void editNameSuccess() {
        ToastUtils.showShortToast(R.string.edit_success);
        // The field is read again at success time rather than the submitted value being kept, so
        // subscribers receive whatever the field holds now.
        EventBus.getDefault().post(new EditNameEvent(etName.getText().toString()));
        finish();
    }
}
