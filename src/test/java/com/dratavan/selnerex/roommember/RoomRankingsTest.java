package com.dratavan.selnerex.roommember;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.RoomBinding2;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.List;

import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static com.dratavan.selnerex.avroom.RoomTestSupport.idle;
import static com.dratavan.selnerex.avroom.RoomTestSupport.idleUntil;
import static com.dratavan.selnerex.avroom.RoomTestSupport.shownTexts;
import static com.dratavan.selnerex.avroom.RoomTestSupport.tap;
import static org.junit.Assert.assertTrue;

/**
 * J15: after Bob sends Alice a gift in her room, the room's ranking sheet shows the room in the
 * half-hour list, Bob in the contribution list and Alice in the charm list, from the server's totals.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomRankingsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aGiftPutsTheRoomTheSenderAndTheReceiverOnTheRankings() {
        AvRoomMainFragment hub = enterAlicesRoom("13800000002");
        boolean[] sent = new boolean[1];
        hub.sendGiftToUser(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(2), ALICE, "Alice", 2, "", false,
                new GiftDialog.GiftSendCallback() {
                    @Override
                    public void onSuccess() {
                        sent[0] = true;
                    }

                    @Override
                    public void onFail() {
                    }
                });
        assertTrue(idleUntil(() -> sent[0], 50));

        ((RoomBinding2) DataBindingUtil.getBinding(hub.getView())).layoutFour.performClick();
        idle();
        View sheet = ((RoomContributeRankDialog) hub.getChildFragmentManager().findFragmentByTag("contributeRank")).getView();
        // the half-hour list shows the room, the wealth list Bob; the charm tab shows Alice
        assertTrue(idleUntil(() -> {
            List<String> shown = shownTexts(sheet);
            return shown.contains("Alice's room") && shown.contains("Bob");
        }, 50));
        tap(sheet, "Charm");
        assertTrue(idleUntil(() -> shownTexts(sheet).contains("Alice"), 50));
    }
}
