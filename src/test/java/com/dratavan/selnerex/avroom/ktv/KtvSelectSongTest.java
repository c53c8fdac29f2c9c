package com.dratavan.selnerex.avroom.ktv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * KTV: in Alice's room (see RoomTestSupport) Bob takes a seat and taps "Choose song" on the room's KTV view, sees
 * the hot songs the server lists and requests one; the room's queue on the server holds it and the
 * picker counts it. A second song requested, the first comes on in the KTV view, where Pause and Play pause and
 * resume it and Next goes on to the second, whose start shows whole. Off the mic the KTV view answers with the code's own message.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// native graphics: the KTV view's controls are measured as drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KtvSelectSongTest {


    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** A user enters Alice's room (on a seat when onMic, taken by the seat's tap); the room's KTV view, showing that no song is on. */
    private static KtvView ktvViewInAlicesRoom(String phone, boolean onMic) {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom(phone);
        if (onMic) {
            hub.onSeatAction(3, AvRoomDataManager.get().getRoomMicroInfo(3));
            SignedInSupport.idleUntil(() -> AvRoomDataManager.get().isOwnerOnMic());
        }
        return hub.getView().findViewById(R.id.ktv_view);
    }

    private static void tapRow(KtvSelectSongActivity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        SignedInSupport.idle(4000);
    }

    @Test
    public void aSingerOnTheMicRequestsAHotSong() {
        KtvView ktv = ktvViewInAlicesRoom("13800000002", true);
        SignedInSupport.tap(ktv, "Choose song");
        KtvSelectSongActivity picker = SignedInSupport.next(KtvSelectSongActivity.class);
        SignedInSupport.idle(4000);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        TextView firstName = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_song_name);
        assertEquals("Moon River", firstName.getText().toString());

        tapRow(picker, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInSupport.idle(4000);

        List<MusicInfo> queue = SignedInSupport.await(KtvMusicManager.INSTANCE.loadRoomMusic(RoomTestSupport.ALICE));
        MusicInfo last = queue.get(queue.size() - 1);
        assertEquals("Blue Sky", last.getMusicName());
        assertEquals(RoomTestSupport.BOB, last.getUid());
        assertEquals(picker.getString(R.string.pointed_num, String.valueOf(queue.size())),
                ((TextView) picker.findViewById(R.id.tv_pointed_num)).getText().toString());

        // a second song; back in the room the first comes on from the singer's device: the KTV view shows it,
        // Pause and Play pause and resume it, Next goes on to the second
        tapRow(picker, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInSupport.idle(4000);
        picker.finish();
        // the user scrolls the room's games column to the KTV view
        ((android.widget.ScrollView) ktv.getParent().getParent()).scrollTo(0, ktv.getTop());
        SignedInSupport.idle(4000);
        ktv.performClick();
        SignedInSupport.idle(500);
        assertShownWhole(ktv, "Blue Sky");
        assertShownWhole(ktv, "Next");
        assertShownWhole(ktv, "Pause");
        // the word sits on its button
        ktv.findViewById(R.id.iv_play_or_pause).performClick();
        assertEquals(false, RtcEngineManager.get().isPlaying());
        SignedInSupport.idle(600);
        ktv.performClick();
        assertShownWhole(ktv, "Play");
        ktv.findViewById(R.id.iv_play_or_pause).performClick();
        assertEquals(true, RtcEngineManager.get().isPlaying());
        SignedInSupport.idle(600);
        ktv.performClick();
        ktv.findViewById(R.id.iv_switch_song).performClick();
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(ktv, "Night Train starts in 3 s") != null);
        assertShownWhole(ktv, "Night Train starts in 3 s");
        com.dratavan.selnerex.ScreenSupport.picture("room_ktv_prepare", ktv.getRootView());
        // the last song over, the KTV view offers the choosing again
        SignedInSupport.idle(4000);
        ktv.performClick();
        ktv.findViewById(R.id.iv_switch_song).performClick();
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(ktv, "Choose song") != null);
        assertEquals(false, RtcEngineManager.get().isLive());
    }

    /** The text shows whole in the KTV view, on the screen. */
    private static void assertShownWhole(KtvView ktv, String text) {
        TextView shown = SignedInSupport.shownText(ktv, text);
        android.graphics.Rect rect = new android.graphics.Rect();
        assertTrue(text + " shows whole", shown != null && shown.getGlobalVisibleRect(rect) && rect.height() == shown.getHeight()
                && shown.getWidth() > 0 && rect.bottom <= ktv.getRootView().getHeight());
    }

    @Test
    public void offTheMicChoosingASongIsRefusedWithTheCodesMessage() {
        KtvView ktv = ktvViewInAlicesRoom("13800000003", false);
        SignedInSupport.tap(ktv, "Choose song");
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ktv.getContext().getString(R.string.on_the_wheat_can_sing_songs),
                ((ShadowAlertDialog) shadowOf(refused)).getMessage().toString());
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(started.getComponent() == null || !KtvSelectSongActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
