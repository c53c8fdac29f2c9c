package com.dratavan.selnerex.avroom.activity;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.micqueue.PkTimePickerDialog;
import com.dratavan.selnerex.micqueue.PkMicQueueDialog;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import android.view.View;
import com.jzxiang.pickerview.wheel.WheelView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J18 team PK: on the create-PK screen the host picks the PK length on the time wheels (the
 * seconds wheel follows the minute: 0 min allows only 30 s, 30 min only 0 s), sees it on the
 * screen, and submits; outside a room the screen shows the code's own message. In Alice's room the
 * owner taps the PK board's "Start" and creates a team PK on the screen it opens, and the board's "Start" then asks
 * before that PK begins (which wants both teams); a member taps the
 * board's red team and joins it from the PK queue.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreatePKTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static String[] seconds(Dialog picker) {
        NumberPicker wheel = picker.findViewById(R.id.wv_second);
        return Arrays.copyOfRange(wheel.getDisplayedValues(), 0, wheel.getMaxValue() + 1);
    }

    @Test
    public void thePickedLengthShowsAndSubmittingOutsideARoomShowsTheCodesMessage() {
        // no room: one that a test before entered is left (as leaving it clears the room's data)
        com.dratavan.xchat_android_core.manager.AvRoomDataManager.get().clear();
        login("13800000001", null, "123456");
        ActivityController<CreatePKActivity> screen = Robolectric.buildActivity(CreatePKActivity.class).setup();
        idle(2000);
        CreatePKActivity activity = screen.get();
        activity.findViewById(R.id.ll_select_time).performClick();
        idle(2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PkTimePickerDialog);
        String second = activity.getString(R.string.second);
        assertArrayEquals(new String[]{"30" + second}, seconds(picker));

        ((WheelView) picker.findViewById(R.id.wv_minute)).setCurrentItem(2, false);
        assertArrayEquals(new String[]{"00" + second, "30" + second}, seconds(picker));
        ((WheelView) picker.findViewById(R.id.wv_second)).setCurrentItem(1, false);
        ((WheelView) picker.findViewById(R.id.wv_minute)).setCurrentItem(30, false);
        assertArrayEquals(new String[]{"00" + second}, seconds(picker));
        ((WheelView) picker.findViewById(R.id.wv_minute)).setCurrentItem(2, false);
        ((WheelView) picker.findViewById(R.id.wv_second)).setCurrentItem(1, false);
        picker.findViewById(R.id.tv_ok).performClick();
        idle(2000);
        assertEquals(activity.getString(R.string.num_minutes_second, "2", "30"),
                ((TextView) activity.findViewById(R.id.tv_pk_time)).getText().toString());

        activity.findViewById(R.id.ok_btn).performClick();
        idle(2000);
        assertEquals(activity.getString(R.string.no_in_room_or_room_info_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAPkChecksTypeThenVoteThenLength() {
        com.dratavan.selnerex.avroom.presenter.CreatePKPresenter presenter = new com.dratavan.selnerex.avroom.presenter.CreatePKPresenter();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] expected = {app.getString(R.string.please_choose_pk), app.getString(R.string.please_select_the_voting_pk),
                app.getString(R.string.please_select_the_time_pk)};
        for (int step = 0; step < 3; step++) {
            if (step == 1) presenter.setPkType(1);
            if (step == 2) presenter.setVoteType(1);
            Throwable refused = presenter.openAndCreatePK(new java.util.ArrayList<>(), new java.util.ArrayList<>())
                    .ignoreElement().blockingGet();
            assertEquals(expected[step], refused.getMessage());
        }
    }

    @Test
    public void theOwnerCreatesATeamPkFromTheRoomsBoard() {
        // Alice enters anew (a room a test before entered is left, as leaving it clears the room's data)
        com.dratavan.xchat_android_core.manager.AvRoomDataManager.get().clear();
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        View board = hub.getView().findViewById(R.id.layout_pk_board);
        SignedInSupport.tap(board, hub.getString(R.string.start));
        CreatePKActivity create = SignedInSupport.next(CreatePKActivity.class);
        idle(2000);
        create.findViewById(R.id.ok_btn).performClick();
        SignedInSupport.idleUntil(() -> RoomTestSupport.ask("/room/pk/get?roomUid=" + RoomTestSupport.ALICE)
                .contains("\"pkMode\":1,\"voteMode\":1,\"pkStatus\":1,\"duration\":30"));
        // the board hears of its PK; "Start" now asks before the PK begins, which wants two teams
        SignedInSupport.idleUntil(() -> com.dratavan.xchat_android_core.base.ModelHelper
                .getModel(com.dratavan.xchat_android_core.room.pk.model.IPkModel.class).getCurPkInfo() != null);
        SignedInSupport.tap(board, hub.getString(R.string.start));
        RoomTestSupport.confirm();
        SignedInSupport.idleUntil(() -> hub.getString(R.string.pkModel_no_ready).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMemberJoinsTheRedTeamFromTheRoomsBoard() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        View board = hub.getView().findViewById(R.id.layout_pk_board);
        SignedInSupport.tap(board, hub.getString(R.string.red_team));
        idle(2000);
        Dialog queue = ShadowDialog.getLatestDialog();
        assertTrue(queue instanceof PkMicQueueDialog);
        SignedInSupport.tap(queue.getWindow().getDecorView(), hub.getString(R.string.select_red_team));
        SignedInSupport.idleUntil(() -> RoomTestSupport.ask("/room/pk/queue/list?roomUid=" + RoomTestSupport.ALICE + "&operUid="
                + RoomTestSupport.BOB + "&page=1&pageSize=20").contains("\"uid\":" + RoomTestSupport.BOB + ",\"nick\":\"Bob\""));
        assertTrue(RoomTestSupport.ask("/room/pk/queue/size?roomUid=" + RoomTestSupport.ALICE).contains("\"1\""));
        // Bob's place shows, with the leave button
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(queue.getWindow().getDecorView(), hub.getString(R.string.cancel_mic_queue)) != null);
    }
}
