/*
 * Signs in, opens the main screen at the Me tab and reads every text the tab shows to find the
 * user's name, number and the Settings row. It then taps each row and checks which activity comes
 * next; a separate idle before each tap keeps the tab's fast-double-tap guard from dropping it.
 * The Noble row is tapped only after the config core has the noble URL, and the test checks that
 * this URL is the one passed to the web page.
 */
package com.dratavan.selnerex.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.family.view.activity.FamilyCreateActivity;
import com.dratavan.selnerex.ui.setting.SettingActivity;
import com.dratavan.selnerex.ui.user.UserQRActivity;
import com.dratavan.selnerex.ui.wallet.JewelActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab: Alice, signed in, sees her name and ID, and its rows (settings, wallet, my family, invite, noble) open their screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeFragmentTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void signedInUserSeesHerselfAndRowsOpenTheirScreens() {
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        // The fragment is looked up by its tag, and a missing fragment or view fails with a
        // NullPointerException.
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        // The texts come back joined with "|", so `contains` checks can match any label anywhere
        // in the tab.
        String shown = texts(me);
        // The number is read from the cached login info so the check matches whatever number the
        // server assigned.
        long no = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getSelnerexNo();
        // The joined texts are the failure message, showing what the tab actually displayed.
        assertTrue(shown, shown.contains("Alice") && shown.contains(String.valueOf(no)) && shown.contains("Settings"));
        assertNotNull(me.findViewById(R.id.iv_user_head));

        // Each `next` call takes the next activity started, so each tap has to be checked before
        // the next one is made.
        tap(me, R.id.me_item_setting);
        assertNotNull(next(SettingActivity.class));
        tap(me, R.id.me_item_wallet);
        assertNotNull(next(JewelActivity.class));
        tap(me, R.id.me_item_my_family);
        assertNotNull(next(FamilyCreateActivity.class));
        tap(me, R.id.me_item_invite);
        assertNotNull(next(UserQRActivity.class));
        // the Noble row opens the noble page the server's config names (loaded at the app's start)
        SignedInSupport.idleUntil(() -> CoreManager.get(IConfigCore.class).getH5Urls() != null
                && CoreManager.get(IConfigCore.class).getH5Urls().getNobleIntroUrl() != null);
        SignedInSupport.idle(600); // the tab drops a tap within 500 ms of the last one (ClickUtils.isFastDoubleClick)
        // This row is found by its label, not by an id.
        SignedInSupport.tap(me, main.getString(R.string.me_tab_noble));
        // The web activity has to receive exactly the configured URL in its "url" extra.
        assertEquals(CoreManager.get(IConfigCore.class).getH5Urls().getNobleIntroUrl(),
                nextIntent(CommonWebViewActivity.class).getStringExtra("url"));
    }

    /** The words the tab shows (its text views' texts). */
    private static String texts(View view) {
        // A TextView gives its text plus a "|" separator. A ViewGroup gives the texts of its
        // children in order, so "Alice" and "Settings" below it give "Alice|Settings|". Any other
        // view gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * The idle of 600 ms first lets more than the 500 ms guard pass since the previous tap.
     * `performClick` returns true only when a click listener ran, so a row with no handler fails
     * here. The idle of 300 ms after the tap lets the new activity's start be recorded.
     */
    private static void tap(View me, int row) {
        idle(600);
        assertTrue(me.findViewById(row).performClick());
        idle(300);
    }
}
