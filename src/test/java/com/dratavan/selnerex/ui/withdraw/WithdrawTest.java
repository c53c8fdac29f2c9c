/*
 * Walks the withdraw screens under Robolectric against a stub server started once for the class.
 * Each test adds its own user through withDiamonds, with payment password 135790, and reaches the
 * withdraw page through openWithdraw. The first test binds an account using the SMS code the
 * server stored, withdraws 500 of 600 diamonds and finds the row in the withdraw bills. The second
 * starts with an account already stored and 300 diamonds. It checks which withdraw button shows
 * for each amount, and that binding without a code changes nothing.
 */
package com.dratavan.selnerex.ui.withdraw;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.bills.activities.WithdrawBillsActivity;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.wallet.JewelActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.Store;
import stubserver.WalletArea;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.editIn;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the wallet a user binds the account to withdraw to (behind an SMS code), withdraws
 * diamonds behind the payment password and finds the withdrawal in the withdraw bills.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindAccountThenWithdrawDiamonds() {
        Store.User user = withDiamonds("971-509000004", 600);
        // openWithdraw signs in with the local number and the "971" code given separately.
        WithdrawActivity withdraw = openWithdraw("509000004");
        // No account is stored for this user, so the bind row shows.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rly_binder).getVisibility());

        tapSeen(withdraw.getWindow().getDecorView(), withdraw.getString(R.string.bind_your_alipay));
        BinderAlipayActivity bind = next(BinderAlipayActivity.class);
        View page = bind.getWindow().getDecorView();
        picture("withdraw_bind_alipay", page);
        tapSeen(page, bind.getString(R.string.send));
        Map<String, String> codes = AccountArea.state(server.store()).smsCodes;
        // The code is read from the store under the user's phone once the send request has
        // recorded it, so the typed code is the one the server issued.
        idleUntil(() -> codes.containsKey(user.phone));
        // the fields say what goes in each
        field(page, bind.getString(R.string.alipay_name_hint)).setText("Mia Lee");
        field(page, bind.getString(R.string.alipay_account_hint)).setText("mia@pay.example");
        field(page, bind.getString(R.string.alipay_code_hint)).setText(codes.get(user.phone));
        tapSeen(page, bind.getString(R.string.bind));
        idleUntil(bind::isFinishing);
        TextView account = withdraw.findViewById(R.id.tv_user_zhifubao);
        // After the bind screen finishes, the withdraw page must show the new account and name.
        idleUntil(() -> "mia@pay.example".contentEquals(account.getText()));
        assertEquals("Mia Lee", ((TextView) withdraw.findViewById(R.id.tv_user_zhifubao_name)).getText().toString());

        // Picking 500.0 must select its row and leave the 100.0 row unselected.
        View picked = pick(withdraw, 500.0);
        assertTrue(picked.findViewById(R.id.ll_gold_charge).isSelected());
        assertFalse(rowShowing(withdraw.findViewById(R.id.recyclerView), withdraw.getString(R.string.num_diamond, "100.0"))
                .findViewById(R.id.ll_gold_charge).isSelected());
        // The picked amount row must lie below the withdrawal record label.
        above(seen(withdraw.getWindow().getDecorView(), withdraw.getString(R.string.withdrawal_record)), picked);
        tapSeen((View) withdraw.findViewById(R.id.recyclerView).getParent(), withdraw.getString(R.string.withdraw));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("135790");
        // 600 held minus the 500 withdrawn leaves 100, both in the store and on the page.
        idleUntil(() -> WalletArea.state(server.store()).diamonds.get(user.uid) == 100L);
        idleUntil(() -> ((TextView) withdraw.findViewById(R.id.tv_diamondNums)).getText().toString().equals("100"));
        assertEquals(withdraw.getString(R.string.withdrawal_success), ShadowToast.getTextOfLatestToast());
        pick(withdraw, 500.0); // now more than the 100 left
        // After the withdrawal, the live button's visibility follows the held count read back from
        // the server.
        assertEquals(View.GONE, withdraw.findViewById(R.id.btn_withdraw).getVisibility());

        tapSeen(withdraw.findViewById(R.id.title_bar), withdraw.getString(R.string.withdrawal_record));
        WithdrawBillsActivity bills = next(WithdrawBillsActivity.class);
        // The record row is the cash_withdrawal_num string formatted with 500.0, the amount just
        // withdrawn.
        String row = bills.getString(R.string.cash_withdrawal_num, 500.0);
        idleUntil(() -> shownText(bills.getWindow().getDecorView(), row) != null);
    }

    @Test
    public void tooFewDiamondsKeepTheWithdrawalShutAndBindingNeedsEveryField() {
        Store.User user = withDiamonds("971-509000005", 300);
        WalletArea.state(server.store()).accounts.put(user.uid, Map.of("aliPayAccount", "ann@pay.example", "aliPayAccountName", "Ann"));
        WithdrawActivity withdraw = openWithdraw("509000005");
        // The stored account must reach the page before amounts are picked or the account is
        // tapped.
        idleUntil(() -> "ann@pay.example".contentEquals(((TextView) withdraw.findViewById(R.id.tv_user_zhifubao)).getText()));

        pick(withdraw, 500.0); // more than the 300 held
        // Above the held count, the disabled button shows in place of the live one; at 100 the
        // live one shows again.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.btn_withdraw_un).getVisibility());
        assertEquals(View.GONE, withdraw.findViewById(R.id.btn_withdraw).getVisibility());
        pick(withdraw, 100.0);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.btn_withdraw).getVisibility());

        tapSeen(withdraw.getWindow().getDecorView(), "ann@pay.example");
        BinderAlipayActivity bind = next(BinderAlipayActivity.class);
        // Tapping the shown account opens the bind screen with its account field filled from it.
        assertEquals("ann@pay.example", ((EditText) bind.findViewById(R.id.et_account)).getText().toString());
        bind.findViewById(R.id.btn_bind).performClick(); // no code entered
        // Without a code, the bind is refused with the bind prompt as a toast. The stored account
        // keeps its value, and no SMS code was ever recorded for the phone.
        assertEquals(bind.getString(R.string.bind_your_alipay), ShadowToast.getTextOfLatestToast());
        assertEquals("ann@pay.example", WalletArea.state(server.store()).accounts.get(user.uid).get("aliPayAccount"));
        assertNull(AccountArea.state(server.store()).smsCodes.get(user.phone));
    }

    /** A user with a bound phone, a payment password (135790) and the given diamonds. */
    private static Store.User withDiamonds(String phone, long diamonds) {
        // Diamonds and the payment password are stored by uid in separate areas of the shared
        // store.
        Store.User user = server.store().addUser(phone, "secret123", "Mia", 2);
        WalletArea.state(server.store()).diamonds.put(user.uid, diamonds);
        AccountArea.state(server.store()).payPasswords.put(user.uid, "135790");
        return user;
    }

    /** Signs in, then Me tab -> wallet -> withdraw, and waits for the held diamonds and the amounts. */
    private static WithdrawActivity openWithdraw(String phone) {
        SignedInSupport.loginAndLoad(phone, "971", "secret123");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_wallet);
        JewelActivity jewel = next(JewelActivity.class);
        // tv_jewel_tixian is clicked directly, not found by its text.
        jewel.findViewById(R.id.tv_jewel_tixian).performClick();
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // Three amounts and a non-empty held count mean both answers have arrived before the page
        // is returned.
        idleUntil(() -> amounts.getAdapter().getItemCount() == 3
                && !((TextView) withdraw.findViewById(R.id.tv_diamondNums)).getText().toString().isEmpty());
        return withdraw;
    }

    /** Taps the amount showing that many diamonds; its row. */
    private static View pick(Activity withdraw, double diamonds) {
        // num_diamond is formatted with String.valueOf of the double, so 500.0 appears as "500.0"
        // in the text that is tapped and matched to its row.
        String word = withdraw.getString(R.string.num_diamond, String.valueOf(diamonds));
        tapSeen(withdraw.getWindow().getDecorView(), word);
        return rowShowing(withdraw.findViewById(R.id.recyclerView), word);
    }
}
