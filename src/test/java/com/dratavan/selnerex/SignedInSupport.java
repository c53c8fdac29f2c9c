package com.dratavan.selnerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratavan.selnerex.home.fragment.MeFragment;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social and family tests' start: a seeded user (Alice 13800000001, Bob ...02, Carol ...03, password
 * 123456) signs in through the app's auth model against the stand-in server, then screens open the way the
 * app opens them; the waits run the main looper while the app's calls answer off the main thread.
 */
public final class SignedInSupport {

    private SignedInSupport() {
    }

    public static void login(String phone) {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        AtomicBoolean done = new AtomicBoolean();
        ModelHelper.getModel(IAuthModel.class).login(phone, null, "123456").subscribe((ok, error) -> done.set(true));
        idleUntil(done::get);
        idle(1000);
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
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

}
