package com.dratavan.selnerex.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.login.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import stubserver.Store;
import stubserver.WalletArea;

import static com.dratavan.selnerex.ui.login.AccountTestSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J33: the recharge screen shows the gold and the products; a purchase makes an order that billing leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChargeTest {

    @BeforeClass
    public static void start() throws IOException {
        AccountTestSupport.startServer();
    }

    @Before
    public void host() {
        AccountTestSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void purchaseStaysUnpaid() {
        Store.User user = server.store().addUser("971-509000001", "secret123", "Jo", 1);
        AccountTestSupport.loginAndLoad("509000001", "971", "secret123");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get(); // MeFragment's activity
        ChargeActivity.start(me);
        Intent opened = shadowOf(me).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), opened.getComponent().getClassName());
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class, opened).setup().get();

        TextView gold = screen.findViewById(R.id.tv_gold_num);
        RecyclerView products = screen.findViewById(com.dratavan.allo.R.id.recycle_view);
        idleUntil(() -> gold.getText().toString().contains("1000") && products.getAdapter().getItemCount() == 6);
        products.measure(0, 0);
        products.layout(0, 0, 480, 800);
        products.getChildAt(0).performClick();

        Map<String, Map<String, Object>> orders = WalletArea.state(server.store()).orders;
        idleUntil(() -> !orders.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        Map<String, Object> order = orders.values().iterator().next();
        assertEquals("gold_60", order.get("chargeProdId"));
        assertEquals(false, order.get("paid"));
        assertEquals(1000, user.gold);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
