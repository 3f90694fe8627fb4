package com.aldetra.ms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.ShopServer;

/** Runs the app in Robolectric against the shop API stand-in, started once on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        ShopServer.start();
    }

    /** Every test starts from the seed data, and with the app's static state of a new process. */
    @Before
    public void resetState() {
        ShopServer.reset();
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
        for (int i = 0; i < 500 && dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the app's requests have all been answered. */
    public static void awaitRequests() {
        await(() -> dispatcher().runningCallsCount() + dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Dispatcher dispatcher() {
        try {
            Field client = Request.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the real LoginActivity (seed accounts use the password 123456). */
    public static void loginAs(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> MyApplication.userBean != null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void await(BooleanSupplier condition) {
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
}
