/*
 * Feedback form. The submit tap rejects empty text with a toast; otherwise it passes the text to
 * FeedbackPresenter. When the presenter reports success the screen toasts and closes. The
 * presenter is created in processLogic, which must run before any submit.
 */
package com.aldetra.ms.ui.dw.mine.setting;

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
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 反馈
 */

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    @BindView(R.id.et_feedback)
    EditText etFeedback;

    private FeedbackPresenter presenter;

    public static void launch(Context context){
        Intent intent = new Intent(context,FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.feedback));

    }

    @Override
    protected void processLogic() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.tv_submit})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_submit:
                // Only a zero-length entry is blocked; text made only of spaces is sent as it is.
                if(TextUtils.isEmpty(etFeedback.getText().toString())){
                    ToastUtils.showShortToast("请输入反馈内容");
                }else {
                    presenter.feedback(etFeedback.getText().toString());
                }
                break;
        }
    }

    @Override
    public void feedbackSuccess() {
        ToastUtils.showShortToast("反馈成功");
        // Only the success path finishes the screen, so on a failure the typed text stays for
        // another try.
        finish();
    }
}
