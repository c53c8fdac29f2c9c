/*
 * A thin facade whose five overloads forward unchanged to the matching ToastUtils.show. Skipping
 * of empty text, the default short duration and posting to the main thread all come from there.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;

/**
 * The same toasts as ToastUtils, under the name some screens use.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void show(int resId) {
        ToastUtils.show(resId);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }

    public static void show(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    public static void show(Context context, CharSequence text, int duration) {
        ToastUtils.show(context, text, duration);
    }
}
