package com.dratavan.selnerex.avroom.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.home.activity.AllGameActivity;
import com.dratavan.selnerex.avroom.guessgame.GuessGameSponsorDialog;
import com.dratavan.selnerex.avroom.treasurebox.BoxPrizeRecordActivity;
import com.dratavan.selnerex.avroom.treasurebox.TreasureBoxActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room games menu, from the room's "Games": Bob cracks a golden egg twice, each crack showing its prize (buying the key it
 * takes), draws a lucky number and starts a finger guess (another's game answered: RoomFingerGuessTest; the turntable: TurntableTest); the server
 * holds each play (gold spent, prizes drawn). 1v1 games in a room: Bob takes a seat in Alice's
 * room, and on the room's game view starts the game it offers; the room's game state on the server follows, and once another
 * player accepts, the room opens his game screen on the page the server gives. When the page reports Bob's win, the
 * result is saved, the room goes back to choosing and the screen shows the win (another user's invitation: RoomGameInviteTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// native graphics: the games column's controls are measured as drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomGameTest {
    private static final long GOLD_PER_KEY = 20, GOLD_PER_NUMBER = 10;
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aPlayerOnTheMicStartsAGameFromTheRoomAndPlaysItToAWin() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        // Bob takes a seat (the seat's tap), and the room's game view offers him the start
        hub.onSeatAction(3, AvRoomDataManager.get().getRoomMicroInfo(3));
        SignedInSupport.idleUntil(() -> AvRoomDataManager.get().isOnMic(RoomTestSupport.BOB));
        GameView gameView = hub.getView().findViewById(R.id.game_view);
        FrameLayout container = gameView.findViewById(R.id.play_container);
        RecyclerView games = container.findViewById(R.id.recycler_view);
        SignedInSupport.idleUntil(() -> games.getAdapter().getItemCount() == 3);
        assertShownWhole(SignedInSupport.shownText(gameView, "Start"));
        SignedInSupport.tap(gameView, "Start");
        SignedInSupport.idle(4000);
        Map<String, Object> roomGame = StartApp.server().store().roomGames.get(RoomTestSupport.ALICE);
        assertEquals(GameModel.PREPARING, roomGame.get("status"));
        assertEquals(RoomTestSupport.BOB, roomGame.get("startUid"));
        // the room shows Bob's invitation to the game he picked
        assertEquals("Gomoku", ((TextView) container.findViewById(R.id.tv_game_name)).getText().toString());

        // Carol accepts (her device tells the room the game starts): the room opens Bob's game screen on the page the server gives
        deliverGameNotice(333, "100003", "Carol");
        PlayGameActivity play = SignedInSupport.next(PlayGameActivity.class);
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

    /** A user's device tells Alice's room's chat room of Gomoku (IM 33: 331 an invitation, 333 its start). */
    static void deliverGameNotice(int second, String sender, String nick) {
        stubserver.ImNotice.deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, String.valueOf(RoomTestSupport.ALICE),
                sender, "DC:ChatRoomGenericMessage", 33, second, java.util.Map.of("nick", nick,
                        "gameInfo", java.util.Map.of("gameId", "g1", "gameName", "Gomoku", "gameChannel", "ch1")));
    }

    /** The control shows whole on the screen, in the room's games column as it stands (no scrolling). */
    static void assertShownWhole(TextView control) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(control.getText() + " shows whole", control.getGlobalVisibleRect(shown) && shown.height() == control.getHeight()
                && control.getWidth() > 0 && shown.bottom <= control.getRootView().getHeight());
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

    private static long gold(long uid) {
        return StartApp.server().store().users.get(uid).gold;
    }

    /** A prize's picture (the stand-in's prizes are gifts, with the picture Store.PICTURE, a blue block) shows whole-sized over the egg, within the screen; a picture of the screen is saved. Returns the prize. */
    private static ImageView assertPrizeShows(TreasureBoxActivity box, String picture) {
        ViewGroup prizes = box.findViewById(R.id.fl_animation);
        ImageView[] prize = new ImageView[1];
        SignedInSupport.idleUntil(() -> {
            for (int i = 0; i < prizes.getChildCount(); i++) {
                View child = prizes.getChildAt(i);
                if (child instanceof ImageView && child.isShown() && child.getScaleX() == 1f && ((ImageView) child).getDrawable() != null) {
                    prize[0] = (ImageView) child;
                    return true;
                }
            }
            return false;
        });
        View screen = box.getWindow().getDecorView();
        ScreenSupport.picture(picture, screen);
        Rect shown = new Rect();
        assertTrue("the prize shows whole on the screen", prize[0].getGlobalVisibleRect(shown)
                && shown.width() == prize[0].getWidth() && shown.height() == prize[0].getHeight());
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        assertEquals("the prize's picture shows", Integer.toHexString(0xFF4A90E2), Integer.toHexString(drawn.getPixel(shown.centerX(), shown.centerY())));
        return prize[0];
    }

    @Test
    public void fromTheRoomsGamesMenuAUserCracksAGoldenEggDrawsALuckyNumberAndStartsAFingerGuess() {
        // the egg's frames come with the clock as on a device (by default each frame moves the clock on)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        long gold = gold(RoomTestSupport.BOB);
        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Golden egg");
        TreasureBoxActivity box = SignedInSupport.next(TreasureBoxActivity.class);
        View boxView = box.getWindow().getDecorView();
        // the box shows the user's gold, loaded on opening
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(boxView, String.format("%,d", gold)) != null);
        // no key yet: cracking offers the one key it takes, bought with gold
        box.findViewById(R.id.btn_one_time).performClick();
        SignedInSupport.idle(2000);
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy");
        // the egg cracks and shows the prize's picture over it
        ImageView prize = assertPrizeShows(box, "golden-egg-prize");
        // the prize flies to Record: where it is as it is taken off (shrunk to its centre)
        int[] end = new int[2];
        prize.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { }
            @Override public void onViewDetachedFromWindow(View v) { v.getLocationOnScreen(end); }
        });
        SignedInSupport.idleUntil(() -> RoomTestSupport.ask("/box/drawrecord?uid=" + RoomTestSupport.BOB + "&page=1&pageSize=20").contains("prizeName"));
        assertEquals(gold - GOLD_PER_KEY, gold(RoomTestSupport.BOB));
        assertTrue(SignedInSupport.shownText(boxView, String.format("%,d", gold - GOLD_PER_KEY)) != null);
        // the key bought went into the crack: the box shows none left, as the server holds
        SignedInSupport.idleUntil(() -> "0".equals(((TextView) box.findViewById(R.id.tv_residue_count)).getText().toString())
                && RoomTestSupport.ask("/box/userkey?uid=" + RoomTestSupport.BOB).contains("\"keyNum\":0"));
        // once the egg has played out, a second crack (its key bought as before) shows its prize too
        SignedInSupport.idle(3000);
        assertEquals("the first prize has flown off", 0, ((ViewGroup) box.findViewById(R.id.fl_animation)).getChildCount());
        View recordButton = box.findViewById(R.id.img_bag);
        int[] at = new int[2];
        recordButton.getLocationOnScreen(at);
        assertTrue("the prize ends on Record", new Rect(at[0], at[1], at[0] + recordButton.getWidth(), at[1] + recordButton.getHeight()).contains(end[0], end[1]));
        ScreenSupport.touch(box.findViewById(R.id.btn_one_time));
        SignedInSupport.idle(2000);
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy");
        assertPrizeShows(box, "golden-egg-second-prize");
        SignedInSupport.idleUntil(() -> gold(RoomTestSupport.BOB) == gold - 2 * GOLD_PER_KEY);
        java.util.regex.Matcher drawn = java.util.regex.Pattern.compile("\"prizeName\":\"([^\"]+)\"")
                .matcher(RoomTestSupport.ask("/box/drawrecord?uid=" + RoomTestSupport.BOB + "&page=1&pageSize=20"));
        assertTrue(drawn.find());
        // the prize record shows what the server drew
        recordButton.performClick();
        BoxPrizeRecordActivity record = SignedInSupport.next(BoxPrizeRecordActivity.class);
        SignedInSupport.idleUntil(() -> SignedInSupport.shownText(record.getWindow().getDecorView(), drawn.group(1)) != null);

        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Lucky number");
        SignedInSupport.idleUntil(() -> gold(RoomTestSupport.BOB) == gold - 2 * GOLD_PER_KEY - GOLD_PER_NUMBER);

        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Guess");
        SignedInSupport.idle(2000);
        Dialog guess = ShadowDialog.getLatestDialog();
        assertTrue(guess instanceof GuessGameSponsorDialog);
        // each gift cell shows its price right under its picture
        View cell = ((RecyclerView) guess.findViewById(com.dratavan.allo.R.id.recycle_view)).getChildAt(0);
        assertEquals(((View) cell.findViewById(R.id.iv_guess_game_gift).getParent()).getBottom(), cell.findViewById(R.id.tv_gold_count).getTop());
        SignedInSupport.tap(guess.getWindow().getDecorView(), "Start");
        SignedInSupport.idleUntil(() -> RoomTestSupport.ask("/room/game/finger/getRecord?roomId=" + AvRoomDataManager.get().getRoomId())
                .contains("\"pkUid\":" + RoomTestSupport.BOB + ",\"pkUserFg\":1,\"status\":1"));
    }
}
