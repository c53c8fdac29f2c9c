package com.dratavan.selnerex.avroom;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.audio.activity.AddMusicListActivity;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.ui.widget.VoiceEffectDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In her own room the owner, on a seat, plays a sound effect from Menu > "Voice effects" when
 * the server gives her level 10 (Alice), and is refused below it (Carol, level 1); the owner's
 * music bar opens Add music, with its title and Back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSoundEffectTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Set by each ownerPlaysApplause call, replacing any earlier room, and read by the tests after
     * it returns, for pictures and strings.
     */
    private static AVRoomActivity room;

    /** The owner (by phone) enters her own room, takes a seat from the seat menu ("Move to mic") and taps "Applause" among the voice effects. */
    private static View ownerPlaysApplause(String phone, long owner) {
        Application app = RuntimeEnvironment.getApplication();
        // The host's providers and silent media come first, since the login and the room use them.
        SignedInSupport.host();
        SignedInSupport.loginAndLoad(phone, null, "12345678");
        // This only records the started intent; the next line builds the activity from that
        // recorded intent, as the system would.
        AVRoomActivity.start(app, owner);
        room = Robolectric.buildActivity(AVRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The room's hub fragment must be in the main container before its seats can be found; the
        // further idle lets the room's server answers fill the seats.
        idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
        idle(4000);
        AvRoomMainFragment hub = (AvRoomMainFragment) room.getSupportFragmentManager().findFragmentById(R.id.main_container);
        androidx.recyclerview.widget.RecyclerView seats = hub.getView().findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
        // Tapping the seat at adapter position 1 opens that seat's menu as a dialog, which the
        // following lines read as the latest dialog.
        seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.up_image).performClick();
        idle(2000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.embrace_up_mic));
        // The Menu opened next must be that of an owner on a seat, so this waits for the room's
        // data to place her on a mic.
        idleUntil(() -> AvRoomDataManager.get().isOnMic(owner));
        tap(hub.getView(), "Menu");
        idle(2000);
        // the owner's Menu on a seat holds nine options; the last, Report, shows whole with its word
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ScreenSupport.seen(menu, room.getString(R.string.report));
        ScreenSupport.picture("room-menu", room.getWindow().getDecorView(), menu);
        tap(menu, room.getString(R.string.voice_effect));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VoiceEffectDialog
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Applause") != null);
        View effects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clearing earlier toasts makes the latest toast after the tap come from Applause alone:
        // none for the level-10 owner, the level-lack text for the other.
        ShadowToast.reset();
        ScreenSupport.tapSeen(effects, "Applause");
        idle(1000);
        return effects;
    }

    @Test
    public void anOwnerAtLevelTenPlaysAnEffect() {
        View effects = ownerPlaysApplause("13800000001", RoomTestSupport.ALICE);
        ScreenSupport.picture("room-voice-effects", room.getWindow().getDecorView(), effects);
        // No toast means the tap was not refused.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The selected cl_voice view marks the effect as playing.
        assertTrue(rowShowing(effects, "Applause").findViewById(R.id.cl_voice).isSelected());
    }

    @Test
    public void anOwnerBelowLevelTenIsRefused() {
        // 100003 is the room owner's uid, passed so the seat wait checks her own mic.
        View effects = ownerPlaysApplause("13800000003", 100003);
        assertEquals(effects.getContext().getString(R.string.sound_effect_level_lack), ShadowToast.getTextOfLatestToast());
        // Refused, the Applause row stays unselected.
        assertFalse(rowShowing(effects, "Applause").findViewById(R.id.cl_voice).isSelected());
    }

    @Test
    public void theOwnersMusicBarOpensAddMusicWithItsTitleAndBack() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        // the owner's music bar, at the foot of the room: its disc, "Music", opens it
        View bar = hub.getView().findViewById(R.id.music_player_view);
        ScreenSupport.tapSeen(bar, hub.getString(R.string.room_music));
        idle(2000);
        ScreenSupport.picture("room-music-bar", hub.getView().getRootView());
        ScreenSupport.tapSeen(bar, hub.getString(R.string.room_music_add));
        // The Add music screen is built from the intent the bar's tap started.
        AddMusicListActivity music = Robolectric.buildActivity(AddMusicListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = music.getWindow().getDecorView();
        idle(1000);
        ScreenSupport.picture("room-add-music", screen);
        ScreenSupport.seen(screen, music.getString(R.string.add_music_title));
        ScreenSupport.tapSeen(screen, music.getString(R.string.back));
        // Back finishes the screen instead of opening another.
        assertTrue(music.isFinishing());
    }
}
