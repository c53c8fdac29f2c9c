package com.dratavan.selnerex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tests' stand-in server and the waits for its answers (the app calls it off the main thread). */
public final class AccountTestSupport {

    public static StubServer server;

    private AccountTestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StartApp.startServer();
        server = StartApp.server();
        return server;
    }

    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Runs the main looper until the condition holds (at most 20 s, for a loaded machine). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs in through the app's auth model, as PhoneLoginActivity does. */
    public static void login(String phone, String countryCode, String password) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        ModelHelper.getModel(IAuthModel.class).login(phone, countryCode, password)
                .subscribe((ok, error) -> {
                    failed.set(error);
                    done.set(true);
                });
        idleUntil(done::get);
        assertNull(String.valueOf(failed.get()), failed.get());
    }

    /** Logs in and waits for the user's info, as the Me tab loads it. */
    public static void loginAndLoad(String phone, String countryCode, String password) {
        login(phone, countryCode, password);
        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe((info, error) -> { });
        idleUntil(() -> ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null);
    }

    /** The host's part of the start (StartApp): the manifest's providers, media played silently. */
    public static void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        StartApp.startProviders(RuntimeEnvironment.getApplication());
    }

    /** True when a text view under the given one shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The activity the given one started next, by class name. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks every text view under view that shows text. */
    public static void tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first edit box under view, or null. */
    public static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText hit = editIn(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
