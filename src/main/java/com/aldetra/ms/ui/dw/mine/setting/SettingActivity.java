/*
 * Shows the settings screen. Its logout and password-change rows appear only while
 * MyApplication.userBean is set, and it displays the size reported by CacheUtil.getTotalCacheSize.
 * OnClick either opens the password, feedback or about screen, logs out, or asks through a
 * ConfirmPopup before clearing the cache and reading its size again. The activity registers on the
 * default EventBus in processLogic and unregisters in onDestroy, so a LogoutEvent posted while it
 * lives closes it.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.LogoutEvent;
import com.aldetra.ms.util.CacheUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.widget.ConfirmPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.rl_modify)
    RelativeLayout rlModify;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private ConfirmPopup confirmPopup;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_setting);
        // Binding must come after setContentView because the views are looked up in that layout;
        // the visibility and text calls below need these fields to be non-null.
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.setting));
        if (MyApplication.userBean == null) {
            tvLogout.setVisibility(View.GONE);
            rlModify.setVisibility(View.GONE);
        } else {
            tvLogout.setVisibility(View.VISIBLE);
            rlModify.setVisibility(View.VISIBLE);
        }
        // If reading the cache size fails, the error is only logged and tvCash keeps the text from
        // its layout.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCash.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built once and reused for every clear-cache tap; each tap resets its content and
        // callback before showing it.
        confirmPopup = new ConfirmPopup(this);
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_modify, R.id.rl_feedback, R.id.rl_about, R.id.tv_clear, R.id.tv_logout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify:
                ModifyPwdActivity.launch(this);
                break;
            case R.id.rl_feedback:
                FeedbackActivity.launch(this);
                break;
            case R.id.rl_about:
                AboutActivity.launch(this);
                break;
            // LogoutUtil.logout runs first and then the screen closes itself; the LogoutEvent
            // subscriber below also closes it if such an event is posted.
            case R.id.tv_logout:
                LogoutUtil.logout(this);
                finish();
                break;
            case R.id.tv_clear:
                confirmPopup.setContent("提示", "您确定清除全部缓存吗？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        // Runs only after the user confirms; the size is read again so the label
                        // shows what is left after clearing.
                        CacheUtil.clearAllCache(SettingActivity.this);
                        try {
                            String totalCacheSize = CacheUtil.getTotalCacheSize(SettingActivity.this);
                            tvCash.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();

                break;
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in processLogic so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
