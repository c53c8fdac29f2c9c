/*
 * Drives the wallet screens end to end under Robolectric against a stub server started once for
 * the class, so both tests share the server's store and each one uses its own account. The first
 * test seeds a user with 500 diamonds and no payment password and taps exchange, which leads to
 * the password screen. After setting a password it taps exchange again, reaches the exchange
 * screen, and checks the store once the exchange is done. The second test answers every purse
 * query with a server error and checks that building the diamond screen throws nothing uncaught,
 * then restores the handler and the answer.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.AccountArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.WalletArea;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.editIn;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the wallet (Me tab) a user with diamonds and no payment password is sent to set one, then
 * exchanges diamonds for gold behind it, at the rate the screen shows and previews.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JewelExchangeTest {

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
    public void diamondsBecomeGoldBehindThePaymentPassword() {
        // A fresh phone number keeps this user apart from the accounts the other tests use. Its
        // diamonds go into the wallet area keyed by uid, and that is the 500 the diamond screen is
        // awaited to show.
        Store.User user = server.store().addUser("971-509000002", "secret123", "Kai", 1);
        WalletArea.state(server.store()).diamonds.put(user.uid, 500L);
        // the start configuration, which the splash screen asks for (the exchange rate is in it)
        SignedInSupport.await(ModelHelper.getModel(IInitialModel.class).init(true));
        // The account is stored as "971-509000002" but signs in with the local number and the
        // "971" code passed separately.
        SignedInSupport.loginAndLoad("509000002", "971", "secret123");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_wallet);
        JewelActivity jewel = next(JewelActivity.class);
        TextView diamonds = jewel.findViewById(R.id.tv_diamon_num);
        idleUntil(() -> diamonds.getText().toString().contains("500"));

        SignedInSupport.tap(jewel.getWindow().getDecorView(), jewel.getString(R.string.gold_coin_exchange));
        // Robolectric records started activities instead of running them, so the intent is read
        // from the shadow and each next screen is built from it by hand. With no payment password
        // yet, the target is ModifyPwdActivity with type 3.
        Intent setPassword = shadowOf(jewel).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals(3, setPassword.getIntExtra("type", 0));
        ModifyPwdActivity password = Robolectric.buildActivity(ModifyPwdActivity.class, setPassword).setup().get();
        field(password.getWindow().getDecorView(), password.getString(R.string.pwd_new_hint)).setText("246810");
        field(password.getWindow().getDecorView(), password.getString(R.string.pwd_again_hint)).setText("246810");
        tapSeen(password.getWindow().getDecorView(), password.getString(R.string.confirm));
        // Both the stored password and the cached user's bound flag are awaited, so the second tap
        // sees a bound payment password.
        idleUntil(password::isFinishing);
        assertEquals("246810", AccountArea.state(server.store()).payPasswords.get(user.uid));
        idleUntil(() -> ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd());

        idle(600);
        SignedInSupport.tap(jewel.getWindow().getDecorView(), jewel.getString(R.string.gold_coin_exchange));
        Intent exchange = shadowOf(jewel).getNextStartedActivity();
        assertEquals(ExchangeGoldActivity.class.getName(), exchange.getComponent().getClassName());
        ExchangeGoldActivity screen = Robolectric.buildActivity(ExchangeGoldActivity.class, exchange).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> shownText(root, "500 diamonds") != null);
        // the purse, the rate the init answer gives, and the gold the exchange will give, each under its word
        above(seen(root, screen.getString(R.string.gold_coin_exchange)), seen(root, screen.getString(R.string.exchange_my_diamonds)));
        above(seen(root, screen.getString(R.string.exchange_my_diamonds)), seen(root, "Exchange rate: 1 diamond = 1.0 gold"));
        // The hint carries the 500 held. Entering 100 at 1 diamond = 1.0 gold previews 100 gold.
        field(root, screen.getString(R.string.enter_number_of_diamonds_tip, "500")).setText("100");
        above(seen(root, screen.getString(R.string.exchange_gold_get)), seen(root, "Exchange rate: 1 diamond = 1.0 gold"));
        assertEquals("100 gold", ((TextView) screen.findViewById(R.id.gold_exchange_number)).getText().toString());
        tapSeen(root, screen.getString(R.string.confirm));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        // Entering the payment password in the dialog's edit box is what sends the exchange;
        // nothing is tapped afterwards.
        editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");

        // 500 held minus the 100 exchanged leaves 400. At 1.0 gold per diamond those 100 diamonds
        // add 100 gold, so the 1100 asserted expects the user to have held 1000 gold before.
        idleUntil(() -> WalletArea.state(server.store()).diamonds.get(user.uid) == 400L);
        assertEquals(1100, user.gold);
    }

    @Test
    public void aFailedWalletAnswerKeepsTheDiamondScreenRunning() {
        SignedInSupport.loginAndLoad("13800000002", null, "12345678");
        StubServer.Handler purse = server.handler("/purse/query");
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is saved so the finally block can put it back. Meanwhile any
        // uncaught exception on this thread is collected instead of ending the run, and the
        // assertion message lists whatever was caught.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Every purse query now fails with status 500. The saved handler is restored in finally,
        // so later tests on the shared server get the normal answer.
        server.on("/purse/query", request -> StubServer.Answer.error(500, "network error"));
        try {
            Robolectric.buildActivity(JewelActivity.class).setup();
            idle(1000);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            server.on("/purse/query", purse);
        }
    }
}
