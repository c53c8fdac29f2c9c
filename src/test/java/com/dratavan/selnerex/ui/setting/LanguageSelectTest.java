/*
 * Two tests tap Save on the language screen under a security manager that turns System.exit into a
 * SecurityException, then check the saved language, the alarm and the killed process. The first
 * reaches the screen from the settings row and checks the radio choice. The second signs in and
 * holds the server's answer to the profile update behind a latch, to show that the new region is
 * sent and answered before the app exits. Both put back the previous security manager in finally.
 */
package com.dratavan.selnerex.ui.setting;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.RadioButton;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.other.activity.SplashActivity;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A language picked in the settings is saved and the app restarts into the splash screen. The app
 * restarts as Android apps do: an alarm reopens SplashActivity, then it kills its process and calls
 * System.exit; here the exit is refused (it would end the test JVM) and the test checks each step.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LanguageSelectTest {

    @BeforeClass
    public static void start() throws IOException {
        AccountTestSupport.startServer();
    }

    @Before
    public void host() {
        SignedInSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    /** Refuses System.exit while the restart runs, so the JVM stays up. */
    @SuppressWarnings("removal")
    private static final class NoExit extends SecurityManager {
        /**
         * Left empty so every check other than exit passes; a plain SecurityManager would check
         * each permission against the policy and could refuse ordinary work the app and test do.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, so the test can check that the app exited with
            // code 1.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void pickedLanguageIsSavedAndTheAppRestarts() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.switch_language));
        // The row only asks for the language screen; Robolectric does not launch it, so the test
        // builds that screen itself next.
        assertEquals(LanguageSelectActivity.class.getName(), AccountTestSupport.nextStarted(settings));
        LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        tapSeen(root, screen.getString(R.string.language_arabic));
        // Arabic, then Turkish: the second tap must uncheck the first, leaving Turkish alone
        // checked.
        tapSeen(root, screen.getString(R.string.language_turkish));
        assertTrue(((RadioButton) seen(root, screen.getString(R.string.language_turkish))).isChecked());
        assertFalse(((RadioButton) seen(root, screen.getString(R.string.language_arabic))).isChecked());
        assertFalse(((RadioButton) seen(root, screen.getString(R.string.language_english))).isChecked());
        Thread.sleep(600); // the save action ignores a tap within 500 ms of the last one

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            tapSeen(root, screen.getString(R.string.save));
            // Reached only if Save returns without calling System.exit.
            fail("the app did not exit to restart");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }

        // The pick was saved as the code tr, the Turkish choice tapped above.
        assertEquals("tr", MultiLanguageUtil.getInstance().getLanguageCode());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // The alarm's PendingIntent must reopen SplashActivity, the first step of the restart.
        assertEquals(SplashActivity.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @SuppressWarnings("removal")
    public void theNewRegionReachesTheServerBeforeTheAppRestarts() throws InterruptedException {
        SignedInSupport.loginAndLoad("13800000001", null, "12345678");
        IUserModel users = ModelHelper.getModel(IUserModel.class);
        // A non-empty nick shows that the signed-in user's info is cached before the language
        // changes.
        assertFalse(users.getCacheLoginUserInfo().getNick().isEmpty());
        StubServer.Handler update = StartApp.server().handler("/user/v2/update");
        List<String> sent = new CopyOnWriteArrayList<>();
        CountDownLatch tapped = new CountDownLatch(1);
        StartApp.server().on("/user/v2/update", request -> {
            // the server answers only once the tap on Save has returned
            tapped.await(20, TimeUnit.SECONDS);
            StubServer.Answer answer = update.handle(request);
            // The region is recorded only after the real handler has answered, so sent lists
            // updates the server has finished.
            sent.add(request.param("region"));
            return answer;
        });
        LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        tapSeen(root, screen.getString(R.string.language_english));
        Thread.sleep(600); // the save action ignores a tap within 500 ms of the last one

        // what the server had been sent when the app exits to restart
        AtomicReference<List<String>> sentAtExit = new AtomicReference<>();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Only the first exit takes a snapshot, and the copy fixes sent as it stands at
                // that moment while the server thread may still add to it.
                sentAtExit.compareAndSet(null, new ArrayList<>(sent));
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit may come during the tap or later while idling, so a SecurityException here
            // is checked but not required.
            try {
                tapSeen(root, screen.getString(R.string.save));
            } catch (SecurityException exit) {
                assertEquals("exit 1", exit.getMessage());
            }
            // If the app had exited before this release, the snapshot would be empty and the final
            // assertion would fail.
            tapped.countDown();
            SignedInSupport.idleUntil(() -> sentAtExit.get() != null);
        } finally {
            System.setSecurityManager(before);
            // Signs out and waits for the cached user to clear, so later tests start without a
            // session.
            SignedInSupport.await(ModelHelper.getModel(IAuthModel.class).logout());
            SignedInSupport.idleUntil(() -> users.getCacheLoginUserInfo() == null);
        }
        // Exactly one update, with region en for English, had been handled by the time the app
        // exited.
        assertEquals(Collections.singletonList("en"), sentAtExit.get());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
