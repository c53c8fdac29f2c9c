/*
 * Drives the app's follow lists under Robolectric against a stub server started once for the class
 * and stopped after it. Each test signs in, reaches a list through the app's own taps, and checks
 * it by its adapter, by the text on screen or by asking the server. Follows are seeded beforehand
 * through the server's store or its HTTP endpoints via ask. With the looper paused, queued work
 * runs only while the test idles, so each step that waits on the network is followed by idle or
 * idleUntil.
 */
package com.dratavan.selnerex.ui.relation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.user.UserInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bob follows Alice on her profile; the Messages tab's Following list then shows her. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AttentionListActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void followedUserIsListed() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_msg_tab);
        UserInfoActivity.IntentLauncher.start(main, 100001);
        UserInfoActivity profile = next(UserInfoActivity.class);
        idle(1500);
        // The idle after this tap gives the follow time to reach the server before the Following
        // list is loaded.
        profile.findViewById(R.id.ll_follow).performClick();
        idle(1500);
        main.findViewById(R.id.tv_following).performClick();
        AttentionListActivity list = next(AttentionListActivity.class);
        idle(1500);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The count is exact, so any other user this account already followed would fail it.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shadowOf(list.getWindow().getDecorView()).innerText().contains("Alice"));
    }

    /** A user's fans list shows a fan's follow icon, and tapping it follows the fan back. */
    @Test
    public void fanIsFollowedBackFromTheFansList() {
        // Both users are new, and fan already likes idol on the server before anyone signs in, so
        // idol's Followers list has a row for Fan.
        long fan = StartApp.server().store().addUser("86-13900000050", "12345678", "Fan", 1).uid;
        long idol = StartApp.server().store().addUser("86-13900000051", "12345678", "Idol", 1).uid;
        ask("/fans/like?uid=" + fan + "&likedUid=" + idol + "&type=1");
        login("13900000051");
        mainAt(R.id.main_msg_tab).findViewById(R.id.tv_followers).performClick();
        FansListActivity list = next(FansListActivity.class);
        idleUntil(() -> rowShowing(list.getWindow().getDecorView(), "Fan") != null);
        View follow = rowShowing(list.getWindow().getDecorView(), "Fan").findViewById(R.id.attention_img);
        assertTrue(follow.isShown());
        follow.performClick();
        // Success is read back from the server, not from the icon: the wait ends once the server
        // reports that idol likes fan.
        idleUntil(() -> ask("/fans/islike?uid=" + idol + "&isLikeUid=" + fan).contains("true"));
    }

    /** A later page that fails once loads on the footer's retry: no followed user goes missing. */
    @Test
    public void failedPageLoadsOnRetry() throws Exception {
        // Twenty-five new users are added, accounts 86-13900000011 to 86-13900000035 (10 + i
        // appended for i = 1..25), and each is liked by the account held in carol, giving it more
        // follows than the first page holds.
        long carol = 100003;
        for (int i = 1; i <= 25; i++) {
            long uid = StartApp.server().store().addUser("86-139000000" + (10 + i), "12345678", "Star" + i, 1).uid;
            ask("/fans/like?uid=" + carol + "&likedUid=" + uid + "&type=1");
        }
        // the second page's first request fails, as with a lost connection
        StubServer.Handler following = StartApp.server().handler("/fans/following");
        AtomicBoolean failed = new AtomicBoolean();
        // compareAndSet flips failed only once, so only the first request for page 2 gets the 500;
        // page 1 and the retry go on to the saved handler.
        StartApp.server().on("/fans/following", request -> "2".equals(request.param("pageNo")) && failed.compareAndSet(false, true)
                ? StubServer.Answer.error(500, "network error") : following.handle(request));

        login("13800000003");
        MainActivity main = mainAt(R.id.main_msg_tab);
        main.findViewById(R.id.tv_following).performClick();
        AttentionListActivity list = next(AttentionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first page brings 20 rows, and scrolling to the last of them starts the load of page
        // 2, which fails.
        idleUntil(() -> adapter.getData().size() == 20);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idleUntil(failed::get);
        idleUntil(() -> rowShowing(rows, "Load failed, tap to retry") != null);
        tap(rows, "Load failed, tap to retry");
        // The retry brings the other 5 rows, 20 + 5 = 25, so the failed try drops none of page 2's
        // follows.
        idleUntil(() -> adapter.getData().size() > 20);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idle(1500);
        assertEquals(25, adapter.getData().size());
        assertTrue(rowShowing(rows, "Star25") != null);
    }
}
