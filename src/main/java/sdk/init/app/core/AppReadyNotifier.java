package sdk.init.app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavan.xchat_android_library.base.ValueCallback;

/**
 * Runs work once the app is ready. The app is ready when its start-up has run, which is when the
 * main thread turns to its queue again, so the callback goes onto the main thread's queue.
 */
public final class AppReadyNotifier {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppReadyNotifier() {
    }

    public static void whenReady(Context context, ValueCallback<Object> callback) {
        MAIN.post(() -> callback.onValue(context.getApplicationContext()));
    }
}
