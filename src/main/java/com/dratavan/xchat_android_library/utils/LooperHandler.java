package com.dratavan.xchat_android_library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the given looper.
 */
public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
