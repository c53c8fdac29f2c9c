/*
 * A Robolectric test of a finger guess started by another user and answered from the room's chat,
 * against a server started once for the class. The game is started on the server as Carol, and the
 * test waits until the start line shows in the room's message view. It then taps the PK picture in
 * that line with real touch events at its drawn position, answers in the participant sheet and
 * joins. The result line is checked, and both users' gold is read from the server's store before
 * and after, to check that the prize's gold price moved from Bob to Carol.
 */
package com.dratavan.selnerex.avroom.game;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.avroom.guessgame.GuessGameParticipantDialog;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.common.widget.GlideImageSpan;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A finger guess that another user starts (Carol's phone, Scissors) shows in the room's chat with its PK button;
 * Bob taps it, picks Paper in the answer sheet and joins; the result line tells that Carol won the prize, and the
 * stakes go to her (a class of its own: the room's chat room membership carries over between tests).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomFingerGuessTest {
    /**
     * Carol's uid, used both to start the game and to read her gold from the server store.
     */
    private static final long CAROL = 100003;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aFingerGuessAnotherUserStartsIsAnsweredFromTheRoomsChat() {
        // The signed-in user is the one who answers; the tests use the same number for Bob.
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        // The first gift the store yields is the stake: its giftId is sent as prizeId, and its
        // goldPrice is the amount expected to move.
        stubserver.Store.Gift prize = StartApp.server().store().gifts.values().iterator().next();
        // Both balances are read before the game starts, as baselines for the transfer check at
        // the end.
        long bob = gold(RoomTestSupport.BOB), carol = gold(CAROL);
        // Started straight on the server with the room id the app holds, so the app learns of the
        // game only through the room's chat.
        RoomTestSupport.ask("/room/game/finger/start?uid=" + CAROL + "&fingerIndex=2&prizeId=" + prize.giftId + "&roomId=" + AvRoomDataManager.get().getRoomId());
        MessageView chat = hub.getView().findViewById(R.id.message_view);
        SignedInSupport.idleUntil(() -> RoomLuckyNumberTest.line(chat, hub.getString(R.string.start_new_game)) != null);
        ScreenSupport.seen(chat, "Carol ");
        ScreenSupport.picture("finger_guess_started", hub.getActivity().getWindow().getDecorView());
        // The line is fetched again at tap time, because the chat may have rebuilt its views since
        // the wait above.
        tapPk(RoomLuckyNumberTest.line(chat, hub.getString(R.string.start_new_game)));
        SignedInSupport.idle(2000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The tap must have opened the participant sheet and left it showing.
        assertTrue(sheet instanceof GuessGameParticipantDialog && sheet.isShowing());
        ScreenSupport.touch(sheet.findViewById(R.id.iv_guess_item3));
        ScreenSupport.picture("finger_guess_answer", hub.getActivity().getWindow().getDecorView(), sheet.getWindow().getDecorView());
        ScreenSupport.tapSeen(sheet.getWindow().getDecorView(), hub.getString(R.string.join));
        // The result line is the one that starts with Carol's name and the shoot text.
        String played = "Carol " + hub.getString(R.string.shoot_v);
        SignedInSupport.idleUntil(() -> RoomLuckyNumberTest.line(chat, played) != null);
        assertTrue(RoomLuckyNumberTest.line(chat, played).getText().toString().contains("Carol " + hub.getString(R.string.guess_game_win)));
        // The stake moves in one direction only: with a price of 10, Bob at 500 ends at 490 and
        // Carol at 300 ends at 310.
        assertEquals(bob - prize.goldPrice, gold(RoomTestSupport.BOB));
        assertEquals(carol + prize.goldPrice, gold(CAROL));
        ScreenSupport.picture("finger_guess_result", hub.getActivity().getWindow().getDecorView());
    }

    private static long gold(long uid) {
        // Reads the balance from the server's own store, not from what the app shows.
        return StartApp.server().store().users.get(uid).gold;
    }

    /** Taps the line's last picture (the PK button) where the line draws it, as a finger does. */
    private static void tapPk(TextView line) {
        Spanned text = (Spanned) line.getText();
        // Every GlideImageSpan in the line; the PK button is the last one, so a line with no image
        // spans fails here.
        GlideImageSpan[] images = text.getSpans(0, text.length(), GlideImageSpan.class);
        GlideImageSpan pk = images[images.length - 1];
        Layout layout = line.getLayout();
        // The button's character offset, and the layout line it falls on, which may be later than
        // the first when the text wraps.
        int start = text.getSpanStart(pk), row = layout.getLineForOffset(start);
        int[] at = new int[2];
        line.getLocationInWindow(at);
        // x is the line's window position, plus its left padding, plus the offset's horizontal
        // position, plus half the drawable's width: at 0, padding 10, offset at 200 and width 40
        // give 230.
        float x = at[0] + line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + pk.getDrawable().getBounds().width() / 2f;
        // y is the vertical middle of the layout line that holds the button, below the top
        // padding.
        float y = at[1] + line.getTotalPaddingTop() + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f;
        // A point beyond the root view would not reach any view, so the tap would silently do
        // nothing.
        assertTrue("the PK button lies within the screen", x < line.getRootView().getWidth() && y < line.getRootView().getHeight());
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point go through the root view's hit testing,
        // so the line's own touch handling, and not a direct click, decides what the tap opens.
        line.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
