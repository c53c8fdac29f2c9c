package com.dratavan.selnerex;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.base.ModelHelper;

import java.time.Duration;

import stubserver.Store;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The items part's tests: signing in through the app's login call, waiting for server answers, reading the screen. */
public final class ItemsTestSupport {

    private ItemsTestSupport() {
    }

    /**
     * Signs in through the app's own login call (the seeded users' password is 123456), as a user who has
     * completed the profile (the app asks others for nick and avatar first).
     */
    public static void signIn(String phone) {
        Store.User user = StartApp.server().store().findByAccount(phone);
        if (user.avatar == null || user.avatar.isEmpty()) {
            user.avatar = "avatar.png";
        }
        AtomicBoolean done = new AtomicBoolean();
        ModelHelper.getModel(IAuthModel.class).login(phone, null, "123456").subscribe((uid, e) -> done.set(true));
        waitFor(done::get);
        // the screens read the signed-in user's profile, which the app fetches after login
        IUserModel users = ModelHelper.getModel(IUserModel.class);
        waitFor(() -> users.getCacheLoginUserInfo() != null
                && users.getCacheLoginUserInfo().getUid() == AuthModel.get().getCurrentUid());
    }

    /** Creates the manifest's content providers (the Facebook SDK's set-up), as the start does. */
    public static void startProviders() {
        StartApp.startProviders(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds; fails after 20 s (a loaded machine). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the activity shows the text; the failure names the texts it shows. */
    public static void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            throw new AssertionError("\"" + text + "\" not shown; shown:" + texts);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text view whose text contains the given text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
