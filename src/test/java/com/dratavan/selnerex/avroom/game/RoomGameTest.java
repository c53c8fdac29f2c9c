package com.dratavan.selnerex.avroom.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.home.activity.AllGameActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24 1v1 games in a room: Bob, on a mic of Alice's room (see RoomTestSupport), picks a game on the
 * room's game view and starts it; the room's game state on the server follows, and once the game
 * starts the game screen opens on the page the server gives (as the room's game view does). When the page reports Bob's win, the
 * result is saved, the room goes back to choosing and the screen shows the win.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomGameTest {
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aPlayerOnTheMicStartsAGameAndPlaysItToAWin() {
        RoomTestSupport.bobInAlicesRoom(true);
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(room);
        room.setContentView(gameView);
        gameView.createSelectView();
        SignedInSupport.idle(4000);

        FrameLayout container = gameView.findViewById(R.id.play_container);
        RecyclerView games = container.findViewById(R.id.recycler_view);
        assertEquals(3, games.getAdapter().getItemCount());
        container.findViewById(R.id.btn_start).performClick();
        SignedInSupport.idle(4000);
        Map<String, Object> roomGame = StartApp.server().store().roomGames.get(RoomTestSupport.ALICE);
        assertEquals(GameModel.PREPARING, roomGame.get("status"));
        assertEquals(RoomTestSupport.BOB, roomGame.get("startUid"));
        // the room shows Bob's invitation to the game he picked
        assertEquals("Gomoku", ((TextView) container.findViewById(R.id.tv_game_name)).getText().toString());

        // once the game starts, the room opens the game screen on the page the server gives
        GameUrlInfo page0 = SignedInSupport.await(GameModel.get().getGameUrl(AvRoomDataManager.get().getRoomId(), "g1", "ch1", 0L));
        PlayGameActivity.startWithAiUid(room, page0.getUrl(), 0L);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class, next).setup().get();
        WebView page = play.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StartApp.server().url() + "game/play?gameId=g1"));

        PlayGameActivity.NativeAppBridge bridge = (PlayGameActivity.NativeAppBridge) shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.onPKStart("{\"uidLeft\":" + RoomTestSupport.BOB + ",\"uidRight\":" + RoomTestSupport.ALICE + "}");
        SignedInSupport.idle(4000);
        bridge.onPKFinish("{\"result\":{\"gameId\":\"g1\",\"resultType\":\"not_draw\",\"winners\":[{\"uid\":"
                + RoomTestSupport.BOB + "}],\"users\":[{\"uid\":" + RoomTestSupport.BOB + "},{\"uid\":" + RoomTestSupport.ALICE + "}]}}");
        SignedInSupport.idle(4000);
        assertTrue(StartApp.server().store().gameResults.get("").contains("not_draw"));
        assertEquals(GameModel.SELECTING, StartApp.server().store().roomGames.get(RoomTestSupport.ALICE).get("status"));
        boolean winShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            winShown |= dialog instanceof AlertDialog && dialog.isShowing()
                    && play.getString(R.string.win_u).equals(String.valueOf(((ShadowAlertDialog) shadowOf((AlertDialog) dialog)).getTitle()));
        }
        assertTrue("the game screen shows the win", winShown);
    }

    /** The all-games screen (nothing in the app opens it, tested from itself): the server's games show, and a pick, once the player agrees to close his room, starts matching for it. */
    @Test
    public void aPickOnAllGamesStartsMatchingForThatGame() {
        SignedInSupport.login("13800000002");
        AllGameActivity all = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        View root = all.getWindow().getDecorView();
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(root, "Tic-tac-toe") != null);
        SignedInSupport.tap(root, "Tic-tac-toe");
        // Bob has a room of his own: matching closes it, once he agrees
        SignedInSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignedInSupport.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all.getString(R.string.ok)) != null);
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all.getString(R.string.ok));
        MatchActivity match = SignedInSupport.next(MatchActivity.class);
        assertEquals("g2", ((GameInfo) match.getIntent().getSerializableExtra("gameInfo")).getGameId());
    }
}
