package com.dratavan.selnerex.avroom.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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

import static org.junit.Assert.assertTrue;

/**
 * J21 the turntable in a class of its own (a JVM of its own: after RoomGameTest's other room tests the app
 * holds Alice's room as entered by another user, and entering it again joins no chat room): the owner starts
 * a turntable from the room's Games menu and takes part, and the wheel counts its joiners as another joins.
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
    public void theOwnerStartsATurntableFromTheRoomsGamesMenuAndItCountsItsJoiners() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000001");
        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Turntable");
        TurntableActivity wheel = SignedInSupport.next(TurntableActivity.class);
        View root = wheel.getWindow().getDecorView();
        SignedInSupport.idle(3000);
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
    }
}
