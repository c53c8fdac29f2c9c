/*
 * Runs one Robolectric test in which Alice, the room owner, opens an empty seat's menu, chooses to
 * invite to the mic queue, picks Bob on the online users screen, and the invite is then found
 * among the room's chat-room messages. The server is started once for the class and stopped after
 * it, while entering the room and each HTTP read (ask) go through RoomTestSupport. Control passes
 * from the room's hub to the seat dialog, then to RoomInviteActivity, whose result is handed back
 * to the room activity by hand. The test ends by polling the IM history until the message appears.
 */
package com.dratavan.selnerex.avroom;

import android.content.Intent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import org.robolectric.shadows.ShadowDialog;
import java.io.IOException;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seat menu's "Invite to the queue" in a room of its own (a JVM of its own: the room tests before it leave the
 * IM and the seats in other states): the owner picks an online user and the invite goes out through the IM.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SeatInviteTest {

    /**
     * Alice's uid keys the room and its chat room, and Bob's uid is what the sent message must
     * carry.
     */
    private static final long ALICE = 100001, BOB = 100002;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once before the test so that the app and ask both reach the same server state.
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static AvRoomMainFragment enterAlicesRoom(String phone) {
        return RoomTestSupport.enterAlicesRoom(phone);
    }

    private static String ask(String pathAndQuery) {
        return RoomTestSupport.ask(pathAndQuery);
    }

    /**
     * Finds the seat by adapter position in the mic view's RecyclerView;
     * findViewHolderForAdapterPosition gives null for a place that is not laid out, and the call
     * then throws NullPointerException.
     */
    private static View seat(AvRoomMainFragment hub, int place) {
        androidx.recyclerview.widget.RecyclerView seats = ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).microView.findViewById(R.id.recycler_view);
        return seats.findViewHolderForAdapterPosition(place).itemView;
    }

    @Test
    public void theSeatMenusInviteToTheQueueInvitesAnOnlineUserThroughTheIm() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        // Done before the seat menu opens, so that the online list the invite screen loads already
        // holds him.
        ask("/userroom/inV2?roomUid=" + ALICE + "&uid=" + BOB); // Bob is in the room (on his device)
        // When the owner taps an empty seat's image she gets the seat menu rather than the seat;
        // idle lets that dialog show before it is read.
        seat(hub, 6).findViewById(R.id.up_image).performClick();
        idle(2000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.invite_to_mic_queue));
        // The menu item starts RoomInviteActivity; nextIntent takes that started intent, so the
        // activity is built with the same extras the room gave it.
        Intent asked = SignedInSupport.nextIntent(com.dratavan.selnerex.avroom.activity.RoomInviteActivity.class);
        com.dratavan.selnerex.avroom.activity.RoomInviteActivity invite = Robolectric.buildActivity(
                com.dratavan.selnerex.avroom.activity.RoomInviteActivity.class, asked).setup().get();
        View root = invite.getWindow().getDecorView();
        // The online list loads asynchronously, so the test waits for Bob's row before it checks
        // the online header.
        idleUntil(() -> shownText(root, "Bob") != null);
        assertTrue(shownTexts(root).toString(), shownText(root, hub.getString(R.string.title_online)) != null);
        // Alice picks Bob: the list hands him back to the room, which invites him to the seat in the room's chat room
        tap(root, "Bob");
        // Picking a user finishes the invite screen with a result.
        assertTrue(invite.isFinishing());
        // The result is passed to the room activity through its shadow, using the intent the room
        // started with, which drives the room's result handling and so the invite.
        shadowOf(hub.getActivity()).receiveResult(asked, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        java.util.List<io.rong.imlib.model.Message> sent = new java.util.ArrayList<>();
        // getHistoryMessages answers through a callback, so each poll asks again and replaces the
        // list; the check reads whatever the last answer brought.
        idleUntil(() -> {
            // Reads up to 50 messages of the chat room whose target id is Alice's uid.
            io.rong.imlib.RongIMClient.getInstance().getHistoryMessages(io.rong.imlib.model.Conversation.ConversationType.CHATROOM,
                    String.valueOf(ALICE), -1, 50, new io.rong.imlib.RongIMClient.ResultCallback<java.util.List<io.rong.imlib.model.Message>>() {
                        @Override
                        public void onSuccess(java.util.List<io.rong.imlib.model.Message> messages) {
                            sent.clear();
                            sent.addAll(messages);
                        }

                        @Override
                        public void onError(io.rong.imlib.RongIMClient.ErrorCode e) {
                        }
                    });
            return sent.stream().anyMatch(m -> {
                // Backslashes are stripped so that JSON nested as an escaped string can be matched
                // with plain quotes; a message matches only if it has both "second":81 and Bob's
                // uid as a quoted string.
                String content = new String(m.getContent().encode()).replace("\\", "");
                return content.contains("\"second\":81") && content.contains("\"uid\":\"" + BOB + "\"");
            });
        });
    }

}
