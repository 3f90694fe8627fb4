/*
 * Every method builds its toast on MyApplication.getContext(), so callers need no Activity.
 */
package com.aldetra.ms.util.currency;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.aldetra.ms.MyApplication;

/**
 * Toasts on the application context. The plain methods run on the main thread; the Safe ones may
 * be called from any thread and post to it.
 */
public class ToastUtils {
    public static void showShortToast(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource id is resolved against the application context's resources.
     */
    public static void showShortToast(@StringRes int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(@StringRes int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastSafe(CharSequence text) {
        // Each call makes a Handler on the main looper and posts to it, so even on the main thread
        // the toast shows after the current work. The posting methods exist only for text, not for
        // resource ids.
        new Handler(Looper.getMainLooper()).post(() -> showShortToast(text));
    }

    public static void showLongToastSafe(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> showLongToast(text));
    }
}
