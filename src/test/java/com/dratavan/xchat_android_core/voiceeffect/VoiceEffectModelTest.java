/*
 * Runs VoiceEffectModel against the server StartApp starts before each test, with RxNet pointed at
 * UriProvider.JAVA_WEB_URL. The list of sound effects must arrive parsed and also be cached in
 * shared preferences, and a failing list request after a version change must not end in an
 * uncaught error on the test thread.
 */
package com.dratavan.xchat_android_core.voiceeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.observers.TestObserver;
import stubserver.StubServer;

/**
 * A model call through RxNet reaches the stand-in backend and its ServiceResult comes back parsed:
 * the room's sound effects, which the model also keeps for later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceEffectModelTest {

    @Before
    public void setUp() throws Exception {
        StartApp.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The app context is set before RxNet is built from the same application.
        BasicConfig.INSTANCE.setAppContext(app);
        RxNet.init(app).setBaseUrl(UriProvider.JAVA_WEB_URL);
    }

    @After
    public void tearDown() {
        StartApp.stopServer();
    }

    @Test
    public void soundEffectsComeFromTheServerAndAreKept() throws Exception {
        TestObserver<List<VoiceEffectBean>> observer = VoiceEffectModel.get().getVoiceEffectList().test();
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round
        // so results posted there reach the observer.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        observer.assertNoErrors();
        List<VoiceEffectBean> sounds = observer.values().get(0);
        // The count matches the sounds the server's store holds, and the first comes back named
        // Applause.
        assertEquals(StartApp.server().store().sounds.size(), sounds.size());
        assertEquals("Applause", sounds.get(0).getSoundName());
        // The list is also saved as text under VOICE_EFFECT_DATA.
        assertTrue(SharedPreferenceUtils.get("VOICE_EFFECT_DATA", "").toString().contains("Applause"));
    }

    @Test
    public void aNewSoundVersionWhoseListFailsDoesNotCrash() throws Exception {
        AtomicBoolean asked = new AtomicBoolean();
        // The list route fails with 500 and records that it was called.
        StartApp.server().on("/api/room/sound/listAll", request -> {
            asked.set(true);
            return StubServer.Answer.error(500, "down");
        });
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // RxJava hands errors that have no handler to the current thread's uncaught handler, so
        // collecting them here catches such a crash on this thread.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // A new version number is what starts the list request in this test.
            VoiceEffectModel.get().cacheVoiceEffectVersion("7");
            int settle = 50;
            // Stops on the first crash, or about 50 rounds after the server was asked so the
            // failure has time to be handled; settle only counts down once asked is true, e.g.
            // asked at round 20 ends the loop at round 70, and 500 rounds cap it.
            for (int i = 0; i < 500 && crashes.isEmpty() && (!asked.get() || settle-- > 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The previous handler is restored even if the wait throws.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(asked.get());
        // Any collected throwable fails the test and is printed in the message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
