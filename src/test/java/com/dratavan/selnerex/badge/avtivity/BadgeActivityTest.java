package com.dratavan.selnerex.badge.avtivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.badge.widget.BadgeIntroActivity;
import com.dratavan.selnerex.ui.user.UserBadgeWallActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BadgeArea;
import stubserver.Store;

import static com.dratavan.selnerex.ItemsTestSupport.readable;
import static com.dratavan.selnerex.ItemsTestSupport.touch;
import static com.dratavan.selnerex.ItemsTestSupport.waitForText;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's badge row opens the badge screen with the server's badges, a badge's detail shows the way to
 * its next level, the help action the introduction page; a slot's dialog lists the badges the
 * user has earned, tapping one wears it in that slot, and the slot's remove mark takes it off again; another user's
 * profile opens the wall of the badges he wears, the own profile the badge screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aBadgeIsWornInASlotAndTakenOff() {
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_badge);
        BadgeActivity badges = next(BadgeActivity.class);
        waitForText(badges, "Wealth");
        // a badge's detail: how far the user's gold (1000) is from its next level (5000)
        tap(badges.getWindow().getDecorView(), "Wealth");
        idle(300);
        waitForText(badges, "4000 more to the next level");
        ScreenSupport.picture("badge_detail", badges.getWindow().getDecorView());
        // its three levels' names read on the dark detail
        assertEquals(3, readable(badges.getWindow().getDecorView(), badges.findViewById(R.id.badge_view), "Wealth"));
        touch(badges.getWindow().getDecorView(), badges.getString(R.string.badge_close));
        idle(300);
        assertEquals(View.GONE, badges.findViewById(R.id.ll_badge_intro).getVisibility());

        // the badges' names stand apart
        View screen = badges.getWindow().getDecorView();
        assertTrue(x(shownText(screen, "Wealth")) > x(shownText(screen, "Newcomer")) + shownText(screen, "Newcomer").getWidth() + 8);

        // the title, the tab words and the names read against the page behind them
        for (String word : new String[]{badges.getString(R.string.badge), badges.getString(R.string.achievement_badge), "Wealth"}) {
            assertTrue(word, readable(screen, screen, word) > 0);
        }
        assertEquals(3, shown(screen, "Wear"));
        tap(screen, "Wear");
        idle(500);
        DialogFragment dialog = (DialogFragment) badges.getSupportFragmentManager().findFragmentByTag("dialog_fragment_my_badge");
        View rows = dialog.getDialog().getWindow().getDecorView();
        idleUntil(() -> shownText(rows, "Wealth") != null);
        ScreenSupport.picture("badge_wear", screen, rows);
        // the dialog draws its own tabs and badges, apart from the page's
        assertEquals(1, readable(rows, rows, badges.getString(R.string.achievement_badge)));
        assertTrue(readable(rows, rows, "Wealth") > 0);
        tap(rows, "Wealth");
        // the worn slot shows the badge and its Remove word, no longer "Wear"
        idleUntil(() -> shownText(screen, "Remove") != null);
        assertEquals(2, shown(screen, "Wear"));
        Map<Long, Map<Integer, Long>> worn = BadgeArea.worn(StartApp.server().store());
        long uid = AuthModel.get().getCurrentUid();
        assertEquals(Long.valueOf(201), worn.get(uid).get(1));

        touch(screen, "Remove");
        idleUntil(() -> shownText(screen, "Remove") == null);
        assertEquals(3, shown(screen, "Wear"));
        assertNull(worn.get(uid).get(1));

        // the title bar's help action opens the badge introduction page
        tap(screen, "Help");
        BadgeIntroActivity intro = next(BadgeIntroActivity.class);
        idleUntil(() -> intro.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView() != null);
        WebView page = (WebView) intro.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView();
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("modules/badge/index.html"));
    }

    @Test
    public void aProfileOpensTheBadgesItsUserWears() {
        Store store = StartApp.server().store();
        long bob = store.findByAccount("13800000002").uid;
        BadgeArea.worn(store).put(bob, new ConcurrentHashMap<>(Map.of(2, 301L)));
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        UserInfoActivity.IntentLauncher.start(main, bob);
        UserInfoActivity profile = next(UserInfoActivity.class);
        idle(1000);
        profile.findViewById(R.id.cl_badge_wall).performClick();
        UserBadgeWallActivity wall = next(UserBadgeWallActivity.class);
        // once among the worn badges, once on the wall of all badges
        idleUntil(() -> shown(wall.getWindow().getDecorView(), "Room Owner") == 2);

        // the own profile's wall is the badge screen
        UserInfoActivity.IntentLauncher.start(main, AuthModel.get().getCurrentUid());
        UserInfoActivity own = next(UserInfoActivity.class);
        idle(1000);
        own.findViewById(R.id.cl_badge_wall).performClick();
        next(BadgeActivity.class);
    }

    @Test
    public void levelsSetEmptyAfterSomeShowNoneOfThem() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BadgeHoldView levels = new BadgeHoldView(host);
        BadgeDetail first = new BadgeDetail();
        first.setBadgeName("Level 1");
        BadgeDetail second = new BadgeDetail();
        second.setBadgeName("Level 2");
        levels.setData(Arrays.asList(first, second), false, 1);
        // two levels and the line between them
        assertEquals(3, ((ViewGroup) levels.findViewById(R.id.ll_row1)).getChildCount());
        // a badge with no levels: the last badge's levels go, none is left to tap
        levels.setData(null, false, 1);
        assertEquals(0, ((ViewGroup) levels.findViewById(R.id.ll_row1)).getChildCount());
        assertEquals(0, ((ViewGroup) levels.findViewById(R.id.ll_row2)).getChildCount());
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static int shown(View view, String text) {
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
