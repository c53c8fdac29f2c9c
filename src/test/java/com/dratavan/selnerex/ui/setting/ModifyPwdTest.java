/*
 * Adds a user with country code 971, signs in, and follows the settings' login-password row into
 * the change-password screen, then reads the password back from the stub server's store. The row
 * only asks for the screen, so the test builds ModifyPwdActivity itself with a type extra of 1 and
 * fills both password fields there.
 */
package com.dratavan.selnerex.ui.setting;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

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

import stubserver.Store;

import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the settings a user with a bound phone changes the login password; the new one is the one that works. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ModifyPwdTest {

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
    public void loginPasswordChanges() {
        Store.User user = server.store().addUser("971-503333333", "secret123", "Finn", 1);
        // The login takes the local number, the country code and the password separately; together
        // they match the account 971-503333333 added above.
        SignedInSupport.login("503333333", "971", "secret123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.setting_login_pwd));
        assertEquals(ModifyPwdActivity.class.getName(), AccountTestSupport.nextStarted(settings));

        ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class,
                new android.content.Intent(settings, ModifyPwdActivity.class).putExtra("type", 1)).setup().get();
        View root = screen.getWindow().getDecorView();
        EditText fresh = field(root, screen.getString(R.string.pwd_new_hint));
        // The set-login-password label must sit above the new-password field.
        above(seen(root, screen.getString(R.string.set_login_pwd)), fresh);
        fresh.setText("better456");
        // What is typed as the new password is masked.
        assertTrue(fresh.getTransformationMethod() instanceof PasswordTransformationMethod);
        field(root, screen.getString(R.string.pwd_again_hint)).setText("better456");
        tapSeen(root, screen.getString(R.string.confirm));

        idleUntil(screen::isFinishing);
        // The store's user object holds the new password once the screen has closed, so the change
        // reached the server.
        assertEquals("better456", user.password);
    }
}
