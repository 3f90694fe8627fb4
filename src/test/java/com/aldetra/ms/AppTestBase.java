/*
 * Base for the Robolectric tests that drive the app's screens against ShopServer, which is started
 * once per test class and reset to its seed data before each test. The before and after hooks
 * bracket every test: static app fields are cleared first, and afterwards in-flight OkHttp calls
 * are drained, ButterKnife clicks are re-enabled and EventBus's default instance is dropped. The
 * helpers all run the main looper themselves, because network answers are delivered there, and
 * `await` is the shared wait loop that `loginAs`, `awaitRequests` and `row` build on.
 * `PlaceGeocoder` is a Robolectric shadow for `Geocoder` that answers with fixed addresses.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.lzy.okgo.request.base.Request;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.ShopServer;

/** Runs the app in Robolectric against the shop API stand-in, started once on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // Runs once before the first test of each subclass; `resetState` then restores the seed
        // data before every test, so the server is never restarted between tests.
        ShopServer.start();
    }

    /** Every test starts from the seed data, and with the app's static state of a new process. */
    @Before
    public void resetState() {
        ShopServer.reset();
        // These fields are static, so a location, address or status that one test sets would
        // otherwise still be there when the next test starts.
        MyApplication.lat = MyApplication.lng = MyApplication.customAddress = MyApplication.customDetailAddress = null;
        MyApplication.wxCode = MyApplication.servicePhone = null;
        MyApplication.identifyStatus = MyApplication.audit = 0;
    }

    /**
     * Waits for the test's requests to end (their answers are dropped with the main looper's queue),
     * re-arms ButterKnife's clicks (it re-arms them in a task that the dropped queue may hold), and
     * gives the next test a new default EventBus, so that screens left from this test hear nothing.
     */
    @After
    public void finishTest() throws Exception {
        // Waits at most 500 × 10 ms = 5 s, and counts only running calls, not queued ones; a call
        // still running after that is left to finish on its own.
        for (int i = 0; i < 500 && dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        // `enabled` is a static field, so `set(null, …)` needs no instance; if ButterKnife renamed
        // it, `getDeclaredField` would throw and fail the test here.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance null, the next `EventBus.getDefault()` builds a new bus with no
        // subscribers.
        bus.set(null, null);
    }

    /** Runs the main looper until the app's requests have all been answered. */
    public static void awaitRequests() {
        // Both counts must be zero and the looper idle, because a call that has just ended may
        // still have posted its callback to the main looper.
        await(() -> dispatcher().runningCallsCount() + dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Dispatcher dispatcher() {
        try {
            // OkGo keeps its OkHttpClient in a static `CLIENT` field of `Request`; if that field
            // is missing the reflection error is rethrown as IllegalStateException.
            Field client = Request.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the real LoginActivity (seed accounts use the password 123456). */
    public static void loginAs(String mobile) {
        // `setup()` takes the activity through create, start and resume, so its views exist before
        // they are typed into.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        // Login has succeeded only once the app has stored the user bean from the server's answer;
        // a wrong mobile number fails the test after the 10 s timeout.
        await(() -> MyApplication.userBean != null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void await(BooleanSupplier condition) {
        // Each pass runs every due main-looper task, checks the condition, then sleeps 10 ms so
        // OkHttp's threads can post answers; after 10 s `fail` throws an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Clicks and lets the main looper run, as a user's next tap would find it (ButterKnife re-arms its clicks there). */
    public static void click(View view) {
        view.performClick();
        // Tasks the click posted, such as ButterKnife re-enabling clicks, run now, so a second
        // click right after is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn down (or up) a view from one height to another: a pull-to-refresh or a load-more. */
    public static void drag(View view, int fromY, int toY) {
        // All four events share one down time and event time, and x is fixed at 100; for example,
        // fromY 100 and toY 500 give DOWN at 100, MOVE at 300, MOVE at 500 and UP at 500.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    /**
     * Throws ClassCastException if the view with this id is not an EditText.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        // Searches the whole window, so ids inside fragments are found as well.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of a view under root; null while root is not there yet. */
    public static String text(View root, int id) {
        // If no view has this id under root, `findViewById` returns null and the call throws
        // NullPointerException.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at an adapter position once its data has arrived and a frame has laid it out. */
    public static View row(RecyclerView rv, int position) {
        await(() -> {
            // Advancing the clock by 20 ms lets layout and frame callbacks run; without that the
            // holder is never bound, even after the data has arrived.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again because `await` only yields a boolean.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the app started (permission requests skipped), checked to be of this type; type null for one outside the app. */
    public static Intent started(Class<?> type) {
        // `getNextStartedActivity` removes each intent it returns, so skipped permission requests
        // are gone for later calls.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()))
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When a type is given and nothing was started, `next` is null and this line throws
        // NullPointerException.
        if (type != null) assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The device's geocoder (a network service here), in Xiamen: names the place at a point, finds a place by its name. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Reporting a geocoder as present keeps code that checks `Geocoder.isPresent()` from
         * skipping the lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The name depends only on latitude: 24.48 gives the first street name, and 24.6 gives
            // the second.
            return Collections.singletonList(place(lat < 24.5 ? "马青路" : "江头北路", lat, lng));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // The listener is called at once on the calling thread, always with the point 24.48,
            // 118.09, whatever name was asked for.
            listener.onGeocode(Collections.singletonList(place(name, 24.48, 118.09)));
        }

        /**
         * The address line is the fixed province, city and district text followed by the name, so
         * tests can match the full line.
         */
        private static Address place(String name, double lat, double lng) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("福建省");
            a.setLocality("厦门市");
            a.setSubLocality("湖里区");
            a.setFeatureName(name);
            a.setAddressLine(0, "福建省厦门市湖里区" + name);
            a.setLatitude(lat);
            a.setLongitude(lng);
            return a;
        }
    }
}
