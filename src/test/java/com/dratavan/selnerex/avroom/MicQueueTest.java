package com.dratavan.selnerex.avroom;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.RoomSettingActivity;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.micqueue.MicQueueDialog;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertTrue;

/**
 * Queue mode (a JVM of its own: the room's mode carries over): the owner turns it on in the room settings, a
 * member joins the mic queue from the seat menu, and the owner sees him in the queue and moves him to a seat.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicQueueTest {

    private static final long ALICE = RoomTestSupport.ALICE, BOB = RoomTestSupport.BOB;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Taps the empty seat at that place of the room's seats and returns the menu it opens. */
    private static View seatMenu(AvRoomMainFragment hub, int place) {
        androidx.recyclerview.widget.RecyclerView seats = ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).microView.findViewById(R.id.recycler_view);
        seats.findViewHolderForAdapterPosition(place).itemView.findViewById(R.id.up_image).performClick();
        idle(2000);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the mic queue from the seat menu's "Join the mic queue"; returns the queue sheet once loaded. */
    private static View queueFrom(View menu) {
        tap(menu, menu.getContext().getString(R.string.apply_mic_queue));
        idle(2000);
        Dialog queue = ShadowDialog.getLatestDialog();
        assertTrue(queue instanceof MicQueueDialog && queue.isShowing());
        return queue.getWindow().getDecorView();
    }

    /** The room menu's "Room settings". */
    private static RoomSettingActivity openSettings(AvRoomMainFragment hub) {
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        idle(4000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.room_setting));
        return SignedInSupport.next(RoomSettingActivity.class);
    }

    @Test
    public void theOwnerTurnsQueueModeOnAMemberJoinsTheQueueAndTheOwnerMovesHimToTheMic() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        RoomSettingActivity settings = openSettings(hub);
        ScreenSupport.touch(settings.findViewById(R.id.switch_queuing_micro_mode));
        RoomTestSupport.confirm();
        // the room hears its mode in the room-info notice: queue mode on, its switch on, the seat menu offers the queue
        idleUntil(AvRoomDataManager.get()::isQueuingMicro);
        assertTrue(settings.isFinishing());
        assertTrue(openSettings(hub).findViewById(R.id.switch_queuing_micro_mode).isSelected());
        assertTrue(shownTexts(seatMenu(hub, 6)).contains(hub.getString(R.string.apply_mic_queue)));
        ShadowDialog.getLatestDialog().dismiss();

        // Bob, a member, taps a seat and joins the queue from its menu
        AvRoomMainFragment bobs = RoomTestSupport.enterAlicesRoom("13800000002");
        View queue = queueFrom(seatMenu(bobs, 6));
        View join = ScreenSupport.seen(queue, bobs.getString(R.string.apply_mic_queue));
        ScreenSupport.touch(join);
        idleUntil(() -> RoomTestSupport.ask("/room/queue/list?roomUid=" + ALICE + "&operUid=" + ALICE).contains("\"uid\":" + BOB));
        idleUntil(() -> shownText(queue, bobs.getString(R.string.cancel_mic_queue)) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // Alice opens the queue from her seat menu: Bob waits in it, with her "Move to mic"
        AvRoomMainFragment alices = RoomTestSupport.enterAlicesRoom("13800000001");
        View owners = queueFrom(seatMenu(alices, 6));
        idleUntil(() -> shownText(owners, "Bob") != null);
        ScreenSupport.seen(owners, "Bob");
        ScreenSupport.picture("mic_queue_owner", owners);
        // her "Move to mic" invites Bob to a free seat in the room's chat room, and his row leaves the queue
        ScreenSupport.tapSeen(owners, alices.getString(R.string.hug_on_wheat));
        idleUntil(() -> shownText(owners, "Bob") == null);
        List<Message> sent = new ArrayList<>();
        String[] invite = {null};
        idleUntil(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, String.valueOf(ALICE), -1, 50,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            sent.clear();
                            sent.addAll(messages);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
            sent.stream().map(m -> new String(m.getContent().encode()).replace("\\", ""))
                    .filter(c -> c.contains("\"second\":81") && c.contains("\"uid\":\"" + BOB + "\"")).findFirst().ifPresent(c -> invite[0] = c);
            return invite[0] != null;
        });
        // the seat he is invited to is a free one, not her Host seat 0
        assertTrue(invite[0], invite[0].matches("(?s).*\"micPosition\":[1-8]\\D.*"));
    }
}
