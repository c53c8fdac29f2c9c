package com.dratavan.allo.pk.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.router.JumpRouter;
import com.google.protobuf.MessageLite;
import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbPush;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PK between rooms, as three users take part in turn (the stand-in server keeps what each did):
 * a member asks for a PK from the room's PK panel; another room's owner opens the PK centre from
 * her panel, finds that room among the worthy opponents of the square (its name and "Launch PK" whole)
 * and invites it; the invited room's owner gets the invitation push, accepts from its buttons (on the
 * screen), both rooms' panels open on the running PK (closed and opened again by their title, the room keeping its
 * chat, Games, Rocket, Gift and bottom bar on the screen, its team PK's result read whole in the chat), and the PK centres (the room's, and the page a
 * type-33 link opens) list the PK; the result push
 * opens the win dialog on the main screen, a drawn one the draw dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomPkCenterTest {

    private static final long ALICE = 100001, BOB = 100002, CAROL = 100003;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** The user signs in, the main screen opens, and the user opens the owner's room as the room lists do. */
    private static View enterRoomsPkPanel(String phone, long owner) {
        Application app = RuntimeEnvironment.getApplication();
        SignedInSupport.login(phone);
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedInSupport.idle(1000);
        shadowOf(app).clearNextStartedActivities();
        AVRoomActivity.start(app, owner);
        AVRoomActivity room = SignedInSupport.next(AVRoomActivity.class);
        SignedInSupport.idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
        SignedInSupport.idle(1000);
        // the device's task list, which the app reads for its top screen, has the room on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = room.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        View panel = room.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.pk_view);
        // the panel of a room in a PK opens by itself as the room hears of it; else the user opens it by its title
        View running = panel.findViewById(R.id.cl_processing_panel);
        if (running == null || !running.isShown()) {
            panel.findViewById(R.id.ll_status_click).performClick();
        }
        return panel;
    }

    /** A pb push as the IM server hands it on: the PbBizPush envelope, Base64, in a "DC:PbPushMessage" text message. */
    private static void push(PbCommon.PushEvent event, MessageLite data) {
        PbCommon.PbBizPush envelope = PbCommon.PbBizPush.newBuilder().setOs(1).setTimestamp(System.currentTimeMillis())
                .setModule(10002).setMethod(data.getClass().getSimpleName()).setData(data.toByteString())
                .setPushEvent(event).setPushType(PbCommon.PushType.pTypeUnicast).build();
        Message message = Message.obtain("system", Conversation.ConversationType.PRIVATE,
                new TextMessage(Base64.encodeToString(envelope.toByteArray(), Base64.NO_WRAP)));
        message.setObjectName("DC:PbPushMessage");
        message.setSentTime(System.currentTimeMillis());
        RongIMClient.getInstance().deliver(message);
        SignedInSupport.idle(1000);
    }

    /** The text shows on the screen, as wide as its words and within the screen's height. */
    private static boolean whole(TextView view, String text) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && text.equals(view.getText().toString()) && view.getWidth() >= view.getPaint().measureText(text)
                && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    @Test
    public void a_aMemberAsksForAPkFromThePanel() {
        View panel = enterRoomsPkPanel("13800000002", ALICE);
        TextView ask = panel.findViewById(R.id.btn_launch);
        assertEquals(panel.getContext().getString(R.string.apply_for_it), ask.getText().toString());
        ask.performClick();
        SignedInSupport.idleUntil(() -> panel.getContext().getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void b_anOwnerInvitesThatRoomFromTheSquare() {
        View panel = enterRoomsPkPanel("13800000003", CAROL);
        panel.findViewById(R.id.btn_launch).performClick();
        RoomPkCenterActivity center = SignedInSupport.next(RoomPkCenterActivity.class);
        // the owner gets the square: the room that asked heads it among the worthy opponents
        SignedInSupport.idleUntil(() -> {
            RecyclerView list = center.findViewById(R.id.rv_worthy_opponent);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        // its tabs read on the white sheet, the chosen one on its own fill
        TextView chosen = SignedInSupport.shownText(center.getWindow().getDecorView(), center.getString(R.string.pk_enemies));
        TextView inPk = SignedInSupport.shownText(center.getWindow().getDecorView(), center.getString(R.string.pk_be_in_pk));
        assertTrue(chosen.getBackground() != null && inPk.getBackground() == null);
        assertTrue(chosen.getCurrentTextColor() != android.graphics.Color.WHITE && inPk.getCurrentTextColor() != android.graphics.Color.WHITE);
        ScreenSupport.picture("pk_centre_tabs", center.getWindow().getDecorView());
        RecyclerView worthy = center.findViewById(R.id.rv_worthy_opponent);
        View alices = worthy.getChildAt(0);
        // the room's name and its "Launch PK" show whole on the screen
        assertTrue(whole(alices.findViewById(R.id.tv_room_name), "Alice's room"));
        assertTrue(whole(alices.findViewById(R.id.tv_op), center.getString(R.string.pk_text_launch_pk)));
        SignedInSupport.tap(alices, center.getString(R.string.pk_text_launch_pk));
        PkInitiateDialogActivity dialog = SignedInSupport.next(PkInitiateDialogActivity.class);
        TextView launch = dialog.findViewById(R.id.btn_yes);
        assertEquals(dialog.getString(R.string.launch), launch.getText().toString());
        launch.performClick();
        // the invitation waits for the other room's answer
        SignedInSupport.idleUntil(() -> dialog.getString(R.string.keep_waiting).equals(launch.getText().toString()));
        Store.PkInvite invite = StartApp.server().store().pkInvites.get(CAROL);
        assertEquals(ALICE, invite.targetRoomUid);
    }

    @Test
    public void c_theInvitedOwnerAcceptsThePkIsListedAndItsResultShows() {
        View panel = enterRoomsPkPanel("13800000001", ALICE);
        Store.PkInvite invite = StartApp.server().store().pkInvites.get(CAROL);
        push(PbCommon.PushEvent.pushAskPk, PbPush.PbRecivePkInvitePush.newBuilder().setInviteRoomUid(CAROL)
                .setInviteRoomTitle("Carol's room").setRecordId(invite.recordId)
                .setInvitePkValidTime(invite.validUntil - System.currentTimeMillis()).build());
        PkInitiateDialogActivity dialog = SignedInSupport.next(PkInitiateDialogActivity.class);
        // its Refuse and Accept show whole on the screen
        assertTrue(whole(dialog.findViewById(R.id.btn_cancel), dialog.getString(R.string.refuse)));
        assertTrue(whole(dialog.findViewById(R.id.btn_yes), dialog.getString(R.string.accept)));
        SignedInSupport.tap(dialog.getWindow().getDecorView(), dialog.getString(R.string.accept));
        SignedInSupport.idleUntil(dialog::isFinishing);
        assertTrue(StartApp.server().store().pkInvites.isEmpty());
        // the room's panel hears of the PK: it runs against Carol's room
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(panel, "Carol's room") != null);
        // the panel opens as the PK starts; the room keeps its chat, Games, Rocket, Gift and bottom bar on the screen
        View progress = panel.findViewById(R.id.cl_processing_panel);
        assertTrue(progress.isShown());
        assertRoomFits(panel);
        // the room's team PK ends meanwhile (the service tells the room's chat room): the owner reads its result whole
        stubserver.ImNotice.deliver(Conversation.ConversationType.CHATROOM, String.valueOf(ALICE), "10000", "DC:ChatRoomGenericMessage", 31, 316,
                java.util.Map.of("pkId", ALICE + "-1", "pkMode", 1, "voteMode", 1, "pkStatus", 3, "duration", 30, "result", 2, "teams", java.util.List.of(
                        java.util.Map.of("team", 2, "score", 10, "teamMembers", java.util.List.of(java.util.Map.of("uid", "100002", "nick", "Bob"))),
                        java.util.Map.of("team", 1, "score", 0, "teamMembers", java.util.List.of(java.util.Map.of("uid", "100003", "nick", "Carol"))))));
        SignedInSupport.idle(1000);
        com.dratavan.selnerex.avroom.RoomTestSupport.assertReadInChat(panel.getRootView().findViewById(R.id.message_view), "PK result: Red team wins");
        com.dratavan.selnerex.ScreenSupport.picture("room_pk_panel_open", panel.getRootView());
        // its title closes it, and the PK's infos of each second leave it closed, until the title opens it again
        assertShownWhole(panel.findViewById(R.id.stv_status), panel.getRootView().getHeight());
        panel.findViewById(R.id.ll_status_click).performClick();
        SignedInSupport.idle(2500);
        assertFalse(progress.isShown());
        assertRoomFits(panel);
        panel.findViewById(R.id.ll_status_click).performClick();
        SignedInSupport.idle(1000);
        assertTrue(progress.isShown());

        // in a PK, the panel's list opens the PK centre on the rooms in PK
        panel.findViewById(R.id.iv_list).performClick();
        RoomPkCenterActivity center = SignedInSupport.next(RoomPkCenterActivity.class);
        // the centre's list comes in a fragment once the server has told the PK status
        SignedInSupport.idleUntil(() -> center.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) center.findViewById(R.id.recycler_view)).getChildCount() == 1);
        RecyclerView pking = center.findViewById(R.id.recycler_view);
        assertEquals("Carol's room", ((TextView) pking.getChildAt(0).findViewById(R.id.tv_room_name1)).getText().toString());
        assertEquals("Alice's room", ((TextView) pking.getChildAt(0).findViewById(R.id.tv_room_name2)).getText().toString());
        // a link of type 33 (banners, notices) opens the PK centre page with the same list
        JumpRouter.handleJump(center, 33, null);
        RecyclerView all = SignedInSupport.next(PkCenterActivity.class).findViewById(R.id.recycler_view);
        SignedInSupport.idleUntil(() -> all.getChildCount() == 1);

        push(PbCommon.PushEvent.pushPkResult, PbPush.PbPkResultPush.newBuilder().setWinRoomId(ALICE)
                .setLoseRoomId(CAROL).setWinTotalGold(0).build());
        PkResultWinDialogActivity win = SignedInSupport.next(PkResultWinDialogActivity.class);
        assertNotNull(win.findViewById(R.id.stv_num));
        // a draw opens the draw dialog whichever room the user is in
        push(PbCommon.PushEvent.pushPkResult, PbPush.PbPkResultPush.newBuilder().setDraw(true)
                .setWinRoomId(CAROL).setLoseRoomId(ALICE).build());
        SignedInSupport.next(PkResultDrawDialogActivity.class);
    }

    @Test
    public void d_askingForAPkWhileTheRoomIsInOneShowsTheRefusal() {
        View panel = enterRoomsPkPanel("13800000002", ALICE);
        panel.findViewById(R.id.btn_launch).performClick();
        SignedInSupport.idleUntil(() -> "the room is in a PK already".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void e_theInvitingRoomsPanelShowsThePk() {
        View panel = enterRoomsPkPanel("13800000003", CAROL);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(panel, "Alice's room") != null);
        assertTrue(panel.findViewById(R.id.cl_processing_panel).isShown());
        assertRoomFits(panel);
    }

    @Test
    public void f_reachingTheSquaresEndAgainBeforeTheNextPageComesListsEachRoomOnce() {
        // more rooms than a page of the square holds
        for (int i = 0; i < 30; i++) {
            Store.Room room = new Store.Room();
            room.roomId = 9000 + i;
            room.uid = 900000 + i;
            room.title = "Room " + i;
            StartApp.server().store().rooms.put(room.uid, room);
        }
        View panel = enterRoomsPkPanel("13800000002", BOB);
        panel.findViewById(R.id.btn_launch).performClick();
        RoomPkCenterActivity center = SignedInSupport.next(RoomPkCenterActivity.class);
        SignedInSupport.idleUntil(() -> {
            RecyclerView list = center.findViewById(R.id.rv_all_player);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 20;
        });
        SignedInSupport.idle(500);
        androidx.core.widget.NestedScrollView scroll = center.findViewById(R.id.scroll_view);
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        // the user reaches the end, moves up a little and reaches it again before the next page comes
        scroll.scrollTo(0, bottom);
        scroll.scrollTo(0, bottom - 1);
        scroll.scrollTo(0, bottom);
        SignedInSupport.idle(2000);
        java.util.List<com.selnerex.main.proto.PbRoom.PbPkSquareOpponentVo> shown =
                ((com.dratavan.allo.pk.adapter.PkLaunchAdapter) ((RecyclerView) center.findViewById(R.id.rv_all_player)).getAdapter()).getData();
        assertTrue(shown.size() > 20);
        assertEquals(shown.size(), shown.stream().map(com.selnerex.main.proto.PbRoom.PbPkSquareOpponentVo::getRoomUid).distinct().count());
    }

    /** The room's chat, Games and Rocket show whole above its bottom bar, which shows whole with its Gift. */
    private static void assertRoomFits(View panel) {
        View room = panel.getRootView();
        View bottomBar = room.findViewById(R.id.bottom_view);
        assertShownWhole(bottomBar, room.getHeight());
        assertShownWhole(SignedInSupport.shownText(bottomBar, room.getContext().getString(R.string.gift)), room.getHeight());
        int[] at = new int[2];
        bottomBar.getLocationInWindow(at);
        assertShownWhole(room.findViewById(R.id.message_view), at[1]);
        for (int word : new int[]{R.string.room_games, R.string.room_rocket}) {
            TextView control = SignedInSupport.shownText(room, room.getContext().getString(word));
            assertShownWhole((View) control.getParent() instanceof android.widget.FrameLayout ? (View) control.getParent() : control, at[1]);
        }
    }

    /** The view shows whole, with a size, down to the given line of the window. */
    private static void assertShownWhole(View view, int bottom) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view + " shows whole: " + shown + " to " + bottom, view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && view.getHeight() > 0 && shown.bottom <= bottom);
    }
}
