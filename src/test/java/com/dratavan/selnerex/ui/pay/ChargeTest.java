package com.dratavan.selnerex.ui.pay;

import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.jude.rollviewpager.RollPagerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import stubserver.Store;
import stubserver.WalletArea;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab's recharge row opens the recharge screen, which shows the gold and the products; a purchase makes an
 * order that billing answers unpaid; its banner shows and a tap on it opens the room it leads to.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChargeTest {

    @BeforeClass
    public static void start() throws IOException {
        AccountTestSupport.startServer();
    }

    @Before
    public void host() {
        SignedInSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void purchaseStaysUnpaid() {
        Store.User user = server.store().addUser("971-509000001", "secret123", "Jo", 1);
        SignedInSupport.loginAndLoad("509000001", "971", "secret123");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_charge);
        ChargeActivity screen = next(ChargeActivity.class);

        TextView gold = screen.findViewById(R.id.tv_gold_num);
        RecyclerView products = screen.findViewById(com.dratavan.allo.R.id.recycle_view);
        idleUntil(() -> gold.getText().toString().contains("1000") && products.getChildCount() == 6);
        // the gold and the products lie on the screen, below the banner and the title
        assertTrue(gold.getGlobalVisibleRect(new Rect()) && products.getChildAt(5).getGlobalVisibleRect(new Rect()));
        products.getChildAt(0).performClick();

        Map<String, Map<String, Object>> orders = WalletArea.state(server.store()).orders;
        idleUntil(() -> !orders.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        Map<String, Object> order = orders.values().iterator().next();
        assertEquals("gold_60", order.get("chargeProdId"));
        assertEquals(false, order.get("paid"));
        assertEquals(1000, user.gold);
        // the store's billing (bound by the host) answers the purchase unpaid, and the loading dialog closes
        assertEquals(screen.getString(R.string.google_play_canecl), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getDialogManager().isDialogShowing());
    }

    @Test
    public void bannerShowsAndLeadsToItsRoom() {
        SignedInSupport.loginAndLoad("13800000002", null, "12345678");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_charge);
        ChargeActivity screen = next(ChargeActivity.class);
        ViewPager pages = ((RollPagerView) screen.findViewById(R.id.roll_view)).getViewPager();
        idleUntil(() -> pages.getChildCount() > 0 && pages.getChildAt(0).getHeight() > 0);
        assertTrue(pages.getChildAt(0).getGlobalVisibleRect(new Rect()));
        pages.getChildAt(0).performClick();
        // the route hands the room's uid as the room screen's "roomUid" argument
        String roomUid = nextIntent(AVRoomActivity.class).getStringExtra("roomUid");
        assertTrue(roomUid, server.store().rooms.containsKey(Long.parseLong(roomUid)));
    }
}
