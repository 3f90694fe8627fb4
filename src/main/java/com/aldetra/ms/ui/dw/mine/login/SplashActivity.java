/*
 * Shows the splash image and app version, then opens MainActivity and finishes. The static
 * isFirstOpen flag lasts as long as the process, so the two-second fade plays only the first time.
 * Any later splash in the same process goes straight to MainActivity.
 */
package com.aldetra.ms.ui.dw.mine.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Set false only in onAnimationEnd.
     */
    public static boolean isFirstOpen = true;

    @Override
    protected void loadViewLayout() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
        // Sets this activity's entry transition before the layout is shown.
        overridePendingTransition(R.anim.fade_in1, R.anim.fade_out2);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Binding runs before this check, so the early path skips only the version label and
        // animation.
        if (!isFirstOpen) {
            chooseType();
            return;
        }
        try {
            PackageManager manager = getPackageManager();
            // Flag 0 requests no extra package data, and only versionName is read. If the lookup
            // fails, the exception is just logged and the label keeps its layout text.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            tvVersion.setText(getString(R.string.version_tag, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fades the image from 30% to full opacity over 2000 ms; chooseType runs when the fade
        // ends.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2000);
        img.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFirstOpen = false;
                chooseType();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected void processLogic() {

    }


    private void chooseType() {
        MainActivity.launch(SplashActivity.this);
        // Finishing removes the splash, so Back from MainActivity does not return here.
        finish();
    }
}
