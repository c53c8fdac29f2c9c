package com.dratavan.selnerex.avroom.game;

import android.view.View;
import android.webkit.WebView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's 1v1 invitation in a room, in a class of its own (a JVM of its own: after RoomGameTest's other
 * users in the room, the app still holds that room and the new user's device never joins its chat room).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// native graphics: the games column's controls are measured as drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomGameInviteTest {
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Carol sits in Alice's room when Bob invites the room to Gomoku (his device sets the room's game on the server and
     * tells the room's chat room): her game view shows the invitation with Accept and Refuse, and Accept starts the game
     * and opens her game screen on the server's page.
     */
    @Test
    public void anotherUsersInvitationShowsAcceptAndAcceptStartsTheGame() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000003");
        hub.onSeatAction(5, AvRoomDataManager.get().getRoomMicroInfo(5));
        SignedInSupport.idleUntil(() -> AvRoomDataManager.get().isOwnerOnMic());
        RoomTestSupport.ask("/room/updateGameStatus?roomUid=" + RoomTestSupport.ALICE + "&status=3&gameId=g1&gameName=Gomoku&startUid=" + RoomTestSupport.BOB);
        RoomGameTest.deliverGameNotice(331, String.valueOf(RoomTestSupport.BOB), "Bob");
        View gameView = hub.getView().findViewById(R.id.game_view);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(gameView, "Refuse") != null);
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(gameView, "Accept"));
        RoomGameTest.assertShownWhole(SignedInSupport.shownText(gameView, "Refuse"));
        SignedInSupport.tap(gameView, "Accept");
        SignedInSupport.idleUntil(() -> Integer.valueOf(GameModel.PLAYING).equals(StartApp.server().store().roomGames.get(RoomTestSupport.ALICE).get("status")));
        WebView page = SignedInSupport.next(PlayGameActivity.class).findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StartApp.server().url() + "game/play?gameId=g1"));
    }
}
