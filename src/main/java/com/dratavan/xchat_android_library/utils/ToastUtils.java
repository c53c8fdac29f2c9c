/*
 * Every overload and alias ends in show(Context, CharSequence, int). That method drops a null
 * context or empty text and switches to the application context. It then shows the toast directly
 * on the main thread, or posts it there from any other thread. Overloads without a context use
 * BasicConfig's application context. Resource ids are turned into text before that final call.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Shows a toast on the main thread; empty texts are skipped.
 */
public final class ToastUtils {

    /**
     * One Handler on the main looper, created when the class loads, carries toasts from background
     * threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        show(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // getString runs on the calling thread before the empty check, so an unknown id throws
        // Resources.NotFoundException here instead of being skipped.
        show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Using the application context means a posted toast does not refer to an Activity. The
        // fallback covers a context whose getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            // Posted toasts appear later, in posting order; the lambda captures app, text and
            // duration as they were at the call.
            MAIN.post(() -> Toast.makeText(app, text, duration).show());
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }
}
