package com.dratavan.selnerex.other.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.dratavan.selnerex.MainActivity;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.DemoCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The splash picture: a start fetches the server's splash and keeps its picture; the next start shows it. A push's
 * launch hands its action on to Main.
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

    /** A push tapped while the app isn't running starts the splash with its action: Main opens the page once the user is in. */
    @Test
    public void aPushThatStartsTheAppOpensItsPageOnceTheUserIsIn() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        String web = StartApp.server().url() + "h5/nobleIntroUrl";
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("action", web).putExtra("actionType", "web");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();
        login("13800000001");
        assertEquals(web, next(CommonWebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
