/*
 * Resets a password through the forget-password screen against the stub server. The screen is
 * reached by a real click on the login's link, then built from the started intent. The SMS code is
 * read from the stub account area's state once the request has landed, and the new password is
 * typed twice. Success is checked on the stored user: its password must hold the new value after
 * the screen finishes.
 */
package com.dratavan.selnerex.ui.login;

import android.content.Intent;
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
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import stubserver.AccountArea;
import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the phone login a user who forgot the password resets it with an SMS code ("User agreement" opens its page); the new one logs in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgetPswTest {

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
    public void passwordResetWithSmsCode() throws IOException {
        // Stored as 971-507777777, the same country-prefixed key under which the SMS code is
        // looked up below.
        Store.User user = server.store().addUser("971-507777777", "oldpass11", "Hana", 2);
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phoneLogin.findViewById(R.id.edt_phone)).setText("507777777");
        phoneLogin.findViewById(R.id.tv_forgetPwd).performClick();
        Intent next = shadowOf(phoneLogin).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), next.getComponent().getClassName());
        ForgetPswActivity screen = Robolectric.buildActivity(ForgetPswActivity.class, next).setup().get();
        // Checks the user agreement link on the fresh screen before any field is filled.
        AccountTestSupport.agreementOpens(screen.getWindow().getDecorView());

        ((EditText) screen.findViewById(R.id.edt_phone)).setText("507777777");
        // Requests the SMS code; the code only reaches smsCodes once the paused looper runs the
        // request, so the map is polled rather than read at once.
        screen.findViewById(R.id.tv_code).performClick();
        AccountArea.State codes = AccountArea.state(server.store());
        idleUntil(() -> codes.smsCodes.containsKey("971-507777777"));
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(codes.smsCodes.get("971-507777777"));
        ((EditText) screen.findViewById(R.id.edt_pwd_first)).setText("newpass77");
        ((EditText) screen.findViewById(R.id.edt_pwd_second)).setText("newpass77");
        // On this screen edt_pwd carries the SMS code, while the two edt_pwd fields that follow
        // hold the new password.
        screen.findViewById(R.id.btn_sign).performClick();

        idleUntil(screen::isFinishing);
        assertEquals("newpass77", user.password);
    }
}
