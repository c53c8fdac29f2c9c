package com.dratavan.selnerex.avroom.activity;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.micqueue.PkTimePickerDialog;
import com.dratavan.selnerex.micqueue.PkMicQueueDialog;
import com.dratavan.selnerex.micqueue.PkSelectPeopleDialog;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import android.view.View;
import com.jzxiang.pickerview.wheel.WheelView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;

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
 * Team PK: on the create-PK screen the host picks the PK length on the time wheels (the
 * seconds wheel follows the minute: 0 min allows only 30 s, 30 min only 0 s), sees it on the
 * screen, and submits; outside a room the screen shows the code's own message. In Alice's room the
 * owner taps the PK board's "Start" and creates a team PK on the screen it opens while Bob (queued for
 * red) and Carol (queued for blue) sit on seats, picking Bob for red and Carol for blue in the team
 * pickers (shown within the screen) with their OK; the board's "Start" then asks and the PK begins with
 * both teams on the board, ends when its time is up with its result in the room's chat ("PK result: Red
 * team wins", read whole in the chat, by a gift to Bob, which the board's red score shows while the PK runs); still in the room,
 * the owner creates and begins a second PK from the board's "Start", which ends in a draw, and the
 * create-PK screen's "PK record" lists both; a member taps the board's red team and joins it from the PK queue.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class CreatePKTest {

    private static final long CAROL = 100003;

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
        login("13800000001", null, "12345678");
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
    public void theOwnerCreatesATeamPkFromTheRoomsBoardWhichBeginsEndsAndIsRecorded() throws IOException {
        // Alice enters anew (a room a test before entered is left, as leaving it clears the room's data)
        com.dratavan.xchat_android_core.manager.AvRoomDataManager.get().clear();
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        // from their own phones Bob queues for the red team, Carol for the blue, and each takes a seat
        post("room/pk/join", "roomUid=" + RoomTestSupport.ALICE + "&operUid=" + RoomTestSupport.BOB + "&groupType=2");
        post("room/pk/join", "roomUid=" + RoomTestSupport.ALICE + "&operUid=" + CAROL + "&groupType=1");
        RoomTestSupport.ask("/user/mic/upmic?roomUid=" + RoomTestSupport.ALICE + "&micUid=" + RoomTestSupport.BOB + "&position=1");
        RoomTestSupport.ask("/user/mic/upmic?roomUid=" + RoomTestSupport.ALICE + "&micUid=" + CAROL + "&position=2");
        idle(2000);
        View board = hub.getView().findViewById(R.id.layout_pk_board);
        SignedInSupport.tap(board, hub.getString(R.string.start));
        CreatePKActivity create = SignedInSupport.next(CreatePKActivity.class);
        idle(2000);
        // the owner touches each team on the create screen and picks its member in the picker, with its OK
        pick(create, R.id.iv_red_avatar_1, "Bob");
        pick(create, R.id.iv_blue_avatar_1, "Carol");
        assertEquals(Arrays.asList("Bob", "Carol"), Arrays.asList(((TextView) create.findViewById(R.id.tv_red_name_1)).getText().toString(),
                ((TextView) create.findViewById(R.id.tv_blue_name_1)).getText().toString()));
        create.findViewById(R.id.ok_btn).performClick();
        SignedInSupport.idleUntil(() -> RoomTestSupport.ask("/room/pk/get?roomUid=" + RoomTestSupport.ALICE)
                .contains("\"pkMode\":1,\"voteMode\":1,\"pkStatus\":1,\"duration\":30"));
        // the board hears of its PK; "Start" asks, then the PK begins with both teams on the board
        SignedInSupport.idleUntil(() -> com.dratavan.xchat_android_core.base.ModelHelper
                .getModel(com.dratavan.xchat_android_core.room.pk.model.IPkModel.class).getCurPkInfo() != null);
        SignedInSupport.tap(board, hub.getString(R.string.start));
        RoomTestSupport.confirm();
        TextView timer = board.findViewById(R.id.tv_pk_timer);
        SignedInSupport.idleUntil(() -> timer.getText().toString().matches("00:[0-3]\\d"));
        assertTrue(board.findViewById(R.id.civ_red_team_member_1).isShown() && board.findViewById(R.id.civ_blue_team_member_1).isShown());
        // the room's chat tells the PK's length (30 s) in seconds, as created and as begun
        SignedInSupport.idleUntil(() -> SignedInSupport.shownTexts(hub.getView()).containsAll(Arrays.asList("The PK has begun and lasts 30 seconds",
                "The admin started a PK of 30 seconds: the side that receives the most gift value wins")));
        // Carol gives Bob a Heart; the time runs out and the room hears the result: red wins
        post("gift/sendV3", "uid=" + CAROL + "&giftId=2&targetUid=" + RoomTestSupport.BOB + "&giftNum=1&roomUid=" + RoomTestSupport.ALICE);
        // her device tells the room's chat room of the gift (3/31), and the board scores it for red while the PK runs
        stubserver.ImNotice.deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, String.valueOf(RoomTestSupport.ALICE), String.valueOf(CAROL),
                "DC:PublicChatRoomGiftMessage", 3, 31, java.util.Map.of("uid", CAROL, "nick", "Carol", "targetUid", RoomTestSupport.BOB,
                        "giftId", 2, "giftNum", 1, "gift", java.util.Map.of("giftId", 2, "goldPrice", 10)));
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(board, "10") != null);
        assertEquals(R.id.tv_red_team_score, SignedInSupport.shownText(board, "10").getId());
        idle(30_000);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownTexts(hub.getView()).stream().anyMatch(t -> t.startsWith("PK result: Red team wins")));
        // the owner reads it whole, below the chat's fading edge, with the music bar and the board on the screen
        RoomTestSupport.assertReadInChat(hub.getView().findViewById(R.id.message_view), "PK result: Red team wins");
        ScreenSupport.picture("room_team_pk_result", hub.getView());
        SignedInSupport.idleUntil(() -> hub.getString(R.string.start).equals(timer.getText().toString()));
        // still in the room, the owner creates a second PK and begins it from the board; it ends too
        SignedInSupport.tap(board, hub.getString(R.string.start));
        CreatePKActivity second = SignedInSupport.next(CreatePKActivity.class);
        idle(2000);
        second.findViewById(R.id.ok_btn).performClick();
        SignedInSupport.idleUntil(() -> com.dratavan.xchat_android_core.base.ModelHelper
                .getModel(com.dratavan.xchat_android_core.room.pk.model.IPkModel.class).getCurPkInfo().getPkStatus() == 1);
        SignedInSupport.tap(board, hub.getString(R.string.start));
        RoomTestSupport.confirm();
        SignedInSupport.idleUntil(() -> timer.getText().toString().matches("00:[0-3]\\d"));
        idle(30_000);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownTexts(hub.getView()).stream().anyMatch(t -> t.startsWith("PK result: Draw")));
        SignedInSupport.idleUntil(() -> hub.getString(R.string.start).equals(timer.getText().toString()));
        // the create-PK screen's "PK record" lists both
        SignedInSupport.tap(board, hub.getString(R.string.start));
        CreatePKActivity next = SignedInSupport.next(CreatePKActivity.class);
        idle(1000);
        SignedInSupport.tap(next.getWindow().getDecorView(), next.getString(R.string.PK_record));
        RecordForPKActivity record = SignedInSupport.next(RecordForPKActivity.class);
        View root = record.getWindow().getDecorView();
        SignedInSupport.idleUntil(() -> java.util.Collections.frequency(SignedInSupport.shownTexts(root), "Bob") == 2
                && java.util.Collections.frequency(SignedInSupport.shownTexts(root), "Carol") == 2);
        assertTrue(SignedInSupport.shownText(root, record.getString(R.string.victory)) != null);
        // the row colours its own teams' backgrounds: a next row's blue team still starts blue
        assertEquals(0xFF3B74FE, ((android.graphics.drawable.GradientDrawable) record.getDrawable(R.drawable.bg_pk_record_blue_members)).getColor().getDefaultColor());
    }

    /** The owner touches a team's slot on the create-PK screen, then the member and OK in the picker, which shows within the screen. */
    private static void pick(CreatePKActivity create, int slot, String member) {
        ScreenSupport.touch(create.findViewById(slot));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PkSelectPeopleDialog && picker.isShowing());
        View root = picker.getWindow().getDecorView();
        View screen = create.getWindow().getDecorView();
        assertTrue("the picker's size " + root.getWidth() + "x" + root.getHeight(), root.getWidth() > 0
                && root.getWidth() <= screen.getWidth() && root.getHeight() <= screen.getHeight());
        ScreenSupport.tapSeen(root, member);
        assertTrue(SignedInSupport.rowShowing(root, member).findViewById(R.id.tv_select_mark).isSelected());
        ScreenSupport.tapSeen(root, create.getString(R.string.ok));
        assertTrue(!picker.isShowing());
    }

    /** A call another user's phone makes to the stand-in server (a form POST). */
    private static void post(String path, String form) throws IOException {
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(StartApp.server().url() + path).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = call.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(200, call.getResponseCode());
        call.getInputStream().close();
    }

    @Test
    public void aResultBeforeTheTimeIsUpStopsTheCountdown() {
        login("13800000001", null, "12345678");
        IPkModel pk = ModelHelper.getModel(IPkModel.class);
        pk.onClosePk();
        RoomPkData begun = new RoomPkData();
        begun.setPkId("77");
        begun.setPkStatus(2);
        begun.setCurPkTimeUntilEnd(60);
        pk.onReceivePKBegin(begun);
        RoomPkData ended = new RoomPkData();
        ended.setPkId("77");
        ended.setPkStatus(3);
        pk.onReceivePKResult(ended);
        idle(2500);
        // the ended PK shows no time left: no tick of the begun PK's countdown comes after its result
        assertEquals(0, pk.getCurPkInfo().getCurPkTimeUntilEnd());
        pk.onClosePk();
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
        // Bob's place shows, counted from 1 as the mic queue's, with the leave button
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(queue.getWindow().getDecorView(), hub.getString(R.string.cancel_mic_queue)) != null);
        ScreenSupport.seen(queue.getWindow().getDecorView(), hub.getString(R.string.my_pos_in_queue) + "1");
        ScreenSupport.picture("pk_queue_place", queue.getWindow().getDecorView());
    }
}
