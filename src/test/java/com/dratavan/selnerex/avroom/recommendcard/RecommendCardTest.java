/*
 * Signs a newly added user in against the started test server and opens the recommend card screen.
 * It checks that the title is not ellipsized and that each of the four status tabs lies in the
 * upper half of the window. It then expects the pager's first page to list exactly two rows whose
 * status reads the unused label.
 */
package com.dratavan.selnerex.avroom.recommendcard;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recommend cards: a user who signed up after the server started opens "my recommend cards"; each
 * tab lists the cards of its status from the server's backpack; the title bar shows on top and the tabs under it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendCardTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Scans only the refresh container's direct children and returns the first RecyclerView,
     * failing with an AssertionError rather than returning null when there is none.
     */
    private static RecyclerView list(RecommendCardFragment page) {
        android.view.ViewGroup refresh = page.getView().findViewById(R.id.refresh_recycler_view);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    @Test
    public void theUnusedTabListsTheUsersUnusedCards() {
        // The user must exist in the server's store before the login below, or signing in has no
        // account to find.
        StartApp.server().store().addUser("86-13800000042", "12345678", "Newcomer", 1);
        login("13800000042", null, "12345678");
        ActivityController<MyRecommendCardActivity> screen = Robolectric.buildActivity(MyRecommendCardActivity.class).setup();
        // With the looper paused, this idle lets the server's replies arrive and the pages fill
        // before any view is read.
        idle(4000);
        // the title bar on top, the tabs under it within the screen
        android.view.View root = screen.get().getWindow().getDecorView();
        TextView title = shownText(root, screen.get().getString(R.string.my_recommend_position_text));
        assertEquals("the title shows whole beside Help", 0, title.getLayout().getEllipsisCount(0));
        for (int tab : new int[]{R.string.unused, R.string.using, R.string.used, R.string.expired}) {
            TextView shown = shownText(root, screen.get().getString(tab));
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // For example, in an 800-pixel-high window a tab whose top is at 120 and height 40
            // ends at 160, within 400, and passes; a zero width would mean it was never laid out.
            assertTrue(shown.getWidth() > 0 && at[1] + shown.getHeight() <= root.getHeight() / 2);
        }
        ViewPager pager = screen.get().findViewById(R.id.view_pager);
        RecommendCardFragment unused = (RecommendCardFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView rows = list(unused);
        int cards = 0;
        // Only attached children are read, and rows without a status view are skipped, so only
        // laid-out card rows are counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView status = rows.getChildAt(i).findViewById(R.id.tv_card_status);
            if (status != null) {
                cards++;
                assertEquals(screen.get().getString(R.string.unused), status.getText().toString());
            }
        }
        assertEquals("the newcomer's two unused cards", 2, cards);
    }
}
