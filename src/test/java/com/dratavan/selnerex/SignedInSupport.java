package com.dratavan.selnerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.selnerex.home.fragment.MeFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' start: a user (the seeded Alice 13800000001, Bob ...02, Carol ...03, password 12345678, or one a test
 * registers) signs in through the app's auth model against the stand-in server, then screens open the way the
 * app opens them; the waits run the main looper while the app's calls answer off the main thread.
 */
public final class SignedInSupport {

    private SignedInSupport() {
    }

    /** A seeded user signs in, once the manifest's providers are created; the app's answers to the login then arrive. */
    public static void login(String phone) {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        login(phone, null, "12345678");
        idle(1000);
    }

    /** Logs in through the app's auth model, as PhoneLoginActivity does; fails when the login fails. */
    public static void login(String phone, String countryCode, String password) {
        await(ModelHelper.getModel(IAuthModel.class).login(phone, countryCode, password));
    }

    /** Logs in and waits for the signed-in user's info, as the Me tab loads it. */
    public static void loginAndLoad(String phone, String countryCode, String password) {
        login(phone, countryCode, password);
        IUserModel users = ModelHelper.getModel(IUserModel.class);
        users.updateCurrentUserInfo().subscribe((info, error) -> { });
        idleUntil(() -> users.getCacheLoginUserInfo() != null
                && users.getCacheLoginUserInfo().getUid() == AuthModel.get().getCurrentUid());
    }

    /** The host's part of the start (StartApp): the manifest's providers, media played silently. */
    public static void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        StartApp.startProviders(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (about 20 s at most, for a loaded machine; the clock here is the looper's). */
    public static void idleUntil(BooleanSupplier done) {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 1500 && !held; i++) {
            step();
            held = done.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    /** Runs the main looper for about the given time, letting the server's answers arrive. */
    public static void idle(long ms) {
        for (long i = 0; i < ms / 10; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // a real pause (the sandbox's clocks are the looper's), for the server's answers to come
        LockSupport.parkNanos(10_000_000L);
    }

    /** The value of a call whose answer comes on the main thread, which is idled meanwhile; fails on an error. */
    public static <T> T await(Single<T> single) {
        Object[] out = new Object[2];
        single.subscribe(v -> out[0] = v, e -> out[1] = e);
        idleUntil(() -> out[0] != null || out[1] != null);
        if (out[1] != null) {
            throw new AssertionError(out[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    /** Opens the main screen on the given tab, as the user taps it (R.id.main_msg_tab, R.id.main_me_tab ...). */
    public static MainActivity mainAt(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(tabId).performClick();
        idle(1000);
        return main;
    }

    /** Taps a row of the Me tab (R.id.me_item_my_family, R.id.iv_edit ...), as the user does. */
    public static void tapMeItem(MainActivity main, int id) {
        View row = ((MeFragment) main.getSupportFragmentManager().findFragmentByTag("MeFragment")).getView().findViewById(id);
        if (!row.performClick()) {
            throw new AssertionError("the Me tab's row does not answer a tap");
        }
    }

    /** Builds the given screen once the app has started it (screens it started before are passed over), as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** The intent of the next screen of that type the app started (screens it started before are passed over). */
    public static Intent nextIntent(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The texts the given view tree shows (visible TextViews), for what the user sees. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view of the tree showing exactly the text (direction marks aside), or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().replace("\u200E", ""))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the text, or null. */
    public static View rowShowing(View root, String text) {
        View view = shownText(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps the shown text as a user does: the nearest view holding it that answers a click. */
    public static void tap(View root, String text) {
        View view = shownText(root, text);
        assertTrue("shown: " + text + " in " + shownTexts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
