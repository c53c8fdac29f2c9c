/*
 * Sends the start-up init request from IInitialModel to the server StartApp runs for the class,
 * checks that the answer decodes to InitInfo, and checks that a later call which does not insist
 * is refused.
 */
package com.dratavan.xchat_android_core.initial;

import android.os.Looper;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start configuration: /client/pb/init goes out and comes back as protobuf, once per start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InitialModelTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void initDecodesTheServersAnswerAndThenReportsItDone() throws InterruptedException {
        // The model comes from ModelHelper, as app code gets it.
        IInitialModel model = ModelHelper.getModel(IInitialModel.class);
        AtomicReference<Object> first = new AtomicReference<>();
        // The callback stores whichever comes, error or InitInfo, so the loop below can stop on
        // either.
        model.init(true).subscribe((info, e) -> first.set(e != null ? e : info));
        // Waits up to 8 seconds, running 100 ms of the paused main looper and then sleeping 50 ms
        // each round, so work posted to the main thread is delivered while the request runs
        // elsewhere.
        long end = System.currentTimeMillis() + 8000;
        while (first.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // An error or a timeout fails here: an error's class is not InitInfo, and a null result
        // throws on getClass.
        assertEquals(InitInfo.class, first.get().getClass());
        // a second start-up call that does not insist is refused with the "done" text
        String done = RuntimeEnvironment.getApplication().getString(R.string.request_success);
        model.init(false).test().assertError(e -> done.equals(e.getMessage()));
    }
}
