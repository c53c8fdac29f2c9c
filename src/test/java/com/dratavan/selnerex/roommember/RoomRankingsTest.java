package com.dratavan.selnerex.roommember;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;

/**
 * After Bob sends Alice a gift in her room, the room's ranking sheet shows the room in the
 * half-hour list, Bob in the contribution list and Alice in the charm list, from the server's totals; its tabs go both ways.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        idleUntil(() -> sent[0]);

        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutFour.performClick();
        idle(4000);
        RoomContributeRankDialog dialog = (RoomContributeRankDialog) hub.getChildFragmentManager().findFragmentByTag("contributeRank");
        View sheet = dialog.getView();
        // the half-hour list shows the room, the wealth list Bob; the charm tab shows Alice
        idleUntil(() -> {
            List<String> shown = shownTexts(sheet);
            return shown.contains("Alice's room") && shown.contains("Bob");
        });
        tap(sheet, "Charm");
        idleUntil(() -> shownTexts(sheet).contains("Alice"));

        // the tabs: "Contribution" on the half-hour page goes to the contribution page, its "Half hour" back
        ViewPager pages = sheet.findViewById(R.id.vp_room_rank);
        ScreenSupport.tapSeen(dialog.getChildFragmentManager().getFragments().get(0).getView(), "Contribution");
        assertEquals(1, pages.getCurrentItem());
        ScreenSupport.picture("room_rank_contribution", dialog.getDialog().getWindow().getDecorView());
        ScreenSupport.tapSeen(dialog.getChildFragmentManager().getFragments().get(1).getView(), "Half hour");
        assertEquals(0, pages.getCurrentItem());
    }
}
