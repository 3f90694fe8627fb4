/*
 * Shows the account tab: a logged-in or logged-out header, the profile details and a grid of
 * entries that open other screens. The fragment creates MinePresenter in processLogic. Each fetch
 * the presenter starts ends in setUserInfo, onEmpty or onNetError, and each of these stops the
 * pull-to-refresh spinner. Login state comes from the static MyApplication.userBean token. That
 * token picks the header and sends logged-out users to LoginActivity from most entries. EventBus
 * events for login, logout and profile refresh switch the header or refetch. onResume and
 * onHiddenChanged also refetch, unless a cached profile has eatery status 1.
 */
package com.aldetra.ms.ui.dw.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.event.LogoutEvent;
import com.aldetra.ms.event.RefreshUserInfoEvent;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.ui.dw.mine.collect.CollectActivity;
import com.aldetra.ms.ui.dw.mine.evaluate.EvaluateActivity;
import com.aldetra.ms.ui.dw.mine.follow.FollowActivity;
import com.aldetra.ms.ui.dw.mine.footprints.FootPrintsActivity;
import com.aldetra.ms.ui.dw.mine.help.HelpActivity;
import com.aldetra.ms.ui.dw.mine.invite.InvitationActivity;
import com.aldetra.ms.ui.dw.mine.join.JoinActivity;
import com.aldetra.ms.ui.dw.mine.level.LevelDetailActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.ui.dw.mine.personal.PersonalActivity;
import com.aldetra.ms.ui.dw.mine.setting.SettingActivity;
import com.aldetra.ms.ui.dw.mine.wallet.MyWalletActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.ConfirmPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineContract.View so MinePresenter can push results back. The BindView fields are
 * filled by MineFragment_ViewBinding when ButterKnife.bind runs in getLayout.
 */
public class MineFragment extends BaseFragment implements MineContract.View {

    @BindView(R.id.rl_not_login)
    RelativeLayout rlNotLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * Created in processLogic and null before that, which is why onResume and onHiddenChanged
     * check it before fetching.
     */
    private MinePresenter presenter;
    /**
     * Last profile received, null until the first successful fetch. OnClick uses it to choose
     * between opening PersonalActivity and logging out, and the resume checks read its eatery
     * status.
     */
    private MineUserBean mineUserBean;
    /**
     * One popup instance reused for every service-call prompt; its content and callback are reset
     * on each click.
     */
    private ConfirmPopup confirmPopup;
    /**
     * Set only by setUserInfo; while it is empty, the service entry shows a toast instead of the
     * dial prompt.
     */
    private String servicePhone;

    /**
     * Kept so onDestroy can release the bindings made in getLayout.
     */
    View rootView;
    Unbinder unbinder;

    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before the visibility switch below, because rlNotLogin and rlLogin
        // stay null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        // A non-null token is the login test used throughout this class. When it holds, the
        // logged-in header replaces the not-logged-in one; otherwise the visibility declared in
        // the layout stays.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            rlNotLogin.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so the three onMessageEvent handlers fire
        // only between those two calls.
        EventBus.getDefault().register(this);
        confirmPopup = new ConfirmPopup(context);
        // The presenter has to exist before any refresh listener or event handler calls
        // getUserInfo.
        presenter = new MinePresenter(this);
        // Only a logged-in user gets the initial profile fetch; logged-out users keep the
        // not-logged-in header.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
            presenter.getUserInfo();

