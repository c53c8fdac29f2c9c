package com.dratavan.selnerex.ui.race;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.ui.race.dialog.BetDialogFragment;
import com.dratavan.selnerex.ui.race.widget.CarBetScrollView;
import com.dratavan.xchat_android_core.racegame.IRaceGameCore;
import com.dratavan.xchat_android_core.racegame.RaceGameStatus;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.opensource.svgaplayer.SVGADrawable;
import com.selnerex.main.proto.PbBet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Camel race: in Alice's room a signed-in user (Bob) opens the race from the room's games menu, sees the round's
 * camels (their names, win counts and pictures, and the seconds left to bet, readable), picks the left camel and bets the first price; the stand-in server takes the gold and
 * holds the bet, and the screen shows the wallet the server answered; the round runs, its countdown
 * counts down and both camels show above the race's sheet, the winner comes in first, the result shows its picture and the purse shows what
 * the round paid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// native graphics: the camels and the sheet are laid out as drawn
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
// the race first: the app's cores outlive a test in this JVM, and the server's settings that the first app asked for
// at its start reach no later test's looper
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CamelRaceTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aBetFromTheRaceScreenReachesTheServerAndShowsTheWallet() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // the screen's frames come with the clock as on a device (by default each frame moves the clock on)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        View[] menu = {RoomTestSupport.openGamesMenu(hub)};
        // the race's entry shows once the server's game switch is in, which the menu's first opening asks for
        int[] openings = {1};
        SignedInSupport.idleUntil(() -> {
            if (SignedInSupport.shownText(menu[0], "Camel race") != null || openings[0]++ > 10) {
                return true;
            }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            menu[0] = RoomTestSupport.openGamesMenu(hub);
            return false;
        });
        SignedInSupport.tap(menu[0], "Camel race");
        Intent opened = SignedInSupport.nextIntent(CamelRaceActivity.class);
        ActivityController<CamelRaceActivity> race = Robolectric.buildActivity(CamelRaceActivity.class, opened).setup();
        idle(4000);
        CamelRaceBottomFragment sheet = (CamelRaceBottomFragment) race.get().getSupportFragmentManager()
                .findFragmentByTag("SheetDialogFragment");
        assertNotNull(sheet);
        View sheetView = sheet.getView();
        assertTrue(((TextView) sheetView.findViewById(R.id.tv_left_car_name)).getText().length() > 0);
        // the camels' names and win counts read on the sheet's dark brown, and both camels show their pictures
        for (int words : new int[]{R.id.tv_left_car_name, R.id.tv_left_rewards, R.id.tv_right_car_name, R.id.tv_right_rewards}) {
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) sheetView.findViewById(words)).getCurrentTextColor(), 0xFF3B2716) >= 4.5);
        }
        SignedInSupport.idleUntil(() -> ((ImageView) sheetView.findViewById(R.id.iv_left_camel_static)).getDrawable() != null
                && ((ImageView) sheetView.findViewById(R.id.iv_right_camel_static)).getDrawable() != null);
        // "Betting ends in" (or "Race time left") stands apart from its seconds
        TextView title = sheetView.findViewById(R.id.tv_time_title), seconds = sheetView.findViewById(com.dratavan.allo.R.id.tv_time);
        assertTrue(seconds.getLeft() - title.getRight() >= title.getPaint().measureText(" "));
        com.dratavan.selnerex.ScreenSupport.picture("camel_race_sheet", race.get().getWindow().getDecorView());
        // the sheet sits at the bottom, leaving the top bar (back, wallet, charge, rules) in view
        assertTrue(race.get().findViewById(R.id.v_dialog).getTop() >= race.get().findViewById(R.id.v_top_bar).getBottom());
        // the top bar's placeholder icons each show their word
        for (int word : new int[]{R.string.race_back, R.string.recharge, R.string.box_rules}) {
            assertNotNull(SignedInSupport.shownText(race.get().findViewById(R.id.v_top_bar), race.get().getString(word)));
        }
        assertTrue("the rules button has a size", race.get().findViewById(R.id.iv_rule).getWidth() > 0);

        sheetView.findViewById(R.id.left_car_layout).performClick();
        idle(4000);
        BetDialogFragment bet = null;
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof BetDialogFragment) bet = (BetDialogFragment) f;
        }
        assertNotNull("tapping a camel opens the bet dialog", bet);
        assertNotNull(SignedInSupport.shownText(bet.getView(), race.get().getString(R.string.race_bet_ok)));
        bet.getView().findViewById(R.id.iv_ok).performClick();
        idle(4000);

        PbBet.PbGameRoundInfo round = CoreManager.get(IRaceGameCore.class).getGameInfo();
        PbBet.PbGameRoundInfo held = await(CoreManager.get(IRaceGameCore.class).getGameRecord(round.getGameId()));
        assertEquals(100, held.getSpirits(0).getUserBetAmount());
        assertEquals("900", ((TextView) race.get().findViewById(R.id.tv_coin)).getText().toString());

        // the round runs: the winner comes in first and the purse shows the win
        IRaceGameCore core = CoreManager.get(IRaceGameCore.class);
        for (int i = 0; i < 40 && core.getStatus() != RaceGameStatus.RACEING; i++) {
            idle(1000);
        }
        View red = race.get().findViewById(R.id.iv_camel_firth), blue = race.get().findViewById(R.id.iv_camel_second);
        // the race's countdown counts its seconds down, and each camel shows its picture
        TextView left = race.get().findViewById(com.dratavan.allo.R.id.tv_time);
        int before = Integer.parseInt(left.getText().toString());
        idle(3000);
        assertNotNull(SignedInSupport.shownText(race.get().findViewById(R.id.v_dialog), race.get().getString(R.string.camel_race_time_game)));
        assertTrue(before + " then " + left.getText(), before - Integer.parseInt(left.getText().toString()) >= 2);
        // both show whole between the top bar and the race's sheet, which covers neither
        int[] sheetAt = new int[2], bar = new int[2];
        race.get().findViewById(R.id.v_dialog).getLocationInWindow(sheetAt);
        race.get().findViewById(R.id.v_top_bar).getLocationInWindow(bar);
        for (View camel : new View[]{red, blue}) {
            ImageView picture = ((SvgaView) camel).getContentView();
            assertTrue(picture.getDrawable() instanceof SVGADrawable && picture.getWidth() > 0 && picture.getHeight() > 0);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(camel + " shows whole: " + shown, picture.getGlobalVisibleRect(shown) && shown.height() == picture.getHeight()
                    && shown.top >= bar[1] + race.get().findViewById(R.id.v_top_bar).getHeight() && shown.bottom <= sheetAt[1]);
        }
        for (int i = 0; i < 20 && core.getStatus() == RaceGameStatus.RACEING; i++) {
            idle(1000);
        }
        // the result shows over the race: the winning camel's picture
        ImageView result = ((SvgaView) race.get().findViewById(R.id.svga_result)).getContentView();
        SignedInSupport.idleUntil(() -> result.getDrawable() instanceof SVGADrawable && !((SVGADrawable) result.getDrawable()).getCleared());
        assertTrue(result.isShown() && result.getWidth() > 0 && result.getHeight() > 0);
        boolean redWon = round.getSpirits(0).getSpiritId() == await(core.getGameRecord(round.getGameId())).getResultSpirits(0);
        assertEquals(redWon, red.getTranslationX() > blue.getTranslationX());
        long gold = StartApp.server().store().users.get(RoomTestSupport.BOB).gold;
        assertEquals(redWon ? 1100 : 900, gold);
        for (int i = 0; i < 20 && core.getStatus() != RaceGameStatus.BET; i++) {
            idle(1000);
        }
        idle(2000);
        assertEquals(String.valueOf(gold), ((TextView) race.get().findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void aRaceJoinedMidwayCountsDownTheTimeItHasLeft() {
        login("13800000002");
        String path = "/allo-activity-service/camelGame/pb/getCurGameRound";
        stubserver.StubServer.Handler current = StartApp.server().handler(path);
        // betting closed 8 s ago and the 5 s start is over: 7 s of the 10 s race are left
        StartApp.server().on(path, r -> {
            long now = System.currentTimeMillis();
            return stubserver.StubServer.Answer.pb(com.selnerex.main.proto.PbHttpResp.PbBetGameRoundInfoResp.newBuilder()
                    .setGameRoundInfo(PbBet.PbGameRoundInfo.newBuilder().setActId(1).setGameId(9001).setGameStatus(1)
                            .setSystime(now).setAtime(now - 8000).setRtime(now + 7000).setEtime(now + 12000)
                            .setTransAnimationDuration(5)).build());
        });
        IRaceGameCore core = CoreManager.get(IRaceGameCore.class);
        try {
            core.startGame(1);
            SignedInSupport.idleUntil(() -> core.getStatus() == RaceGameStatus.RACEING);
            assertTrue(core.getRemainderRaceTime() + " s left", core.getRemainderRaceTime() <= 7);
        } finally {
            core.exit();
            StartApp.server().on(path, current);
        }
    }

    @Test
    public void aBetStaysOnItsCamelsStrip() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        LinearLayout column = new LinearLayout(screen);
        CarBetScrollView strip = new CarBetScrollView(screen);
        column.addView(strip, new LinearLayout.LayoutParams(-1, -2));
        screen.setContentView(column);
        idle(500);
        strip.addBet("Bob", "");
        idle(500);
        assertEquals(1, strip.getChildCount());
    }

    /** A second bet's "+1" while the first's still runs: the first's end no longer hides it mid-run. */
    @Test
    public void aQuickSecondBetKeepsItsComboShowing() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.setupActivity(Activity.class);
        TextView one = new TextView(screen);
        screen.setContentView(one);
        new com.dratavan.xchat_android_core.user.bean.GiftNumAnim().startComboTvNumAni(one, true);
        idle(200);
        new com.dratavan.xchat_android_core.user.bean.GiftNumAnim().startComboTvNumAni(one, true);
        idle(200);
        assertEquals(View.VISIBLE, one.getVisibility());
        idle(400);
        assertEquals(View.GONE, one.getVisibility());
    }

    private static PbBet.PbBetSpiritInfo camel(long id, long bet) {
        return PbBet.PbBetSpiritInfo.newBuilder().setSpiritId(id).setSpiritName("c" + id).setUserBetAmount(bet).build();
    }

    @Test
    public void aRoundPreselectsTheUsersBetOrElseTheFirstCamelAndPrice() {
        CamelRaceUiModel.UiState state = new CamelRaceUiModel.UiState();
        state.setSelected(true);
        state.setGameInfo(PbBet.PbGameRoundInfo.newBuilder().addSpirits(camel(1, 0)).addSpirits(camel(2, 200))
                .addPayPrices(100).addPayPrices(500).build());
        assertEquals(Integer.valueOf(2), state.getSelectedSpiritId());
        assertEquals(Integer.valueOf(200), state.getSelectedCoin());
        assertTrue(state.getHasBet());
        assertEquals(false, state.getSelected());

        state.setGameInfo(PbBet.PbGameRoundInfo.newBuilder().addSpirits(camel(7, 0)).addSpirits(camel(8, 0))
                .addPayPrices(100).addPayPrices(500).build());
        assertEquals(Integer.valueOf(7), state.getSelectedSpiritId());
        assertEquals(Integer.valueOf(100), state.getSelectedCoin());
        assertEquals(false, state.getHasBet());
    }

    @Test
    public void aCamelsLabelDropsTheFirstDigitOfItsId() {
        assertEquals("203", CamelRaceActivity.Companion.dropLeadingDigit(1203));
        assertEquals("5", CamelRaceActivity.Companion.dropLeadingDigit(5));
    }
}
