/*
 * About screen that shows the installed app's version name and, on request, compares it with the
 * latest version from AboutPresenter. A tap on check shows progressDialog and starts the request;
 * setVersionInfo or onNetError hides the dialog. setVersionInfo then shows a popup that either
 * offers the download link, optional or forced, or says the app is current. The installed version
 * is read from PackageManager each time rather than stored.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.home.version.VersionBean;
import com.aldetra.ms.ui.dw.home.version.VersionPopup;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity implements AboutContract.View {

    @BindView(R.id.tv_code)
    TextView tvCode;

    private AboutPresenter presenter;

    public static void launch(Context context){
        Intent intent = new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_about);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.about_llm));
        // Reads this app's own PackageInfo; flags 0 suffice because only versionName is used. On
        // NameNotFoundException tvCode keeps the layout's text.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            tvCode.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic() {
        presenter = new AboutPresenter(this);
    }

    @OnClick({R.id.tv_check})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_check:
                // The dialog is shown before the request so it covers the wait; setVersionInfo and
                // onNetError are the places that hide it.
                progressDialog.show();
                presenter.getVersionInfo();

                break;
        }
    }



    @Override
    public void onNetError() {
        // The isShowing check makes a repeat dismissal harmless.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void setVersionInfo(final VersionBean bean) {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // A null bean or missing version info shows no popup at all; the dialog has already been
        // hidden above.
        if(bean == null || bean.getVersionInfo() == null){
            return;
        }

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            VersionPopup popup =  new VersionPopup(this);
            // Any difference between the version strings counts as an update, not only a higher
            // number. For example, installed "1.2.0" against server "1.1.9" still offers the
            // download.
            if(!versionName.equals(bean.getVersionInfo().getAppVersion())){
                // The callback opens the server's url with ACTION_VIEW, so the system picks the
                // app that handles it.
                popup.setCallback(() -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getVersionInfo().getUrl())));
                });
                // isForce 0 gives an optional update that closes on an outside tap or back press.
                // Any other value turns both off, so the popup cannot be dismissed that way.
                if(bean.getVersionInfo().getIsForce() == 0){
                    popup.setContent(bean.getVersionInfo().getContent(),false);
                    new XPopup.Builder(this)
                            .asCustom(popup)
                            .show();
                }else {
                    popup.setContent(bean.getVersionInfo().getContent(),true);
                    new XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(popup)
                            .show();
                }
            }else {
                // When the strings match, the same popup is reused in its no-update mode with a
                // short notice.
                popup.setNotVersion("提示","已经是最新版本了~");
                new XPopup.Builder(this)
                        .asCustom(popup)
                        .show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