        // requireNonNull makes a fragment without a context fail here with a NullPointerException.
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-down refresh is used; a footer is set, but load-more is switched off.
        smartRefresh.setEnableLoadMore(false);
        // Pull-down refetches the profile. The spinner stops when the request reaches setUserInfo,
        // onEmpty or onNetError.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getUserInfo();
        });

        if ("http://api.example".equals("http://release.example")) {
            tvTag.setVisibility(View.VISIBLE);
            PackageManager manager = Objects.requireNonNull(getActivity()).getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                String version = info.versionName;
                String versionCode = String.valueOf(info.versionCode);
                // The version_info format string gets the version code first and the version name
                // second.
                tvTag.setText(getString(R.string.version_info, versionCode, version));
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the tag stays visible with whatever text the layout
                // gives it.
                e.printStackTrace();
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for every clickable entry, wired by MineFragment_ViewBinding and dispatched
     * on the view id. Login, settings and help open directly. The header depends on the cached
     * profile. The other entries first check the token and send logged-out users to LoginActivity.
     */
    @OnClick({R.id.rl_not_login, R.id.iv_set, R.id.rl_login, R.id.ll_collect, R.id.ll_follow, R.id.ll_evaluate,
            R.id.ll_foot, R.id.ll_address, R.id.ll_help, R.id.ll_service, R.id.ll_join, R.id.ll_invite,
            R.id.ll_wallet, R.id.ll_loans, R.id.ll_level})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_not_login:
                LoginActivity.launch(context);
                break;
            case R.id.iv_set:
                SettingActivity.launch(context);
                break;
            // The header opens the profile screen with the cached profile serialized to JSON. With
            // no cached profile, the session is treated as expired: the user is logged out and a
            // toast is shown.
            case R.id.rl_login:
                if (mineUserBean != null) {
                    String bean = new Gson().toJson(mineUserBean);
                    PersonalActivity.launch(context, bean);
                } else {
                    LogoutUtil.logout(getActivity());
                    ToastUtils.showShortToast("当前帐号登录已过期，请重新登录帐号");
                }
                break;
            case R.id.ll_collect:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    CollectActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_follow:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    FollowActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_evaluate:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    EvaluateActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_foot:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    FootPrintsActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_address:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    AddressActivity.launch(context, AddressActivity.ACTION_TYPE_DEFAULT);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_help:
                HelpActivity.launch(context);
                break;
            case R.id.ll_service:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    // The dial prompt needs the service number from the last profile. An empty
                    // number returns here with a toast, and the popup is never shown.
                    if (TextUtils.isEmpty(servicePhone)) {
                        ToastUtils.showShortToast(R.string.empty_service_phone);
                        return;
                    }
                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, servicePhone));
                    // The callback is replaced on every click. onSure reads servicePhone at the
                    // moment it is pressed; cancelling does nothing.
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    // A fresh XPopup builder wraps the same ConfirmPopup instance each time.
                    new XPopup.Builder(context).asCustom(confirmPopup).show();
                } else {
                    LoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_join:
                // The join screen gets the eatery status from the cached profile, or the status
                // stored in MyApplication when no profile has arrived yet.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    JoinActivity.launch(context, mineUserBean != null ? mineUserBean.getEateryStatus() : MyApplication.identifyStatus);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_invite:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    InvitationActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_wallet:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    MyWalletActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_loans:
                // For logged-in users the loans entry only shows a message and opens no screen.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    ToastUtils.showLongToast(R.string.loans_tag);
                else
                    LoginActivity.launch(getActivity());
                break;
            case R.id.ll_level:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null)
                    LevelDetailActivity.launch(context);
                else
                    LoginActivity.launch(getActivity());
                break;
        }
    }

    @Override
    public void setUserInfo(MineUserBean mineUserBean) {
        smartRefresh.finishRefresh();
        if (mineUserBean != null) {
            this.mineUserBean = mineUserBean;
            // With a missing or empty avatar the bundled default image is set, so an earlier
            // avatar does not stay on screen.
            if (mineUserBean.getAvatar() != null && !TextUtils.isEmpty(mineUserBean.getAvatar()))
                XImage.loadAvatar(ivHead, mineUserBean.getAvatar());
            else
                ivHead.setImageResource(R.mipmap.user);
            // The name row is hidden when the nickname is empty, rather than shown blank.
            if (!TextUtils.isEmpty(mineUserBean.getNickName())) {
                tvName.setText(mineUserBean.getNickName());
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }
            // The level row hides when the level name is empty. The logo below is shown or hidden
            // on its own, so a named level without a logo shows text only.
            if (TextUtils.isEmpty(mineUserBean.getLevelInfo().getName()))
                llLevel.setVisibility(View.GONE);
            else {
                tvLevel.setText(mineUserBean.getLevelInfo().getName());
                llLevel.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mineUserBean.getLevelInfo().getLogo())) {
                ivLevel.setVisibility(View.VISIBLE);
                Glide.with(this).load(mineUserBean.getLevelInfo().getLogo()).into(ivLevel);
            } else {
                ivLevel.setVisibility(View.GONE);
            }
            tvPhone.setText(mineUserBean.getPhone());
            // Eatery status and service phone are copied into MyApplication statics. ll_join falls
            // back on the stored status when mineUserBean is null.
            MyApplication.identifyStatus = mineUserBean.getEateryStatus();
            servicePhone = mineUserBean.getServiceMobile();
            MyApplication.servicePhone = servicePhone;
        }
    }

    /**
     * Runs on the main thread because it touches views. After a login it shows the logged-in
     * header and fetches the profile; it needs a non-null MyApplication.userBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (MyApplication.userBean != null && event != null) {
            rlNotLogin.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            presenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (event != null) {
            rlNotLogin.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            // With eatery status 1 cached, returning to the tab shows the cached
            // data. Any other status, or no bean yet, triggers a refetch.
            if (presenter != null) {
                // 商家状态为 1 时不再刷新
                if (mineUserBean == null || mineUserBean.getEateryStatus() != 1)
                    presenter.getUserInfo();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            if (presenter != null) {
                // 商家状态为 1 时不再刷新
                if (mineUserBean == null || mineUserBean.getEateryStatus() != 1)
                    presenter.getUserInfo();
            }
        }
    }

    @Override
    public void onEmpty() {
        smartRefresh.finishRefresh();
        LogoutUtil.logout(getActivity());
    }

    @Override
    public void onNetError() {
        smartRefresh.finishRefresh();
    }

}
