/*
 * Runs Robolectric tests of a voice room in which users sign in and enter Alice's or Carol's room
 * through AVRoomActivity, then use the seats, the password dialog, the chat input, the gift sheet,
 * the menus and the user card. Each test drives the screen with clicks and taps, lets the paused
 * main looper run with idle or idleUntil, and then checks both what the views show and what the
 * server holds, read back through ask. The server runs once for the whole class, so state that one
 * test leaves on it (who is in a room or on a seat, a room's password) can still be there in a
 * later test. Small helpers read the room's binding, a seat's view, a user's gold, the next
 * started screen and the count of guides started.
 */
package com.dratavan.selnerex.avroom;

import android.content.Intent;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.service.HeartBeatService;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.micqueue.RoomOperationDialog;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.roommember.RoomContributeRankDialog;
import com.dratavan.selnerex.roommember.RoomRankDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.avroom.activity.RoomOnlineUserActivity;
import com.dratavan.selnerex.avroom.activity.RoomSettingActivity;
import com.dratavan.selnerex.databinding.ListItemDialogGiftBindingImpl;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.selnerex.ui.widget.facepicker.FacePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;

import static com.dratavan.selnerex.SignedInSupport.host;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user (Bob) opens Alice's room the way the room lists do, takes a seat
 * from the room's mic view and sends a gift from the room's gift dialog; the stand-in server holds
 * what each step did.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceRoomTest {

    /**
     * The uids of the room owner Alice and the visitor Bob, which the tests use to build server
     * queries and to check its answers.
     */
    private static final long ALICE = 100001, BOB = 100002;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the class, so every test shares one server and whatever state the
        // earlier tests left on it.
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private AvRoomMainFragment enterAlicesRoom() {
        // Signs in by this phone; the tests that use it then check BOB's uid against the server,
        // so this is the user they call Bob.
        return enterAlicesRoom("13800000002");
    }

    private AvRoomMainFragment enterAlicesRoom(String phone) {
        return RoomTestSupport.enterAlicesRoom(phone);
    }

    private static String ask(String pathAndQuery) {
        return RoomTestSupport.ask(pathAndQuery);
    }

    @Test
    public void j9EnteringARoomShowsItsTitleOnlineCountAndControls() {
        // Puts user 100003 in Alice's room on the server before Bob enters, so the online count
        // read later is at least two.
        ask("/userroom/inV2?roomUid=" + ALICE + "&uid=100003");
        AvRoomMainFragment hub = enterAlicesRoom();
        // The room data manager has taken on the room that the intent opened.
        assertEquals(ALICE, AvRoomDataManager.get().getRoomUid());
        // The server's record of Bob's current room names Alice's, which the app's enter request
        // set.
        assertTrue(ask("/userroom/get?uid=" + BOB).contains("\"uid\":" + ALICE));
        assertTrue(binding(hub).microView.isShown());
        View screen = hub.getView();
        assertTrue(shownTexts(screen).toString(), shownText(screen, "Alice's room") != null);
        // the count of users in the room, as the server has it (Bob, Carol and those still in from before)
        java.util.regex.Matcher online = java.util.regex.Pattern.compile("\"onlineNum\":(\\d+)").matcher(ask("/userroom/get?uid=" + BOB));
        // find must succeed before group(1) is read; the bound of 2 counts Bob and user 100003.
        assertTrue(online.find() && Integer.parseInt(online.group(1)) >= 2);
        // the room started its heartbeat service, which the system runs: its beats bring the count
        org.robolectric.android.controller.ServiceController<HeartBeatService> beat = Robolectric.buildService(
                HeartBeatService.class, new Intent(RuntimeEnvironment.getApplication(), HeartBeatService.class)).create().startCommand(0, 1);
        // Waits until the title's second line shows the same number the server gave.
        idleUntil(() -> online.group(1).equals(binding(hub).titleTwo.getText().toString()));
        // Destroyed so that no further beats run during the rest of the test.
        beat.destroy();
        for (String word : new String[]{"Host", "Rank", "Members", "Menu", "Vol", "Chat", "Gift", "Games", "Rocket"}) {
            // Each word must sit on a laid-out view of non-zero size, not just exist somewhere in
            // the tree.
            View control = shownText(screen, word);
            assertTrue(word, control != null && control.getWidth() > 0 && control.getHeight() > 0);
        }
        // the Rocket lies whole within the chat band, above the bottom bar
        android.graphics.Rect band = new android.graphics.Rect(), rocket = new android.graphics.Rect();
        ((View) binding(hub).messageView.getParent()).getGlobalVisibleRect(band);
        // The chat band is the message view's parent; the Rocket must lie inside it, and its
        // visible height must equal its full height so that no part is clipped.
        binding(hub).waveLoadingView.getGlobalVisibleRect(rocket);
        assertTrue(band + " " + rocket, band.contains(rocket) && rocket.height() == binding(hub).waveLoadingView.getHeight());
        for (View control : new View[]{binding(hub).avatarView, binding(hub).closeView, binding(hub).layoutOne,
                binding(hub).layoutFour, binding(hub).layoutFive, binding(hub).giftIcon, screen.findViewById(R.id.iv_notice)}) {
            // These controls are checked by view rather than by word, since some of them show no
            // text of their own.
            assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        }
        // Vol opens the volume sheet, which says what each slider sets
        // (the word "Vol" lies on the button's icon, which takes the touch)
        binding(hub).closeView.performClick();
        idle(1000);
        View volume = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet must show the labels of both sliders, music and mic.
        assertTrue(shownTexts(volume).toString(), shownText(volume, hub.getString(R.string.volume_music)) != null
                && shownText(volume, hub.getString(R.string.volume_mic)) != null);
        // Closed so that it does not cover the hub during the layout checks that follow.
        ShadowDialog.getLatestDialog().dismiss();
        // the games column (Games, KTV, the 1v1 game) and the PK board leave each other in view
        android.graphics.Rect games = new android.graphics.Rect(), board = new android.graphics.Rect();
        ((View) screen.findViewById(R.id.ktv_view).getParent().getParent()).getGlobalVisibleRect(games);
        screen.findViewById(R.id.layout_pk_board).getGlobalVisibleRect(board);
        assertTrue(games + " " + board, !games.isEmpty() && !board.isEmpty() && !android.graphics.Rect.intersects(games, board));
    }

    @Test
    public void aVisitorEntersARoomLockedWithAPasswordAfterAWrongOneIsRefused() throws Exception {
        // Carol locked her room with 2468 on her phone (the settings send the password encoded)
        ask("/room/update?uid=100003&roomPwd=" + java.net.URLEncoder.encode(
                com.dratavan.xchat_android_library.utils.crypto.DesCipher.encryptQuietly("2468"), "UTF-8"));
        Application app = RuntimeEnvironment.getApplication();
        host();
        SignedInSupport.loginAndLoad("13800000002", null, "12345678");
        // The start is recorded on the application's shadow, and the activity is then built from
        // that intent as the system would start it.
        AVRoomActivity.start(app, 100003);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // For a locked room the activity adds a DialogFragment tagged pwdDialog instead of the
        // hub, and the test waits for it.
        idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("pwdDialog") != null);
        // Gives the dialog time to lay out before its views are measured.
        idle(1000);
        View dialog = ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("pwdDialog")).getDialog().getWindow().getDecorView();
        android.widget.EditText input = dialog.findViewById(R.id.pic_login_input);
        // The input must be shown with a real height and carry the room-password hint.
        assertTrue(shownText(dialog, room.getString(R.string.input_pwd)) != null && input.isShown() && input.getHeight() > 0
                && room.getString(R.string.please_enter_the_room_password).equals(input.getHint().toString()));
        input.setText("1111");
        tap(dialog, room.getString(R.string.ok));
        // A wrong password keeps the dialog open and shows the wrong-password text inside it.
        assertTrue(shownText(dialog, room.getString(R.string.room_password_wrong)) != null);
        input.setText("2468");
        tap(dialog, room.getString(R.string.ok));
        // Entry is confirmed on the server first, when Bob's current room becomes 100003, and then
        // on screen, when the hub takes the main container.
        idleUntil(() -> ask("/userroom/get?uid=" + BOB).contains("\"uid\":100003"));
        idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
    }

    @Test
    public void aUserInTheGuideGetsItOnceAfterTheRoomsPassword() throws Exception {
        // Carol's room is locked with 2468; Bob is at step 5 of the new-user guide
        ask("/room/update?uid=100003&roomPwd=" + java.net.URLEncoder.encode(
                com.dratavan.xchat_android_library.utils.crypto.DesCipher.encryptQuietly("2468"), "UTF-8"));
        Application app = RuntimeEnvironment.getApplication();
        host();
        SignedInSupport.loginAndLoad("13800000002", null, "12345678");
        // Clears room data left by earlier tests, so that this entry starts from no current room.
        AvRoomDataManager.get().clear();
        // The key joins the prefix with Bob's uid, so the guide step applies only to the user who
        // is signed in.
        com.dratavan.xchat_android_core.utils.SharedPreferenceUtils.put("newRegisterUser_" + BOB, "5");
        // Called once and its result ignored, to drain the screens started before this entry so
        // that later counts cover only the entry.
        guidesStarted(app);
        AVRoomActivity.start(app, 100003);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("pwdDialog") != null);
        idle(1000);
        // no guide over the password dialog
        assertEquals(0, guidesStarted(app));
        View dialog = ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("pwdDialog")).getDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.pic_login_input)).setText("2468");
        tap(dialog, room.getString(R.string.ok));
        idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
        // Exactly one guide has started since the check above, after the password let Bob in.
        assertEquals(1, guidesStarted(app));
    }

    /** How many new-user guides were started since the last call. */
    private static int guidesStarted(Application app) {
        int guides = 0;
        Intent started;
        // Drains the shadow's whole queue of started intents, so each call counts only the starts
        // since the previous call; screens other than the guide are consumed as well.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // A started intent with no component is skipped, not counted.
            if (started.getComponent() != null && started.getComponent().getClassName()
                    .equals(com.dratavan.selnerex.ui.user.dialog.NewUserGuideDialog.class.getName())) {
                guides++;
            }
        }
        return guides;
    }

    /** The seat at that place of the seats' list, as the screen shows it. */
    private static View seat(AvRoomMainFragment hub, int place) {
        androidx.recyclerview.widget.RecyclerView seats = binding(hub).microView.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a place that is not laid out, and
        // .itemView then throws.
        return seats.findViewHolderForAdapterPosition(place).itemView;
    }

    @Test
    public void j10TappingAnEmptySeatTakesTheMicAndTheCardLeavesIt() {
        AvRoomMainFragment hub = enterAlicesRoom();
        // When a visitor taps an empty seat's image he takes that seat (adapter position 3).
        seat(hub, 3).findViewById(R.id.up_image).performClick();
        idleUntil(() -> shownText(seat(hub, 3), "Bob") != null);
        assertTrue(AvRoomDataManager.get().isOnMic(BOB));
        // The server's seat list also lists Bob's uid.
        assertTrue(ask("/user/mic/getRoomMicPositionList?roomUid=" + ALICE).contains("\"uid\":" + BOB));
        // Bob's seat opens his card, whose "Leave mic" gives the seat back
        seat(hub, 3).findViewById(R.id.avatar).performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.down_mic_text));
        // Once the seat is given back it shows the empty-seat word again.
        idleUntil(() -> shownText(seat(hub, 3), hub.getString(R.string.seat)) != null);
        assertTrue(!ask("/user/mic/getRoomMicPositionList?roomUid=" + ALICE).contains("\"uid\":" + BOB));
    }

    @Test
    public void theOwnerTappingAnEmptySeatGetsTheSeatMenuAndLocksTheSeat() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        seat(hub, 6).findViewById(R.id.up_image).performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The owner's tap only opens the menu and does not seat her.
        assertTrue(!AvRoomDataManager.get().isOnMic(ALICE));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.lock_mic));
        // The lock icon shows only after the lock is applied, so the test waits for it.
        idleUntil(() -> seat(hub, 6).findViewById(R.id.lock_image).isShown());
        assertTrue(((android.widget.ImageView) seat(hub, 6).findViewById(R.id.lock_image)).getDrawable() != null);
        // handlePosition maps the list's place to the seat position the server uses, and the
        // server's record for that position must show posiStat 1 after the lock.
        int position = AvRoomDataManager.get().handlePosition(6);
        assertTrue(ask("/user/mic/getRoomMicPositionList?roomUid=" + ALICE).contains("\"position\":" + position + ",\"posiStat\":1"));
    }

    @Test
    public void theOwnersCardOfASeatedUserShowsItsActionsWholeFourToARow() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000001");
        // Seats Bob at position 1 on the server; the owner's screen updates without any tap from
        // her.
        ask("/user/mic/upmic?roomUid=" + ALICE + "&micUid=" + BOB + "&position=1");
        idleUntil(() -> shownText(binding(hub).microView, "Bob") != null);
        SignedInSupport.rowShowing(binding(hub).microView, "Bob").findViewById(R.id.avatar).performClick();
        idle(2000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Kick out appears only once the card has loaded the owner's actions.
        idleUntil(() -> shownText(card, hub.getString(R.string.kick_out)) != null);
        int[] gift = new int[2], follow = new int[2], kick = new int[2];
        // each action, and the owner's bar below them, shows its word whole on one line within the screen
        for (int word : new int[]{R.string.send_gift, R.string.send_items, R.string.message, R.string.follow, R.string.kick_out,
                R.string.block, R.string.embrace_down_mic, R.string.forbid_mic, R.string.lock_mic}) {
            android.widget.TextView action = ScreenSupport.seen(card, hub.getString(word));
            // whole: as wide as its word and not cut by the card's edge
            android.graphics.Rect shown = new android.graphics.Rect();
            boolean visible = action.getGlobalVisibleRect(shown);
            // measureText gives the width the word needs with the view's paint; a view narrower
            // than that would wrap or cut it.
            assertTrue(action.getText() + " " + shown + " " + action.getWidth() + " " + action.getPaint().measureText(action.getText().toString()),
                    action.getLineCount() == 1 && action.getWidth() >= action.getPaint().measureText(action.getText().toString())
                    && visible && shown.width() == action.getWidth());
        }
        shownText(card, hub.getString(R.string.send_gift)).getLocationOnScreen(gift);
        shownText(card, hub.getString(R.string.follow)).getLocationOnScreen(follow);
        shownText(card, hub.getString(R.string.kick_out)).getLocationOnScreen(kick);
        ScreenSupport.picture("user-card", card);
        // Send gift, Send items, Message and Follow make the first row, Kick out starts the second
        assertTrue(follow[1] == gift[1] && kick[1] > gift[1]);
    }

    @Test
    public void j11TheInputSendsAChatMessageAndAFace() {
        // the start configuration (fetched at the splash, InitialModel.cacheInitData) hands over the faces' config
        host();
        // Hands the faces' config URL on the server straight to the face model; the faces load
        // asynchronously, so the room is entered only once the list is non-empty.
        ModelHelper.getModel(IDynamicFaceModel.class).onReceiveOnlineFaceJson(StartApp.server().url() + "faces.json");
        idleUntil(() -> !ModelHelper.getModel(IDynamicFaceModel.class).getFaceInfos().isEmpty());
        AvRoomMainFragment hub = enterAlicesRoom();
        // Chat (iv_notice) opens the text input.
        hub.getView().findViewById(R.id.iv_notice).performClick();
        assertTrue(binding(hub).inputEdit.isShown());
        binding(hub).inputEdit.setText("hello room");
        hub.getView().findViewById(R.id.input_send).performClick();
        idle(2000);
        // A sent message empties the input.
        assertEquals("", binding(hub).inputEdit.getText().toString());
        // the input closed with the send; Chat opens it again, with its Face button
        hub.getView().findViewById(R.id.iv_notice).performClick();
        // iv_send_image is the input's Face button.
        assertTrue(hub.getView().findViewById(R.id.iv_send_image).isShown());
        hub.getView().findViewById(R.id.iv_send_image).performClick();
        idle(2000);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof FacePickerDialog && shown.isShowing());
        // the sheet shows the stand-in's faces; a tapped face is sent to the room
        tap(shown.getWindow().getDecorView(), "Smile");
        // The face model turns on isShowingFace once a face is sent.
        assertTrue(ModelHelper.getModel(IDynamicFaceModel.class).isShowingFace());
    }

    @Test
    public void j12AGiftTappedInTheRoomGoesToTheSeatedUser() {
        // Enters as the user the comments call Carol, whose purse is read as user 100003.
        AvRoomMainFragment hub = enterAlicesRoom("13800000003");
        // Bob takes a seat (on his device): Carol's seats show him
        ask("/user/mic/upmic?roomUid=" + ALICE + "&micUid=" + BOB + "&position=1");
        idleUntil(() -> shownText(binding(hub).microView, "Bob") != null);
        // Takes both values before the gift so the test can show that they change.
        String charmBefore = ask("/room/recive/rankings?roomUid=" + ALICE), goldBefore = gold(100003);
        // Carol opens the gift sheet with the room's Gift, picks the Heart and sends it
        // (the word "Gift" lies on the button's icon, which takes the touch)
        binding(hub).giftIcon.performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<String> shown = shownTexts(sheet);
        assertTrue(shown.toString(), shown.contains("Heart") && shown.contains(hub.getString(R.string.send)));
        // each gift shows its picture, its whole name and its price
        android.widget.TextView name = shownText(sheet, "Heart");
        // The name's width must fit the measured word, and the price 10.0 must be shown on the
        // sheet.
        assertTrue(name.getWidth() >= name.getPaint().measureText("Heart") && shownText(sheet, "10.0") != null);
        ListItemDialogGiftBindingImpl heart = DataBindingUtil.getBinding(SignedInSupport.rowShowing(sheet, "Heart"));
        // The Heart's picture loads asynchronously, so the test waits for its drawable.
        idleUntil(() -> heart.closeIcon.getDrawable() != null);
        assertTrue(heart.closeIcon.isShown() && heart.closeIcon.getWidth() > 0);
        tap(sheet, "Heart");
        // the sheet opens in full and fits the screen: its Send lies within it
        View send = shownText(sheet, hub.getString(R.string.send));
        int[] at = new int[2];
        send.getLocationOnScreen(at);
        // Send's bottom edge must lie within the sheet's decor height.
        assertTrue(send.getHeight() > 0 && at[1] + send.getHeight() <= sheet.getHeight());
        // the count beside Send ("1") opens the count picker above it, one row a count; "10" is picked
        android.widget.TextView count = sheet.findViewById(R.id.gift_number_text);
        assertEquals("1", count.getText().toString());
        // The picker opens as a new window, so the window views are counted before and after the
        // touch, and the last one is taken as the picker.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        int before = windows.size();
        ScreenSupport.touch(count);
        windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        assertTrue(windows.size() > before);
        View picker = windows.get(windows.size() - 1);
        for (String number : new String[]{"1", "10", "66", "99", "188", "520", "1314"}) {
            // seen fails the test if any of these counts is not on the picker.
            ScreenSupport.seen(picker, number);
        }
        ScreenSupport.picture("room-gift-count", sheet, picker);
        ScreenSupport.tapSeen(picker, "10");
        // A pick detaches the picker and sets the count to 10.
        assertTrue(!picker.isAttachedToWindow() && "10".equals(count.getText().toString()));
        tap(sheet, hub.getString(R.string.send));
        // Waits until the server's gold for Carol has changed.
        idleUntil(() -> !gold(100003).equals(goldBefore));
        // the Heart's price (10) times the count
        assertEquals(100, Long.parseLong(goldBefore) - Long.parseLong(gold(100003)));
        String charm = ask("/room/recive/rankings?roomUid=" + ALICE);
        // The received ranking has changed and now lists Bob, the seated receiver.
        assertTrue(charm, !charm.equals(charmBefore) && charm.contains("\"uid\":" + BOB));
    }

    /** The user's gold as the server holds it. */
    private static String gold(long uid) {
        // Reads goldNum from the purse answer; if the answer has no goldNum, the assertion fails
        // before group(1) is read.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"goldNum\":(\\d+)").matcher(ask("/purse/query?uid=" + uid));
        assertTrue(m.find());
        return m.group(1);
    }

    private static FragmentAvRoomGameBinding binding(AvRoomMainFragment hub) {
        // Reads the data binding set on the hub's root view, whose layout is the room game layout.
        return DataBindingUtil.getBinding(hub.getView());
    }

    private static Class<?> nextScreen() {
        // Each call takes one intent from the shadow's queue of started intents.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Gives null when nothing was started or the intent has no component, or else the
            // started class.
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
        // Called on the hub directly instead of tapping the dialog's item; the settings screen
        // must be the next one started.
        hub.onRoomSettings();
        assertEquals(RoomSettingActivity.class, nextScreen());
    }

    @Test
    public void j14j15TheMembershipAndRankingsOpenFromTheirViews() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).layoutFour.performClick();
        // Both clicks happen before one idle, and each dialog is then found in the hub's child
        // fragment manager under its own tag.
        binding(hub).layoutFive.performClick();
        idle(2000);
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("contributeRank") instanceof RoomContributeRankDialog);
        assertTrue(hub.getChildFragmentManager().findFragmentByTag("roomRank") instanceof RoomRankDialog);
    }

    @Test
    public void j16TheOwnersAvatarOpensTheUserCardWhoseReportOpensTheReportPage() {
        AvRoomMainFragment hub = enterAlicesRoom();
        binding(hub).avatarView.performClick();
        idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the card shows the user's name and, within the screen, Report
        View reportButton = shownText(card, hub.getString(R.string.report));
        int[] at = new int[2];
        reportButton.getLocationOnScreen(at);
        // Report's bottom edge must lie within the card's height, and the card must show Alice's
        // name.
        assertTrue(shownText(card, "Alice") != null && reportButton.getHeight() > 0 && at[1] + reportButton.getHeight() <= card.getHeight());
        // the card's bottom bar shows its buttons side by side, each with its word
        android.widget.TextView home = shownText(card, "Home");
        assertTrue(home != null && home.getWidth() >= home.getPaint().measureText("Home"));
        tap(card, hub.getString(R.string.report));
        Intent report = SignedInSupport.nextIntent(CommonWebViewActivity.class);
        // Report starts CommonWebViewActivity, whose url extra must name Alice as the reported
        // uid.
        String page = report.getStringExtra("url");
        assertTrue(page, page.contains("reportUid=" + ALICE));
        // The path from /modules on is requested from the server, and the page it returns must
        // name the reported user.
        assertTrue(ask(page.substring(page.indexOf("/modules"))).contains("Report user " + ALICE));
    }

    @Test
    public void j17TheOnlineCountOpensTheOnlineUsers() {
        AvRoomMainFragment hub = enterAlicesRoom();
        // The online count opens the online users screen.
        binding(hub).layoutThree.performClick();
        assertEquals(RoomOnlineUserActivity.class, nextScreen());
    }
}
