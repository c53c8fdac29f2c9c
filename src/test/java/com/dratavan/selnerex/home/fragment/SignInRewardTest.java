package com.dratavan.selnerex.home.fragment;

import android.os.Looper;
import android.webkit.WebView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.webview.CommonWebActivityDialog;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.webview.WebViewJsBridge;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's check-in row asks the server whether the user signed today and opens the configured sign page
 * in the web dialog; the page signs and tells the app through its bridge; then the same row, the main screen's sign
 * button and the earn row open the daily task page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInRewardTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void signPageOpensUntilSignedThenTheDailyTasks() throws IOException {
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        String h5 = StartApp.server().url() + "h5/";
        // the server's settings (the H5 pages' addresses) arrive after the config core is first asked
        idleUntil(() -> CoreManager.get(IConfigCore.class).getH5Urls() != null);

        tapMeItem(main, R.id.me_item_check_in);
        CommonWebActivityDialog sign = next(CommonWebActivityDialog.class);
        // the dialog's web fragment is the page's web view
        idleUntil(() -> sign.getSupportFragmentManager().findFragmentById(R.id.container_web).getView() != null);
        WebView page = (WebView) sign.getSupportFragmentManager().findFragmentById(R.id.container_web).getView();
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(h5 + "signUrl"));

        // what the served sign page's script does on its button: sign in, then tell the app
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(page).getJavascriptInterface("androidJsObj");
        assertTrue(get(h5 + "signUrl", "GET").contains("signInSuccess"));
        assertTrue(get(StartApp.server().url() + "sign/sign?uid=" + bridge.getUid() + "&ticket=" + bridge.getTicket(), "POST")
                .contains("\"code\":200"));
        bridge.jsCallNative("{\"module\":\"data\",\"method\":\"signInSuccess\"}");
        shadowOf(Looper.getMainLooper()).idle();

        idle(1100);
        tapMeItem(main, R.id.me_item_check_in);
        assertDailyTasks(next(CommonWebViewActivity.class), h5);
        main.findViewById(R.id.dl_sign).performClick();
        assertDailyTasks(next(CommonWebViewActivity.class), h5);
        idle(600); // the Me tab drops a second tap within 500 ms
        tapMeItem(main, R.id.me_item_earn_coin);
        assertDailyTasks(next(CommonWebViewActivity.class), h5);
    }

    /** The native sign-in page (nothing in the app opens it; from its own start): each reward row shows its own day, received or not. */
    @Test
    public void theSignInPagesRewardsShowTheirOwnDays() {
        long carol = StartApp.server().store().findByAccount("13800000003").uid;
        stubserver.SignInArea.records(StartApp.server().store())
                .computeIfAbsent(carol, u -> new stubserver.SignInArea.Record()).receivedRewards.add(2L); // the 7-day reward
        login("13800000003");
        com.dratavan.selnerex.radish.signin.SignInActivity.start(mainAt(R.id.main_me_tab));
        com.dratavan.selnerex.radish.signin.SignInActivity page = next(com.dratavan.selnerex.radish.signin.SignInActivity.class);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rv_reward_list);
        idleUntil(() -> list.getChildCount() == 3);
        idle(1000);
        java.util.List<String> days = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            android.widget.TextView day = row.findViewById(R.id.tv_reward_number);
            if (!day.isShown()) {
                day = row.findViewById(R.id.tv_reward_number_big);
            }
            days.add(((android.widget.TextView) row.findViewById(R.id.tv_reward_description)).getText() + " " + day.getText());
        }
        assertEquals("[Gold x100 3, " + page.getString(R.string.signed_in) + " 7, Gold x1000 15]", days.toString());
    }

    private static void assertDailyTasks(CommonWebViewActivity page, String h5) {
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(h5 + "dailyTaskUrl"));
    }

    private static String get(String url, String method) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
