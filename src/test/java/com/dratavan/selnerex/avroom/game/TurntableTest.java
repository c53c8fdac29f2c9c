package com.dratavan.selnerex.avroom.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratavan.selnerex.ItemsTestSupport;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.avroom.turntable.TurntableActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The turntable in a class of its own (a JVM of its own: after RoomGameTest's other room tests the app
 * holds Alice's room as entered by another user, and entering it again joins no chat room): the owner starts
 * a turntable from the room's Games menu at a fee that reads, takes part, and the wheel counts its joiners as another
 * joins; Start spins it to its winner, named with the pot on the wheel's card and in the room's chat; a wheel Bob starts and cancels closes on the owner's screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TurntableTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void theOwnerStartsATurntableFromTheRoomsGamesMenuItCountsItsJoinersAndSpinsToItsWinner() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Turntable");
        TurntableActivity wheel = SignedInSupport.next(TurntableActivity.class);
        View root = wheel.getWindow().getDecorView();
        SignedInSupport.idle(3000);
        // the fee picker: the chosen fee (the stand-in's second) reads on its mark, as does an unchosen one
        assertEquals(1, ItemsTestSupport.readable(root, root, "500"));
        assertEquals(1, ItemsTestSupport.readable(root, root, "100"));
        ScreenSupport.picture("turntable_fees", root);
        // the owner touches "Go" (on the go button); taking part costs the fee, which he confirms
        TextView go = SignedInSupport.shownText(root, "Go");
        int[] at = new int[2];
        go.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    at[0] + go.getWidth() / 2f, at[1] + go.getHeight() / 2f, 0));
        }
        RoomTestSupport.confirm();
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(root, "1/9") != null);
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(root, "1/9"));
        // Bob joins from his phone: the owner's wheel counts him
        RoomTestSupport.ask("/room/game/wheel/join?roomUid=" + RoomTestSupport.ALICE + "&uid=" + RoomTestSupport.BOB);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(root, "2/9") != null);
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(root, "2/9"));
        // the waiting wheel shows the game's fee (the second of the stand-in's list) and no other
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(root, "500"));
        assertTrue(SignedInSupport.shownTexts(root).toString(), SignedInSupport.shownText(root, "100") == null);

        // the owner starts it: a countdown, then the wheel turns (to the winner the server picked)
        ScreenSupport.tapSeen(root, "Start");
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(root, "3") != null);
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(root, "3"));
        SignedInSupport.idle(4000);
        ScreenSupport.picture("turntable_spin", root);
        String winner = JSON.parseObject(RoomTestSupport.ask("/room/game/wheel/get?roomUid=" + RoomTestSupport.ALICE))
                .getJSONObject("data").getJSONObject("winner").getString("nick");
        // when it stops, before the screen closes, its card names the winner and the pot (two fees of 500) inside
        // the screen, and the fee bar (100, 500, 1000, 5000) stays hidden
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(root, winner) != null || wheel.isFinishing());
        SignedInSupport.idle(300);
        TextView named = SignedInSupport.shownText(root, winner);
        assertTrue(SignedInSupport.shownTexts(root).toString(), named != null && !wheel.isFinishing());
        RoomGameTest.assertShownWhole(named);
        TextView pot = SignedInSupport.shownText((View) named.getParent(), "1000");
        assertTrue("the pot on the winner's card: " + SignedInSupport.shownTexts((View) named.getParent()), pot != null);
        RoomGameTest.assertShownWhole(pot);
        assertTrue(SignedInSupport.shownTexts(root).toString(),
                SignedInSupport.shownText(root, "100") == null && SignedInSupport.shownText(root, "5000") == null);
        ScreenSupport.picture("turntable_winner_card", root);
        // then the wheel closes, and the room's chat names the winner and the pot
        SignedInSupport.idleUntil(wheel::isFinishing);
        View chat = hub.getView().findViewById(R.id.message_view);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownTexts(chat).toString().contains(winner + " won"));
        SignedInSupport.idle(1000);
        RoomTestSupport.assertReadInChat(chat, winner + " won");
        ScreenSupport.picture("turntable_winner_in_chat", hub.getActivity().getWindow().getDecorView());

        // Bob starts a wheel from his phone and the owner opens it; Bob cancels it, and it closes on her screen
        RoomTestSupport.ask("/room/game/wheel/apply?roomUid=" + RoomTestSupport.ALICE + "&uid=" + RoomTestSupport.BOB + "&fee=100&isParticipate=true");
        SignedInSupport.idle(1000);
        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Turntable");
        TurntableActivity bobs = SignedInSupport.next(TurntableActivity.class);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(bobs.getWindow().getDecorView(), "Join") != null);
        RoomTestSupport.ask("/room/game/wheel/cancel?roomUid=" + RoomTestSupport.ALICE + "&uid=" + RoomTestSupport.BOB);
        SignedInSupport.idleUntil(bobs::isFinishing);
    }
}
