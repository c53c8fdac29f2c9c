package com.dratavan.allo.room_rocket;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Room rocket: in Alice's room Bob opens the rocket from the room's rocket view and sees the
 * first level empty, its count readable; his gifts in the room fill it, and once it goes off the next level fills and the
 * server's rocket notice brings the prize card to the rocket screen, whose prize (its name readable) is claimed once: a
 * second claim shows the server's refusal. Each gift goes with no error shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RoomRocketTest {

    private static final long ALICE = 100001;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Taps the room's rocket view and returns the rocket screen once it shows a level. */
    private static RoomRocketActivity openRocket(FragmentAvRoomGameBinding room) {
        room.waveLoadingView.performClick();
        RoomRocketActivity rocket = SignedInSupport.next(RoomRocketActivity.class);
        SignedInSupport.idleUntil(() -> ((TextView) rocket.findViewById(R.id.tv_rocket_level_boom_sum)).length() > 0);
        return rocket;
    }

    private static String shown(RoomRocketActivity rocket) {
        return ((TextView) rocket.findViewById(R.id.tv_rocket_level_boom_sum)).getText() + " "
                + ((TextView) rocket.findViewById(R.id.tv_rocket_sum)).getText();
    }

    /** Sends the gift from the room as its gift dialog does, and waits for the answer. */
    private static void sendGift(AvRoomMainFragment hub, int giftId, int number) {
        boolean[] done = new boolean[1];
        hub.sendGiftToUser(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftId), ALICE, "Alice", number, "",
                false, new GiftDialog.GiftSendCallback() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onFail() {
                    }
                });
        SignedInSupport.idleUntil(() -> done[0]);
        SignedInSupport.idle(500);
        // the gift went with no error shown
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftsFillTheRocketAndItsPrizeIsClaimedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SignedInSupport.login("13800000002");
        AVRoomActivity.start(app, ALICE);
        AVRoomActivity room = SignedInSupport.next(AVRoomActivity.class);
        SignedInSupport.idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
        AvRoomMainFragment hub = (AvRoomMainFragment) room.getSupportFragmentManager().findFragmentById(R.id.main_container);
        FragmentAvRoomGameBinding binding = DataBindingUtil.getBinding(hub.getView());

        RoomRocketActivity rocket = openRocket(binding);
        assertEquals("100 0", shown(rocket));
        // the fuel count reads on the screen's near-white
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(
                ((TextView) rocket.findViewById(R.id.tv_rocket_sum)).getCurrentTextColor(), 0xFFFFFFFF) >= 4.5);
        com.dratavan.selnerex.ScreenSupport.picture("rocket", rocket.getWindow().getDecorView());
        rocket.findViewById(R.id.iv_help).performClick();
        SignedInSupport.next(RoomRocketRulesActivity.class);
        // the rocket screen's "Send gift" closes it and opens the room's gift sheet
        SignedInSupport.tap(rocket.getWindow().getDecorView(), rocket.getString(R.string.send_gift));
        SignedInSupport.idle(1000);
        assertTrue(rocket.isFinishing() && ShadowDialog.getLatestDialog() instanceof GiftDialog && ShadowDialog.getLatestDialog().isShowing());
        SignedInSupport.idleUntil(() -> ModelHelper.getModel(IGiftModel.class).findGiftInfoById(3) != null);
        sendGift(hub, 2, 3);
        assertEquals("100 30", shown(openRocket(binding)));
        // Bob watches the rocket as 100 more send the first level off: its IM notice brings the prize card
        RoomRocketActivity watching = openRocket(binding);
        sendGift(hub, 3, 1);
        RoomRocketPrizeActivity prize = SignedInSupport.next(RoomRocketPrizeActivity.class);
        // the next level fills with what is left over
        SignedInSupport.idleUntil(() -> "300 30".equals(shown(watching)));
        prize.findViewById(R.id.tv_open).performClick();
        // the card flips over to the prize (the frames drawn as the screen does)
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        SignedInSupport.idleUntil(() -> {
            prize.getWindow().getDecorView().draw(frame);
            return ((TextView) prize.findViewById(R.id.tv_rocket_prize_tips)).getText().toString().contains("Rose");
        });
        // its words show whole within the screen
        TextView tips = prize.findViewById(R.id.tv_rocket_prize_tips);
        int[] at = new int[2];
        tips.getLocationOnScreen(at);
        assertTrue(tips.getHeight() >= tips.getLineHeight() && at[1] + tips.getHeight() <= prize.getWindow().getDecorView().getHeight());
        // the prize's name, in its own colour, reads on the card's white
        android.text.Spanned words = (android.text.Spanned) tips.getText();
        android.text.style.ForegroundColorSpan name = words.getSpans(words.toString().indexOf("Rose"), words.toString().indexOf("Rose") + 1,
                android.text.style.ForegroundColorSpan.class)[0];
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(name.getForegroundColor(), 0xFFFFFFFF) >= 3);
        com.dratavan.selnerex.ScreenSupport.picture("rocket_prize", prize.getWindow().getDecorView());
        prize.findViewById(R.id.tv_open).performClick();
        SignedInSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("claimed already"));
    }
}
