/*
 * Tests for MainActivity's startup work and app updates. They cover locating the user once
 * permissions are granted, toasts for denied permissions, the first back press, and the update
 * dialog in both its optional and forced forms. Location results live in static MyApplication
 * fields, which stay set for the whole JVM, so forgetLocation clears them after each test.
 */
package com.aldetra.ms;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.setting.AboutActivity;
import com.aldetra.ms.ui.dw.mine.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ShopServer;

public class StartupTest extends AppTestBase {

    /**
     * lat, lng, the custom addresses and audit are static, so without this reset one test's
     * location would carry into the next.
     */
    @After
    public void forgetLocation() {
        MyApplication.lat = MyApplication.lng = MyApplication.customAddress = MyApplication.customDetailAddress = null;
        MyApplication.audit = 0;
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void grantPermissionsAndLocate() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before MainActivity starts, so it locates at once instead of
        // asking.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.4899);
        fix.setLongitude(118.1263);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager returns this GPS fix as the last known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // audit turns to 1 once a location has been found; deniedPermissionsAreToasted shows it
        // stays 0 otherwise.
        assertEquals(1, MyApplication.audit);
        assertEquals("马青路", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // The latitude is stored as text, exactly as it was set.
        assertEquals("24.4899", MyApplication.lat);
    }

    @Test
    public void deniedPermissionsAreToasted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permissions are granted here, so MainActivity asks for them on start; the request is
        // captured to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers the captured request with every permission denied, using its own request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        ShadowLooper.idleMainLooper();
        // Each denied group gets its own toast, and no location is taken.
        assertTrue(ShadowToast.showedToast("拒绝定位权限") && ShadowToast.showedToast("拒绝读写权限") && ShadowToast.showedToast("拒绝联系人权限"));
        assertEquals(0, MyApplication.audit);
    }

    /** The second press within 2 s calls System.exit(0), which would end the test JVM: only the first is run. */
    @Test
    public void exitWithDoubleBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updateTheApp() {
        // Publishes an optional release (false) with its release notes for the update check.
        ShopServer.release("1.1.0", false, "1. 新增再来一单");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增再来一单", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        // An optional update can be dismissed, so cancel is visible.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_cancel).getVisibility());
        popup.findViewById(R.id.tv_sure).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Confirming opens the download URL in a browser and dismisses the popup.
        assertEquals(MsUrl.downLoad, browser.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aboutSaysNewestAndAForcedUpdateCannotBeDismissed() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_about).performClick();
        // About is reached through Setting so it gets the intent Setting starts.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_code)).getText().toString());
        about.findViewById(R.id.tv_check).performClick();
        // Checking shows progressDialog first; the wait ends once a different dialog is the
        // latest.
        await(() -> ShadowDialog.getLatestDialog() != about.progressDialog);
        Dialog newest = ShadowDialog.getLatestDialog();
        assertEquals("已经是最新版本了~", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        // The up-to-date notice has no buttons, and the progress dialog is gone.
        assertEquals(View.GONE, newest.findViewById(R.id.ll_button).getVisibility());
        assertFalse(about.progressDialog.isShowing());

        // Publishes a forced release (true), newer than the app's 1.0.0.
        ShopServer.release("2.0.0", true, "必须更新");
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.tv_check).performClick();
        // The wait must skip both the earlier notice and the progress dialog to land on the new
        // result.
        await(() -> ShadowDialog.getLatestDialog() != newest && ShadowDialog.getLatestDialog() != about.progressDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("必须更新", ((TextView) forced.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.tv_cancel).getVisibility());
        // A forced update hides cancel and cannot be dismissed with back.
        assertFalse(shadowOf(forced).isCancelable());
    }
}
