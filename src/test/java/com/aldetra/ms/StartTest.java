/*
 * Tests for startup and tab switching: the launcher intent opens SplashActivity, which shows the
 * version and after a delay opens MainActivity and finishes. In MainActivity, tabs show and hide
 * fragments that stay attached, and the order tab for a guest starts LoginActivity without
 * changing the shown tab.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.ui.dw.mine.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    /** The launcher opens SplashActivity, which shows the version and then opens MainActivity. */
    @Test
    public void launchShowsVersionThenMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView version = splash.findViewById(R.id.tv_version);
        // The version is formatted through the version_tag string resource, so the check does not
        // depend on how that resource frames the number.
        assertEquals(context.getString(R.string.version_tag, "1.0.0"), version.getText().toString());

        // Splash opens MainActivity only after a delay; idling 2100 ms of looper time lets it run.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A tab shows its fragment alone; the order tab asks a logged-out user to log in first. */
    @Test
    public void tabsSwitchAndOrderTabNeedsLogin() {
        // MainActivity is built without the launcher intent, so the user is logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        main.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        // Tabs hide and show fragments rather than replacing them, so every tab's fragment can be
        // found by id and checked with isHidden.
        assertFalse(fm.findFragmentById(R.id.fm_mine).isHidden());
        assertTrue(fm.findFragmentById(R.id.fm_home).isHidden());

        main.findViewById(R.id.tab_order).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refused order tab leaves the previous tab, mine, in view.
        assertTrue(fm.findFragmentById(R.id.fm_order).isHidden());
        assertFalse(fm.findFragmentById(R.id.fm_mine).isHidden());
    }
}
