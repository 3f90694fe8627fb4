/*
 * Hosts the four main tabs (home, classify, order and mine) as fragments declared in the layout,
 * showing one at a time under a row of tab buttons. On start it asks for location, storage and
 * phone-state permissions; if location is granted, it sets MyApplication.audit and posts a
 * location request on EventBus. The order tab needs a logged-in user; otherwise the login screen
 * opens instead. For request codes 100 to 102, a permanent denial shows a hint dialog whose
 * confirm button either asks again or opens the app's settings page. Two back presses within two
 * seconds end the process.
 */
package com.aldetra.ms.ui.dw.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.Constants;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.HintDialogFragment;
import com.aldetra.ms.widget.NativeTabButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity
    implements NativeTabButton.ShowFragment, HintDialogFragment.DialogFragmentCallback {

  /**
   * Request codes shared by onRequestPermissionsResult, doPositiveClick and getPermissionString.
   * STORAGE_PERMISSION_CODE + 1, that is 102, stands for the phone-state permission.
   */
  private static final int LOCATION_PERMISSION_CODE = 100;
  private static final int STORAGE_PERMISSION_CODE = 101;

  /**
   * Back presses closer together than waitTime milliseconds exit the app. touchTime starts at 0,
   * so the first press only shows the hint.
   */
  long waitTime = 2000;
  long touchTime = 0;
  /**
   * Starts this activity with FLAG_ACTIVITY_CLEAR_TOP. No index extra is added, so if the intent
   * reaches onNewIntent, tab 0 is shown.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * Sizes both arrays. The title and image arrays below must have this many entries, in the same
   * tab order.
   */
  private static final int FRAGMENT_COUNT = 4;
  private Fragment[] mFragments;
  private NativeTabButton[] mTabButtons;

  private int[] bottomTitle = {
          R.string.my_tab_home,
          R.string.my_tab_classify,
          R.string.my_tab_order,
          R.string.my_tab_mine};

  private int[] selectImg = {
          R.mipmap.bottom_home_on,
          R.mipmap.bottom_class_on,
          R.mipmap.bottom_order_on,
          R.mipmap.bottom_my_on};

  private int[] unSelectImg = {
          R.mipmap.bottom_home,
          R.mipmap.bottom_class,
          R.mipmap.bottom_order,
          R.mipmap.bottom_my
  };

  @Override
  protected void loadViewLayout() {
    ImmersionBar.with(this).
        statusBarDarkFont(true)
        .fitsSystemWindows(false)
        .statusBarColor(R.color.transparent)
        .init();
    // setContentView must come before initFragmentView, which looks up fragments and buttons in
    // this layout.
    setContentView(R.layout.activity_main);
    initFragmentView();
  }

  @Override
  protected void processLogic() {
    requestRxPermission(new RxPermissions(this));
    setFragmentShow(0);
  }

  private void initFragmentView() {
    mFragments = new Fragment[FRAGMENT_COUNT];
    mTabButtons = new NativeTabButton[FRAGMENT_COUNT];
    // The fragments are found by id in the inflated layout rather than created here, so all four
    // exist from the start and switching tabs only hides and shows them.
    mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fm_home);
    mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fm_classify);
    mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fm_order);
    mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fm_mine);
    mTabButtons[0] = findViewById(R.id.tab_home);
    mTabButtons[1] = findViewById(R.id.tab_classify);
    mTabButtons[2] = findViewById(R.id.tab_order);
    mTabButtons[3] = findViewById(R.id.tab_mine);
    for (int i = 0; i < mTabButtons.length; i++) {
      // Each button gets its position, matching the fragment at the same index in mFragments.
      mTabButtons[i].setIndex(i);
      mTabButtons[i].setTitle(getString(bottomTitle[i]));
      mTabButtons[i].setSelectedImage(getResources().getDrawable(selectImg[i]));
      mTabButtons[i].setUnselectedImage(getResources().getDrawable(unSelectImg[i]));
    }

  }

  @Override
  public void setFragmentShow(int i) {
    // The order tab, index 2, needs a user with a token; every other index is shown
    // unconditionally. For example, index 2 with no user launches LoginActivity and leaves the
    // current tab unchanged, while index 1 is shown at once.
    if ((MyApplication.userBean != null && MyApplication.userBean.getToken() != null) || i != 2) {
      for (int j = 0; j < FRAGMENT_COUNT; j++) {
        // Every fragment is hidden and every button deselected, each in its own transaction,
        // before the chosen one is shown, so only the chosen tab ends up visible.
        getSupportFragmentManager().beginTransaction().hide(mFragments[j]).commit();
        mTabButtons[j].setSelectedButton(false);
      }
      getSupportFragmentManager().beginTransaction().show(mFragments[i]).commit();
      mTabButtons[i].setSelectedButton(true);
    } else {
      LoginActivity.launch(this);
    }
  }

  /**
   * 请求权限
   */
  @SuppressLint("CheckResult")
  private void requestRxPermission(RxPermissions rxPermissions) {
    // requestEach emits one result per permission name, so each branch below runs once, for its
    // own permission.
    rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
            .subscribe(permission -> { // will emit 1 Permission object
              if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //定位
                if (permission.granted) {
                  // Only the location grant changes app state; the storage and phone-state results
                  // are only logged or shown as toasts.
                  MyApplication.audit = 1;
                  EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
                } else {
                  //拒绝定位权限
                  ToastUtils.showLongToastSafe("拒绝定位权限");
                }
              } else if (permission.name
                      .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //读写
                if (permission.granted) {
                  Log.e(TAG, "获取读写权限成功");
                } else {
                  //拒绝读写权限
                  ToastUtils.showLongToastSafe("拒绝读写权限");
                }
              } else if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                //读取手机状态权限
                if (permission.granted) {
                  Log.e(TAG, "获取联系人权限成功");
                } else {
                  ToastUtils.showLongToastSafe("拒绝联系人权限");
                }
              }
            });
  }

  @Override
  public void onBackPressed() {
    long currentTime = System.currentTimeMillis();
    // For example, a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms comes
    // 1500 ms later, which is under 2000, so the activity finishes and System.exit ends the whole
    // process.
    if ((currentTime - touchTime) >= waitTime) {
      ToastUtils.showShortToastSafe("再按一次退出");
      touchTime = currentTime;
    } else {
      finish();
      System.exit(0);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NotNull String[] permissions,
                                         @NotNull int[] grantResults) {
    switch (requestCode) {
      case LOCATION_PERMISSION_CODE:
        // Only grantResults[0] is read because each re-request from doPositiveClick asks for a
        // single permission. An empty array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.i("MY", "定位权限已获取");
          EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
        } else {
          Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
          Log.i("MY", "定位权限被拒绝");
          // Once a denied permission no longer gets a rationale, the user has chosen not to be
          // asked again. A hint dialog carrying the same request code then leads to
          // doPositiveClick.
          if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                  Manifest.permission.ACCESS_FINE_LOCATION)) {
            HintDialogFragment hintDialogFragment
                    = HintDialogFragment.newInstance("应用需要定位权限",
                    "应用需要定位权限才能使用,请允许定位权限", requestCode);
            hintDialogFragment.show(getSupportFragmentManager(),
                    HintDialogFragment.class.getSimpleName());
            Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
          }
        }
        break;
      case STORAGE_PERMISSION_CODE:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.e(TAG, "存储权限已获取");
        } else {
          Toast.makeText(this, "存储权限被拒绝", Toast.LENGTH_SHORT).show();
          Log.i("MY", "定位权限被拒绝");
          if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HintDialogFragment hintDialogFragment
                    = HintDialogFragment.newInstance("应用需要存储权限",
                    "应用需要存储权限才能使用，请允许存储权限", requestCode);
            hintDialogFragment.show(getSupportFragmentManager(),
                    HintDialogFragment.class.getSimpleName());
            Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
          }
        }
        break;
      case STORAGE_PERMISSION_CODE + 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.i("MY", "定位权限已获取");
        } else {
          Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
          Log.i("MY", "定位权限被拒绝");
          if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                  Manifest.permission.ACCESS_FINE_LOCATION)) {
            HintDialogFragment hintDialogFragment
                    = HintDialogFragment.newInstance("应用需要权限",
                    "应用需要读取联系人权限才能使用,请允许权限", requestCode);
            hintDialogFragment.show(getSupportFragmentManager(),
                    HintDialogFragment.class.getSimpleName());
            Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
          }
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The tab comes from the intent's index extra, defaulting to 0, and index 2 still goes through
    // the login check.
    setFragmentShow(intent.getIntExtra("index", 0));
  }

  @Override
  public void doPositiveClick(int requestCode) {
    // An unknown request code yields an empty string, and the click then does nothing.
    String permission = getPermissionString(requestCode);
    if (!TextUtils.isEmpty(permission)) {
      // While a rationale may still be shown, the system prompt can appear again, so the
      // permission is re-requested with the same code and the answer returns to
      // onRequestPermissionsResult. Otherwise only the settings page can grant it.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
      } else {
        // Never askAgain 点击了拒绝和不再提醒，只能打开设置页面了
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
      }
    }
  }

  @Override
  public void doNegativeClick(int requestCode) {

  }

  private String getPermissionString(int requestCode) {
    // Stays empty for any code outside 100 to 102.
    String permission = "";
    switch (requestCode) {
      case LOCATION_PERMISSION_CODE:
        permission = Manifest.permission.ACCESS_FINE_LOCATION;
        break;
      case STORAGE_PERMISSION_CODE:
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        break;
      case STORAGE_PERMISSION_CODE + 1:
        permission = Manifest.permission.READ_PHONE_STATE;
        break;
      default:
        break;
    }
    return permission;
  }
}
