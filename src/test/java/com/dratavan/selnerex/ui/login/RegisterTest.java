/*
 * Exercises sign-up against the stub server's account area, whose state exposes the picture and
 * SMS codes it issued, keyed by country-prefixed account. openRegister reaches the form through
 * the login's sign-up link and builds it from the started intent. The main test chains a picture
 * code, an SMS code and a password typed twice. It then checks that the account was created with
 * that password and given a login ticket. The second test shows that mismatched passwords are
 * refused with a toast, read with no waiting.
 */
package com.dratavan.selnerex.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.AccountArea;
import stubserver.Store;

import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A new phone signs up from the login screen (picture code, SMS code, password twice, 18 letters, each shown by its eye's word; "User agreement" opens its page) and is logged in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterTest {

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

    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_signUp).performClick();
        // The form is built from the intent actually started, so whatever the login put in it
        // reaches the form.
        Intent next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newPhoneSignsUpAndLogsIn() throws IOException {
        AccountArea.State codes = AccountArea.state(server.store());
        RegisterActivity screen = openRegister();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("505555555");
        // Asking for a code first opens the picture-code dialog, picked up next as the latest
        // dialog.
        screen.findViewById(R.id.tv_code).performClick();

        Dialog graph = ShadowDialog.getLatestDialog();
        // The picture code reaches the store only after the paused looper runs the request, so it
        // is polled for.
        idleUntil(() -> codes.graphCodes.containsKey("971-505555555"));
        ((EditText) graph.findViewById(R.id.et_code)).setText(codes.graphCodes.get("971-505555555"));
        // Confirming the picture code leads to the SMS code, which is polled the same way.
        graph.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> codes.smsCodes.containsKey("971-505555555"));

        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(codes.smsCodes.get("971-505555555"));
        EditText first = screen.findViewById(R.id.edt_pwd_first);
        first.setText("newpass88newpass88");
        ((EditText) screen.findViewById(R.id.edt_pwd_second)).setText("newpass88newpass88");
        // each password's eye shows its word, and a tap on it shows the password
        View root = screen.getWindow().getDecorView();
        // Exactly two Show words must be visible, one eye for each password field.
        assertEquals(2, shownTexts(root).stream().filter(screen.getString(R.string.pwd_show)::equals).count());
        tapSeen(root, screen.getString(R.string.pwd_show));
        // The tapped Show belongs to the first password field, which must now be unmasked.
        assertFalse(first.getTransformationMethod() instanceof PasswordTransformationMethod);
        // the form scrolls to its foot
        seen(root, "User agreement");
        ScreenSupport.picture("register", root);
        // agreementOpens returns the page opened from the agreement link, and that page's window
        // is pictured.
        ScreenSupport.picture("user-agreement", AccountTestSupport.agreementOpens(root).getWindow().getDecorView());
        screen.findViewById(R.id.btn_sign).performClick();

        // The account must exist before its uid can be read, so this wait covers creation first;
        // the check for a ticket held by that uid follows.
        idleUntil(() -> server.store().findByAccount("971-505555555") != null && !server.store().tickets.isEmpty());
        Store.User user = server.store().findByAccount("971-505555555");
        // The 18-character password, the length the login test treats as the most sign-up takes,
        // must be stored unchanged.
        assertEquals("newpass88newpass88", user.password);
        idleUntil(() -> server.store().tickets.containsValue(user.uid));
    }

    @Test
    public void differentPasswordsShowTheirMessage() {
        RegisterActivity screen = openRegister();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("506666666");
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText("123456");
        ((EditText) screen.findViewById(R.id.edt_pwd_first)).setText("newpass88");
        ((EditText) screen.findViewById(R.id.edt_pwd_second)).setText("newpass99");
        screen.findViewById(R.id.btn_sign).performClick();
        // The toast is read right after the click with no idling, so the mismatch is caught on the
        // screen before any request.
        assertEquals(screen.getString(R.string.password_comparison_failed_tip), ShadowToast.getTextOfLatestToast());
    }
}
