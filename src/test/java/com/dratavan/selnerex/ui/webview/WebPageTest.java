/*
 * Checks the in-app web screens under Robolectric against a stub server started once for the
 * class; each test starts the providers, signs in and opens a page from a bare activity. One test
 * reads the JavaScript interface registered as "androidJsObj" and calls it directly. Another feeds
 * links to the web view client of both the full-screen page and the dialog's fragment page. A
 * third makes the upload fail while a recording is stopped, and the last checks the title colour.
 * Screens are built from the intents their launchers record, since Robolectric does not start
 * them.
 */
package com.dratavan.selnerex.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.event.DiamondRecordEvent;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;

import stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.FutureTask;

import static com.dratavan.selnerex.ItemsTestSupport.signIn;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MeFragment's level item opens the in-app web page (CommonWebViewActivity.launch on UriProvider's level
 * page); the page talks to the app through the bridge the screen registers as "androidJsObj".
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPageTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void levelPageOpensAndItsBridgeReadsTheUserAndOpensTheChargePage() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        signIn("13800000001");
        // A plain activity is enough to launch from; only the intent it records is used.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.launch(me, UriProvider.getUserLevelUrl());
        Intent open = shadowOf(me).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, open).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The shadow keeps the last URL handed to the web view, and the test checks it for the
        // level module's path. That URL also serves as the failure message.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("modules/level/userLevel.html"));

        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("androidJsObj");
        // The bridge returns the signed-in user's id as a string, so the expected value goes
        // through String.valueOf.
        assertEquals(String.valueOf(AuthModel.get().getCurrentUid()), bridge.getUid());
        bridge.openChargePage();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLinkToAnOutsidePageOpensOutsideAndTheAppsOwnPagesLoadInPlace() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        signIn("13800000001");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.launch(me, UriProvider.getUserLevelUrl());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        assertLinksFollowed(page, page.findViewById(R.id.webview));

        // the web dialog's page (WebViewFragment)
        Intent open = new Intent(me, CommonWebActivityDialog.class).putExtra("url", UriProvider.getUserLevelUrl());
        CommonWebActivityDialog dialog = Robolectric.buildActivity(CommonWebActivityDialog.class, open).setup().get();
        // The cast relies on the dialog fragment's view being the WebView itself. The test waits
        // first for that view and then for its first load before checking links.
        idleUntil(() -> dialog.getSupportFragmentManager().findFragmentById(R.id.container_web).getView() != null);
        WebView dialogPage = (WebView) dialog.getSupportFragmentManager().findFragmentById(R.id.container_web).getView();
        idleUntil(() -> shadowOf(dialogPage).getLastLoadedUrl() != null);
        assertLinksFollowed(dialog, dialogPage);
    }

    @Test
    public void aRecordingWhoseUploadFailsGivesThePageNoUrlAndIsDeleted() throws Exception {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        signIn("13800000001");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.launch(me, UriProvider.getUserLevelUrl());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("androidJsObj");
        // The normal upload handler is saved and put back in finally, so only this test sees
        // uploads fail with status 500.
        StubServer.Handler upload = StartApp.server().handler("/file/upload");
        StartApp.server().on("/file/upload", request -> StubServer.Answer.error(500, "busy"));
        try {
            assertTrue(bridge.startRecode());
            File recordings = new File(page.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "wewawa");
            // Recording writes into the app's music files folder under "wewawa"; one file there
            // means recording has begun.
            idleUntil(() -> recordings.list().length == 1);
            // the page's script calls the bridge on the web view's own thread
            FutureTask<String> stop = new FutureTask<>(bridge::stopRecode);
            new Thread(stop).start();
            idleUntil(stop::isDone);
            // The task's null result is what the page receives in place of a URL. Zero files
            // afterwards means the recording was removed.
            assertNull(stop.get());
            assertEquals(0, recordings.list().length);
        } finally {
            StartApp.server().on("/file/upload", upload);
        }
    }

    /** A page whose event keeps the default title colour shows its title in back_font (#333333). */
    @Test
    public void aPageWithTheDefaultTitleColourShowsItsTitleInDarkGrey() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        signIn("13800000001");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.launchWithEvent(me, new DiamondRecordEvent());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The chrome client's title callback is called directly with "Diamonds".
        // getCurrentTextColor returns ARGB, so the expected colour carries the opaque 0xFF alpha.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Diamonds");
        assertEquals(0xFF333333, shownText(page.getWindow().getDecorView(), "Diamonds").getCurrentTextColor());
    }

    /** A link to another host opens in the browser, not in the page with the bridge; a link to the app's own page loads. */
    private static void assertLinksFollowed(Activity screen, WebView webView) {
        // An outside URL must leave the last loaded URL on the level page and start an ACTION_VIEW
        // intent for exactly that URL.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String outside = "https://elsewhere.example/page.html";
        client.shouldOverrideUrlLoading(webView, outside);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("modules/level/userLevel.html"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());

        // The app's help page URL, by contrast, is expected to load in the same web view.
        String own = UriProvider.getHelpPage();
        client.shouldOverrideUrlLoading(webView, own);
        assertEquals(own, shadowOf(webView).getLastLoadedUrl());
    }
}
