package com.dratavan.selnerex.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.wallet.RedBagActivity;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import stubserver.RedPacketArea;
import stubserver.Store;

import static com.dratavan.selnerex.ui.login.AccountTestSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37: the red packet that MainActivity shows on its event opens the red packet page with the user's
 * balance; withdrawing without a payment password sends the user to set one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RedPacketTest {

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
    public void packetLeadsToTheBalanceAndTheWithdrawal() {
        Store.User user = server.store().addUser("971-509000003", "secret123", "Lin", 2);
        RedPacketArea.state(server.store()).balance.put(user.uid, 150L);
        AccountTestSupport.loginAndLoad("509000003", "971", "secret123");
        RedPacketInfoV2 packet = new RedPacketInfoV2();
        packet.setPacketName("Welcome");
        packet.setPacketNum("20");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get(); // MainActivity on the event
        RedPacketDialog.start(main, packet);
        RedPacketDialog dialog = Robolectric.buildActivity(RedPacketDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_red_money)).getText().toString());

        dialog.findViewById(R.id.tv_look).performClick();
        Intent look = shadowOf(dialog).getNextStartedActivity();
        assertEquals(RedBagActivity.class.getName(), look.getComponent().getClassName());
        RedBagActivity bag = Robolectric.buildActivity(RedBagActivity.class, look).setup().get();
        TextView balance = bag.findViewById(R.id.tv_red_money);
        idleUntil(() -> balance.getText().toString().startsWith("150"));

        bag.findViewById(R.id.tv_withdraw).performClick();
        idleUntil(() -> shadowOf(bag).peekNextStartedActivity() != null);
        Intent next = shadowOf(bag).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }
}
