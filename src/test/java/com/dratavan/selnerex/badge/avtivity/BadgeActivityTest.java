package com.dratavan.selnerex.badge.avtivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.badge.widget.BadgeIntroActivity;
import com.dratavan.selnerex.ui.user.UserBadgeWallActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BadgeArea;
import stubserver.Store;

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
 * J40: the Me tab's badge row opens the badge screen with the server's badges, a badge's detail shows the way to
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
        touch(badges.getWindow().getDecorView(), badges.getString(R.string.badge_close));
        idle(300);
        assertEquals(View.GONE, badges.findViewById(R.id.ll_badge_intro).getVisibility());

        // the badges' names stand apart
        View screen = badges.getWindow().getDecorView();
        assertTrue(x(shownText(screen, "Wealth")) > x(shownText(screen, "Newcomer")) + shownText(screen, "Newcomer").getWidth() + 8);

        // the title, the tab words and the names read against the page behind them
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        for (String word : new String[]{badges.getString(R.string.badge), badges.getString(R.string.achievement_badge), "Wealth"}) {
            TextView shown = shownText(screen, word);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(word, contrast(shown.getCurrentTextColor(), shot.getPixel(at[0] + 1, at[1] + 1)) >= 3);
        }
        assertEquals(3, shown(screen, "Wear"));
        tap(screen, "Wear");
        idle(500);
        DialogFragment dialog = (DialogFragment) badges.getSupportFragmentManager().findFragmentByTag("dialog_fragment_my_badge");
        View rows = dialog.getDialog().getWindow().getDecorView();
        idleUntil(() -> shownText(rows, "Wealth") != null);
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

    /** The contrast ratio of two colours, by their relative luminance. */
    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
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
