package com.dratavan.selnerex.avroom;

import android.content.Intent;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.micqueue.RoomOperationDialog;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.roommember.RoomContributeRankDialog;
import com.dratavan.selnerex.roommember.RoomRankDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TextMessage;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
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

    private AvRoomMainFragment enterAlicesRoom() {
        return enterAlicesRoom("13800000002");
    }

    private AvRoomMainFragment enterAlicesRoom(String phone) {
        return RoomTestSupport.enterAlicesRoom(phone);
    }

    private static String ask(String pathAndQuery) {
        return RoomTestSupport.ask(pathAndQuery);
    }

    @Test
    public void j9EnteringARoomPutsTheUserInItAndShowsTheRoom() {
        AvRoomMainFragment hub = enterAlicesRoom();
        assertEquals(ALICE, AvRoomDataManager.get().getRoomUid());
        assertTrue(ask("/userroom/get?uid=" + BOB).contains("\"uid\":" + ALICE));
        assertTrue(binding(hub).microView.isShown());
    }

    @Test
    public void j10TappingAnEmptySeatTakesTheMic() {
        AvRoomMainFragment hub = enterAlicesRoom();
        hub.onSeatAction(3, AvRoomDataManager.get().getRoomMicroInfo(3));
        idle(2000);
        assertTrue(AvRoomDataManager.get().isOnMic(BOB));
        assertTrue(ask("/user/mic/getRoomMicPositionList?roomUid=" + ALICE).contains("\"uid\":" + BOB));
    }

    @Test
    public void theOwnerTappingAnEmptySeatGetsTheSeatMenuAndLocksTheSeat() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        hub.onSeatAction(6, AvRoomDataManager.get().getRoomMicroInfo(6));
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!AvRoomDataManager.get().isOnMic(ALICE));
        hub.onSeatLockAction(6, AvRoomDataManager.get().getRoomMicroInfo(6));
        idle(2000);
        assertTrue(ask("/user/mic/getRoomMicPositionList?roomUid=" + ALICE).contains("\"position\":6,\"posiStat\":1"));
    }

    @Test
    public void j11TheInputSendsAChatMessageAndTheFaceButtonOpensTheFaces() {
        AvRoomMainFragment hub = enterAlicesRoom();
        hub.getView().findViewById(R.id.iv_notice).performClick();
        binding(hub).inputEdit.setText("hello room");
        hub.getView().findViewById(R.id.input_send).performClick();
        idle(2000);
        assertEquals("", binding(hub).inputEdit.getText().toString());
        // a row of the room's chat (MessageView) shows the sent text
        idleUntil(() -> shownTexts(binding(hub).messageView).stream()
                .anyMatch(text -> text.contains("hello room")));
        hub.getView().findViewById(R.id.iv_send_image).performClick();
        idle(2000);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof FacePickerDialog && shown.isShowing());
    }

    @Test
    public void j12AGiftFromTheRoomGoesToTheRoomsContribution() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).giftIcon.performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
        // the dialog shows the server's gifts as it opens
        java.util.List<String> shown = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Rose") && shown.contains("Heart"));
        boolean[] sent = new boolean[2];
        hub.sendGiftToUser(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(2), ALICE, "Alice", 3, "",
                false, callback(sent));
        idleUntil(() -> sent[0] || sent[1]);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), sent[0]);
        assertTrue(ask("/room/rankings?roomUid=" + ALICE).contains("30"));
        // a gift dearer than the sender's gold: the server refuses it and the dialog hears of the failure
        hub.sendGiftToUser(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(3), ALICE, "Alice", 99, "",
                false, callback(sent));
        idleUntil(() -> sent[1]);
    }

    private static GiftDialog.GiftSendCallback callback(boolean[] outcome) {
        return new GiftDialog.GiftSendCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = true;
            }

            @Override
            public void onFail() {
                outcome[1] = true;
            }
        };
    }

    private static RoomBinding2 binding(AvRoomMainFragment hub) {
        return DataBindingUtil.getBinding(hub.getView());
    }

    private static Class<?> nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return next == null || next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j13TheRoomMenuOpensTheRoomSettings() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutOne.performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RoomOperationDialog);
        hub.onRoomSettings();
        assertEquals(RoomSettingActivity.class, nextScreen());
    }

    @Test
    public void j14j15TheMembershipAndRankingsOpenFromTheirViews() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutFour.performClick();
        binding(hub).layoutFive.performClick();
        idle(2000);
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("contributeRank") instanceof RoomContributeRankDialog);
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("roomRank") instanceof RoomRankDialog);
    }

    @Test
    public void j16TheOwnersAvatarOpensTheUserCard() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).avatarView.performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
    }

    @Test
    public void j17TheOnlineCountOpensTheOnlineUsers() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutThree.performClick();
        assertEquals(RoomOnlineUserActivity.class, nextScreen());
    }
}
