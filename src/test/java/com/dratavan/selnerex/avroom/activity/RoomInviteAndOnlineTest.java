/*
 * Drives the room screen under Robolectric with a paused main looper, against a local HTTP server
 * that is started once for the class and answered through ask and StartApp.server(). Each test
 * enters Alice's room, opens a menu or list by clicking a bound view, then moves the looper on
 * with idle or idleUntil before reading the latest dialog, the next started activity or the shown
 * texts. The share tests check the friend invite, the Facebook link, and that a failing share
 * report does not crash the app. The other two check the online-users list, and that a member-in
 * event leaves the invite list's existing rows in place.
 */
package com.dratavan.selnerex.avroom.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.StubServer;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the room menu's Share a visitor picks a friend (the server's friends: mutual follows)
 * and invites them, which sends the room's share card to the friend's private chat; the room's
 * online count opens the list of the users the server has in the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomInviteAndOnlineTest {

    private static final long CAROL = 100003;

    /**
     * One server serves every test in the class; stopServer below shuts it down after the last
     * test.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aVisitorInvitesAFriendToTheRoom() {
        // Likes are made in both directions so that the two users count as mutual follows. Without
        // the second call, Carol would not appear in the friend list.
        ask("/fans/like?uid=" + CAROL + "&likedUid=" + BOB + "&type=1");
        ask("/fans/like?uid=" + BOB + "&likedUid=" + CAROL + "&type=1");
        AvRoomMainFragment hub = enterAlicesRoom("13800000002");
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        // layoutOne opens the room menu as a dialog; the idle lets it show before
        // ShadowDialog.getLatestDialog() is read.
        idle(4000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share));
        idle(2000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.friends));
        CpRoomInviteActivity invite = SignedInSupport.next(CpRoomInviteActivity.class);
        View screen = invite.getWindow().getDecorView();
        // The friend list loads asynchronously, so the tap waits until Carol's row is on screen.
        idleUntil(() -> rowShowing(screen, "Carol") != null);
        tap(screen, "Carol");
        // After a single tap the header, formatted from choose_friend with "1" and "20", must be
        // shown; this proves the selection count was updated.
        assertTrue(shownText(screen, invite.getString(R.string.choose_friend, "1", "20")) != null);
        tap(screen, invite.getString(R.string.invite));
        List<Message> sent = new ArrayList<>();
        // Polls the private conversation with CAROL from the newest message, up to 10 per poll.
        // sent is never cleared, so repeated polls may add duplicates, but only whether it is
        // empty matters.
        idleUntil(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, String.valueOf(CAROL), -1, 10,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            sent.addAll(messages);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
            return !sent.isEmpty();
        });
        // the room's update as an invite goes through: its success shows and the screen closes
        idleUntil(invite::isFinishing);
        // The toast is read only after the screen is finishing, so it is the invite's own result
        // and not an earlier toast.
        assertEquals(invite.getString(R.string.invite_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRoomSharedToFacebookGoesOutAsItsLink() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000002");
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        idle(4000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share));
        idle(2000);
        // on the default 320dp screen each entry shows its word whole, on one line
        for (int label : new int[]{R.string.friends, R.string.share_facebook, R.string.share_instagram, R.string.share_copy_link}) {
            assertEquals(1, shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(label)).getLineCount());
        }
        // Drops any activity starts queued by entering the room, so the next started activity is
        // the one the share tap caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share_facebook));
        // no Facebook app here: the system's chooser offers the link
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no Facebook app installed, the started activity is a chooser that carries the real
        // share intent in EXTRA_INTENT; the link text in that intent must name the room.
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent link = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("roomUid=" + ALICE));
    }

    @Test
    public void aFailedShareReportLeavesTheAppRunning() {
        // The current handler is saved so that the finally block can restore it, and later tests
        // see the normal /usershare/save answer.
        StubServer.Handler save = StartApp.server().handler("/usershare/save");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Records any exception that reaches the test thread's uncaught handler instead of ending
        // the run. With a paused looper, main-thread callbacks run on this thread during idle.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Answers the share report with an HTML body instead of the expected reply, so
            // handling it takes the failure path.
            StartApp.server().on("/usershare/save", r -> StubServer.Answer.html("busy"));
            AvRoomMainFragment hub = enterAlicesRoom("13800000002");
            ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
            idle(4000);
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share));
            idle(2000);
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share_facebook));
            idle(4000);
            // When the list is not empty, its contents become the failure message.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            StartApp.server().on("/usershare/save", save);
        }
    }

    @Test
    public void theOnlineCountOpensTheUsersInTheRoom() {
        // Puts Bob in the room before Alice enters, so the online list has both of them to show.
        ask("/userroom/inV2?roomUid=" + ALICE + "&uid=" + BOB);
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutThree.performClick();
        RoomOnlineUserActivity online = SignedInSupport.next(RoomOnlineUserActivity.class);
        idleUntil(() -> shownText(online.getWindow().getDecorView(), "Bob") != null
                && shownText(online.getWindow().getDecorView(), "Alice") != null);
        // the bar's Back shows in white, as its title does, on the dark bar
        assertEquals(android.graphics.Color.WHITE, shownText(online.getWindow().getDecorView(), online.getString(R.string.back)).getCurrentTextColor());
    }

    /** A user coming into the room while the invite list shows Bob is added below him: no row goes. */
    @Test
    public void aUserComingInIsAddedBelowTheInviteList() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        // Bob enters only after the room is shown, so he is present when the seat's invite list
        // loads.
        ask("/userroom/inV2?roomUid=" + ALICE + "&uid=" + BOB);
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).microView.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler_view)
                .findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.up_image).performClick();
        idle(2000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.invite_to_mic_queue));
        // Only the intent is captured here; the activity is then built and set up from that intent
        // by the test itself.
        Intent asked = SignedInSupport.nextIntent(com.dratavan.selnerex.avroom.activity.RoomInviteActivity.class);
        com.dratavan.selnerex.avroom.activity.RoomInviteActivity invite = org.robolectric.Robolectric.buildActivity(
                com.dratavan.selnerex.avroom.activity.RoomInviteActivity.class, asked).setup().get();
        View root = invite.getWindow().getDecorView();
        idleUntil(() -> shownText(root, "Bob") != null);
        androidx.recyclerview.widget.RecyclerView list = invite.findViewById(com.dratavan.allo.R.id.recycler_view);
        java.util.List<String> removed = new java.util.ArrayList<>();
        // Records each removal as "start+count". Any entry here means a row went away when Carol
        // came in.
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart + "+" + itemCount);
            }
        });
        com.dratavan.xchat_android_core.user.bean.UserInfo carol = new com.dratavan.xchat_android_core.user.bean.UserInfo();
        carol.setUid(100003);
        carol.setNick("Carol");
        // Delivers a member-in event for Carol through the room event stream, the same way a real
        // arrival would reach the open list.
        com.dratavan.xchat_android_core.manager.IMNetEaseManager.postRoomEvent(new com.dratavan.xchat_android_core.manager.RoomEvent()
                .setEvent(com.dratavan.xchat_android_core.manager.RoomEvent.ROOM_MEMBER_IN).setUserInfo(carol));
        idleUntil(() -> shownText(root, "Carol") != null);
        // Waits a little after Carol shows, so that a removal arriving late is still caught by the
        // observer.
        idle(1000);
        assertTrue(removed.toString(), removed.isEmpty());
        assertTrue(String.valueOf(SignedInSupport.shownTexts(root)), shownText(root, "Bob") != null);
        // Finishing and idling closes the activity, so it does not stay open into the next test.
        invite.finish();
        idle(500);
    }
}
