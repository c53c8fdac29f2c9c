package com.dratavan.selnerex.ui.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.bills.activities.RedBagBillsActivity;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.wallet.RedBagActivity;
import com.dratavan.selnerex.ui.wallet.RedPacketWithdrawActivity;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.share.ShareModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.RedPacketArea;
import stubserver.Store;
import stubserver.WalletArea;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.editIn;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;

/**
 * J37: the red packet that MainActivity shows on its event (while a room or web page lets it) opens
 * the red packet page with the user's balance; a withdrawal behind the payment password lowers it and
 * shows in the red packet records (J36); without a bound account the code asks for one.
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
        SignedInSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void packetLeadsToTheBalanceTheWithdrawalAndItsRecord() {
        Store.User user = server.store().addUser("971-509000003", "secret123", "Lin", 2);
        AccountArea.state(server.store()).payPasswords.put(user.uid, "246810");
        WalletArea.state(server.store()).accounts.put(user.uid, Map.of("aliPayAccount", "lin@pay.example", "aliPayAccountName", "Lin"));
        RedBagActivity bag = openBag("509000003");

        bag.findViewById(R.id.tv_withdraw).performClick();
        RedPacketWithdrawActivity withdraw = next(RedPacketWithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        idleUntil(() -> amounts.getAdapter().getItemCount() == 4 && showsBalance(withdraw)
                && "lin@pay.example".contentEquals(((TextView) withdraw.findViewById(R.id.tv_user_zhifubao)).getText()));
        pick(amounts, 1); // 50
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");
        idleUntil(() -> RedPacketArea.state(server.store()).balance.get(user.uid) == 100L);
        idleUntil(() -> withdraw.getString(R.string.redemption_success).equals(ShadowToast.getTextOfLatestToast()));

        tap(bag.findViewById(R.id.title_bar), bag.getString(R.string.redbag_record));
        RedBagBillsActivity bills = next(RedBagBillsActivity.class);
        idleUntil(() -> shownText(bills.getWindow().getDecorView(), "Withdrawal") != null
                && shownText(bills.getWindow().getDecorView(), "50.0") != null);
    }

    @Test
    public void withdrawingNeedsABoundAccount() {
        Store.User user = server.store().addUser("971-509000006", "secret123", "Ola", 2);
        AccountArea.state(server.store()).payPasswords.put(user.uid, "246810");
        RedBagActivity bag = openBag("509000006");
        bag.findViewById(R.id.tv_withdraw).performClick();
        RedPacketWithdrawActivity withdraw = next(RedPacketWithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        idleUntil(() -> amounts.getAdapter().getItemCount() == 4 && showsBalance(withdraw)
                && withdraw.findViewById(R.id.rly_binder).getVisibility() == View.VISIBLE);
        pick(amounts, 0);
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(withdraw.getString(R.string.bind_your_alipay), ShadowToast.getTextOfLatestToast());
        assertEquals(150L, (long) RedPacketArea.state(server.store()).balance.get(user.uid));
    }

    /** Signs in; MainActivity shows the red packet of its event, which opens the red packet page with the balance. */
    private static RedBagActivity openBag(String phone) {
        RedPacketArea.state(server.store()).balance.put(server.store().findByAccount(phone).uid, 150L);
        SignedInSupport.loginAndLoad(phone, "971", "secret123");
        RedPacketInfoV2 packet = new RedPacketInfoV2();
        packet.setPacketName("Welcome");
        packet.setPacketNum("20");
        packet.setNeedAlert(true);
        mainAt(R.id.main_me_tab);
        ShareModel.get().setDontShowRedPacketDialog(false); // as a room or web page in front allows it
        EventBus.getDefault().post(packet);
        RedPacketDialog dialog = next(RedPacketDialog.class);
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_red_money)).getText().toString());
        dialog.findViewById(R.id.tv_look).performClick();
        RedBagActivity bag = next(RedBagActivity.class);
        TextView balance = bag.findViewById(R.id.tv_red_money);
        idleUntil(() -> balance.getText().toString().startsWith("150"));
        return bag;
    }

    /** The withdraw page has the balance the server sent (an amount is picked against it). */
    private static boolean showsBalance(RedPacketWithdrawActivity withdraw) {
        return ((TextView) withdraw.findViewById(R.id.tv_red_num)).getText().toString().startsWith("150");
    }

    private static void pick(RecyclerView amounts, int index) {
        amounts.measure(0, 0);
        amounts.layout(0, 0, 480, 800);
        amounts.getChildAt(index).performClick();
    }
}
