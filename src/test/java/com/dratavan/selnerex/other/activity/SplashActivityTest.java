package com.dratavan.selnerex.other.activity;

import android.widget.ImageView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.DemoCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static org.junit.Assert.assertNotNull;

/**
 * The splash picture: a start fetches the server's splash and keeps its picture; the next start shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void nextStartShowsTheSplashPictureTheServerGave() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !DemoCache.readSplashPicture().isEmpty());

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView picture = next.findViewById(R.id.iv_activity);
        idleUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }
}
