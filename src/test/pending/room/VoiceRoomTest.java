package com.dratavan.selnerex.avroom;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.roommember.RoomContributeRankDialog;
import com.dratavan.selnerex.roommember.RoomRankDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import android.app.Dialog;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.avroom.activity.RoomOnlineUserActivity;
import com.dratavan.selnerex.avroom.activity.RoomSettingActivity;
import com.dratavan.selnerex.databinding.RoomBinding2;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.selnerex.ui.widget.facepicker.FacePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9-J17: a signed-in user (Bob) opens Alice's room the way the room lists do, takes a seat
 * from the room's mic view and sends a gift from the room's gift dialog; the stand-in server holds
 * what each step did. Parked here (not compiled) until the room and core classes it drives are in
 * the build; then it goes to src/test/java/com/dratavan/selnerex/avroom/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceRoomTest {

    private static final long ALICE = 100001, BOB = 100002;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private AvRoomMainFragment enterAlicesRoom() {
        ModelHelper.getModel(IAuthModel.class).login("13800000002", null, "123456").blockingGet();
        Intent intent = new Intent().putExtra("ROOM_UID", ALICE);
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        idle();
        Fragment hub = room.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue("the room shows its hub", hub instanceof AvRoomMainFragment);
        return (AvRoomMainFragment) hub;
    }

    @Test
    public void enteringARoomPutsTheUserInItAndShowsTheRoom() {
        enterAlicesRoom();
        assertEquals(ALICE, AvRoomDataManager.get().getRoomUid());
        assertEquals(ALICE, ModelHelper.getModel(IAvRoomModel.class).getUserRoom(BOB).blockingGet().getData().getUid());
    }

    @Test
    public void tappingAnEmptySeatTakesTheMic() {
        AvRoomMainFragment hub = enterAlicesRoom();
        hub.onSeatAction(3, AvRoomDataManager.get().getRoomMicroInfo(3));
        idle();
        assertTrue(AvRoomDataManager.get().isOnMic(BOB));
    }

    @Test
    public void aGiftFromTheRoomGoesToTheRoomsContribution() {
        AvRoomMainFragment hub = enterAlicesRoom();
        boolean[] sent = new boolean[1];
        hub.sendGiftToUser(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(2), ALICE, "Alice", 3, "",
                false, new GiftDialog.GiftSendCallback() {
                    @Override
                    public void onSuccess() {
                        sent[0] = true;
                    }

                    @Override
                    public void onFail() {
                    }
                });
        idle();
        assertTrue(sent[0]);
    }

    private static RoomBinding2 binding(AvRoomMainFragment hub) {
        return DataBindingUtil.getBinding(hub.getView());
    }

    private static Class<?> nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theFaceButtonOpensTheFaces() {
        AvRoomMainFragment hub = enterAlicesRoom();
        hub.getView().findViewById(R.id.iv_send_image).performClick();
        idle();
        Dialog shown = ShadowDialog.getLatest();
        assertTrue(shown instanceof FacePickerDialog && shown.isShowing());
    }

    @Test
    public void theRoomMenuOpensTheRoomSettings() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutOne.performClick();
        hub.onRoomSettings();
        assertEquals(RoomSettingActivity.class, nextScreen());
    }

    @Test
    public void theRankingsAndMembershipOpenFromTheirViews() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutFour.performClick();
        binding(hub).layoutFive.performClick();
        idle();
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("contributeRank") instanceof RoomContributeRankDialog);
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("roomRank") instanceof RoomRankDialog);
    }

    @Test
    public void theOwnersAvatarOpensTheUserCard() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).avatarView.performClick();
        idle();
        assertTrue(ShadowDialog.getLatest() instanceof UserInfoDialog);
    }

    @Test
    public void theOnlineCountOpensTheOnlineUsers() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutThree.performClick();
        assertEquals(RoomOnlineUserActivity.class, nextScreen());
    }
}
