/*
 * Runs the app from its launcher intent and saves a PNG of each bottom tab's screen to
 * target/screens. SplashActivity is built first; its delayed start of MainActivity is let through
 * by idling the looper, and MainActivity is then built from that intent. Each tab is clicked in
 * turn; if the click starts login, the test logs in and clicks again. The looper is then idled so
 * loading can finish, and the decor view is drawn into a bitmap.
 */
package com.aldetra.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): the app from its launcher intent, SplashActivity then MainActivity, against the
 * shop API stand-in; a PNG of each bottom tab's screen goes to target/screens/. The order tab asks for
 * a login first, which is made through the real LoginActivity with the seed account.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Splash starts MainActivity after a delay; 2100 ms of looper time lets that delayed start
        // run.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_classify, R.id.tab_order, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // A started intent after a tab click means the tab asked for login; here only the
            // order tab does.
            Intent login = shadowOf(activity).getNextStartedActivity();
            if (login != null) {
                loginAs("13800000001");
                // The click is repeated once logged in, so the screenshot shows the tab itself and
                // not the logged-out state.
                activity.findViewById(tabs[i]).performClick();
            }
            settle();
            save(activity, "tab" + i + ".png");
        }
    }

    private static void settle() {
        // Loops for 1.5 s of wall time, each pass advancing looper time by 50 ms, so network
        // answers and animations get a chance to land.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
