/*
 * Covers the login entry screens mostly through what is shown: helpers find fields by their hint
 * and buttons by their visible text. Native graphics mode gives views a real layout, so the
 * visibility and position checks have meaning. openPhoneLogin goes through the main login's phone
 * button and checks which activity it started before building the phone screen. Phone logins are
 * verified on the stub server by a ticket mapped to the user's uid. The social buttons are checked
 * only as far as the started sign-in or the cancelled return.
 */
package com.dratavan.selnerex.ui.login;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.Store;

import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the login screen a registered phone logs in with its password; Facebook goes to its login and back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLoginTest {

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

    /**
     * Asserts the click would start PhoneLoginActivity, then builds that screen from a fresh
     * explicit intent rather than the started one, so no extras from the login screen reach it.
     */
    private PhoneLoginActivity openPhoneLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapSeen(login.getWindow().getDecorView(), login.getString(R.string.login_with_phone));
        assertEquals(PhoneLoginActivity.class.getName(), AccountTestSupport.nextStarted(login));
        return Robolectric.buildActivity(PhoneLoginActivity.class, new Intent(login, PhoneLoginActivity.class)).setup().get();
    }

    /** A password of 18 letters, the most that sign-up takes, logs in; 19 keep "Log in" off. */
    @Test
    public void registeredPhoneLogsInWithItsPassword() {
        // The stored password has 18 characters; the text typed first adds one more character to
        // make 19.
        Store.User user = server.store().addUser("971-501234567", "secret123secret123", "Dan", 1);
        PhoneLoginActivity screen = openPhoneLogin();
        View root = screen.getWindow().getDecorView();
        field(root, screen.getString(R.string.login_phone_hint)).setText("501234567");
        EditText password = field(root, screen.getString(R.string.input_pwd));
        password.setText("secret123secret1234");
        // With 19 characters the login button stays disabled, so the length limit applies while
        // typing, before any request.
        assertFalse(seen(root, screen.getString(R.string.login_log_in)).isEnabled());
        password.setText("secret123secret123");
        // Even at the allowed length, the typed password stays masked by default.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The back label must sit above the default country code 971.
        above(seen(root, screen.getString(R.string.back)), seen(root, "971"));
        tapSeen(root, screen.getString(R.string.login_log_in));

        idleUntil(screen::isFinishing);
        // A successful login leaves a ticket in the store whose value is the user's uid.
        assertTrue(server.store().tickets.containsValue(user.uid));
    }

    /** Seeded Alice picks her country, China, from the country row and logs in with her phone. */
    @Test
    public void aliceLogsInFromChina() {
        PhoneLoginActivity screen = openPhoneLogin();
        View root = screen.getWindow().getDecorView();
        tapSeen(root, screen.getString(R.string.modify_info_country));
        // The country row's result request is captured here and answered below with the country
        // screen's own result code and intent.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, asked.intent).setup().get();
        // China is waited for because the country list fills in asynchronously.
        idleUntil(() -> shownText(countries.findViewById(R.id.rv_content), "China") != null);
        tapSeen(countries.findViewById(R.id.rv_content), "China");
        shadowOf(screen).receiveResult(asked.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        // Checks that code 86 now shows, so the picked country came back before the phone is
        // typed.
        seen(root, "86");
        field(root, screen.getString(R.string.login_phone_hint)).setText("13800000001");
        field(root, screen.getString(R.string.input_pwd)).setText("12345678");
        tapSeen(root, screen.getString(R.string.login_log_in));

        idleUntil(screen::isFinishing);
        // Alice's account is seeded as 86-13800000001 with password 12345678; the login must issue
        // a ticket to her uid.
        assertTrue(server.store().tickets.containsValue(server.store().findByAccount("86-13800000001").uid));
    }

    /** "Facebook" goes on into the Facebook SDK's login; back from it (cancelled), the user is on Login again. */
    @Test
    public void facebookGoesToItsLoginAndBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapSeen(login.getWindow().getDecorView(), login.getString(R.string.login_facebook));
        // The helper drives the Facebook login and backs out of it; the cancel toast and a login
        // screen that is not finishing are what that path must leave.
        AccountTestSupport.facebookLoginBackedOut(login);
        assertEquals("FaceBookLogin Cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /** "Google" starts Google's sign-in (request 9901); the login binding's logo and bottom image are the layout's iv_root and iv_bottom. */
    @Test
    public void googleStartsItsSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // assertSame checks that the binding fields are the very views in the layout.
        assertSame(login.findViewById(R.id.iv_root), login.mBinding.ivRoot);
        assertSame(login.findViewById(R.id.iv_bottom), login.mBinding.ivBottom);
        tapSeen(login.getWindow().getDecorView(), login.getString(R.string.login_google));
        // Only the start of Google's sign-in is checked, through its request code 9901; no result
        // is delivered.
        assertEquals(9901, shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    /** "Forgot password?" and "Sign up" stay in view with either field empty; each field's "Clear" and the password's "Show" come with its text. */
    @Test
    public void linksStayWhileTheFieldsAreCleared() {
        PhoneLoginActivity screen = openPhoneLogin();
        View root = screen.getWindow().getDecorView();
        EditText phone = field(root, screen.getString(R.string.login_phone_hint));
        EditText password = field(root, screen.getString(R.string.input_pwd));
        String clear = screen.getString(R.string.hall_clear);
        phone.setText("");
        // With the phone emptied, neither Clear nor Show may be among the visible texts, while
        // both links stay shown.
        assertFalse(shownTexts(root).contains(clear) || shownTexts(root).contains(screen.getString(R.string.pwd_show)));
        seen(root, screen.getString(R.string.login_forget_password));
        seen(root, screen.getString(R.string.sign_up));

        phone.setText("501234567");
        // Only the phone has text at this point, so the single Clear belongs to the phone.
        tapSeen(root, clear);
        assertEquals("", phone.getText().toString());
        seen(root, screen.getString(R.string.login_forget_password));
        password.setText("secret123");
        // Show must unmask the password, so the transformation is no longer a password mask.
        tapSeen(root, screen.getString(R.string.pwd_show));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The phone is already empty, so the only Clear left belongs to the password.
        tapSeen(root, clear);
        assertEquals("", password.getText().toString());
        seen(root, screen.getString(R.string.login_forget_password));
        tapSeen(root, screen.getString(R.string.sign_up));
        // Sign up on the phone screen must start the register screen.
        assertEquals(RegisterActivity.class.getName(), AccountTestSupport.nextStarted(screen));
    }

    @Test
    public void emptyPhoneShowsItsMessage() {
        PhoneLoginActivity screen = openPhoneLogin();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("");
        // The empty-phone message is read straight after the click, with no idling, so the check
        // happens on the click itself.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(screen.getString(R.string.phone_num_not_allow_empty), ShadowToast.getTextOfLatestToast());
    }
}
