/*
 * Drives the main screen under Robolectric's paused looper, against the stub server started once
 * for the class. One test clicks each bottom tab and checks that its fragment, found by tag, is
 * visible. The other waits for the server's H5 settings, then clicks the sign entry and checks
 * which screen is launched and which url it is handed.
 */
package com.dratavan.selnerex;

import android.content.Intent;
import android.os.Looper;

import com.dratavan.selnerex.home.fragment.HomeMainFragment;
import com.dratavan.selnerex.ui.webview.CommonWebActivityDialog;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: each tab shows its page; the sign entry goes through Router to "/Jump/Pager/other/web_dialog",
 * which the generated route table maps to the web dialog screen, handed the page's url.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void eachTabShowsItsPage() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_msg_tab, R.id.main_attention_tab, R.id.main_me_tab, R.id.main_home_tab};
        String[] pages = {"MsgFragment", "FindTabFragment", "MeFragment", HomeMainFragment.TAG};
        // The tabs and pages arrays are paired by index; home comes last, so every click switches
        // away from the page shown before it.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // With the looper paused, the fragment switch the click posts runs only when the
            // looper idles; without this step, isVisible would see the old page.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pages[i], main.getSupportFragmentManager().findFragmentByTag(pages[i]).isVisible());
        }
    }

    @Test
    public void signEntryOpensTheWebDialogThroughItsRoute() throws InterruptedException {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server's settings (the H5 pages) arrive after the start
        for (int i = 0; i < 50 && CoreManager.get(IConfigCore.class).getH5Urls() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Drops the launches queued during start-up, so the next started activity is the one the
        // click opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.findViewById(R.id.dl_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivityDialog.class.getName(), opened.getComponent().getClassName());
        assertEquals(CoreManager.get(IConfigCore.class).getH5Urls().getSignUrl(), opened.getStringExtra("url"));
    }
}
