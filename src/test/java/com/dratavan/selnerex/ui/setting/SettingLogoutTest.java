/*
 * Checks that the logout button in the settings screen ends the session on the stub server and
 * closes the screen. The account server starts once before all tests and stops after them, and
 * `host()` runs before each test. The test adds a user, signs in, and confirms that a token
 * exists. It then clicks logout on a freshly set-up `SettingActivity`, waits until the activity is
 * finishing, and checks that the server holds no access tokens.
 */
package com.dratavan.selnerex.ui.setting;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.ui.login.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out from the settings ends the session on the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingLogoutTest {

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
    public void logoutEndsTheSession() {
        server.store().addUser("971-504444444", "secret123", "Gail", 2);
        // The store keys the user as country code, a dash, then the number, while login takes the
        // number and the code apart.
        SignedInSupport.login("504444444", "971", "secret123");
        // Without a token here, the closing emptiness check would pass even if logout did nothing.
        assertFalse(server.store().accessTokens.isEmpty());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.btn_login_out).performClick();

        // The looper is paused, so the click's callbacks run only as the test idles; waiting on
        // finishing orders the server check after logout completes.
        idleUntil(settings::isFinishing);
        assertTrue(server.store().accessTokens.isEmpty());
    }
}
