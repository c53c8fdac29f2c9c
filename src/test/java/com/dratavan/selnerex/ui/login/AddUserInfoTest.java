/*
 * Drives the profile-completion screen against the stub account server. A user flagged as new is
 * stored and logged in, then the screen is built and filled with a nickname, birthday, gender and
 * avatar before OK submits them. The assertions read the server's stored user record rather than
 * the screen, so they check what the request carried. Server start and stop bracket the class, and
 * host runs before each test.
 */
package com.dratavan.selnerex.ui.login;

import android.widget.EditText;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A new user completes the profile (nick, birthday, gender, avatar) after the first login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddUserInfoTest {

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
    public void newUserCompletesProfile() throws IOException {
        // Nick null and gender 0 at creation, so the later checks on nick and gender can only pass
        // if the submit wrote them.
        Store.User user = server.store().addUser("971-502222222", "secret123", null, 0);
        user.newUser = true;
        // Login takes the phone and country code separately; the store's account joins them as
        // 971-502222222.
        SignedInSupport.login("502222222", "971", "secret123");
        AddUserInfoActivity screen = Robolectric.buildActivity(AddUserInfoActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.edt_nickname)).setText("Erin");
        screen.onDateSet(null, 1995, 4, 20);
        screen.findViewById(R.id.cl_gender).performClick();
        // The gender comes from the latest dialog the row's click opened; picking the female label
        // must leave gender 2 on the server, per the assertion below.
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.gender_female));
        File picked = File.createTempFile("avatar", ".png");
        // The avatar file gets a few bytes so it is not empty; the same path serves as the
        // compress path, handed to takeSuccess as a picker result would be.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TImage image = TImage.of(picked.getPath());
        image.setCompressPath(picked.getPath());
        screen.takeSuccess(TResult.of(image));
        screen.findViewById(R.id.btn_ok).performClick();

        // With the looper paused, the upload and save run only while the looper is idled, so the
        // store is read only after the screen finishes.
        idleUntil(screen::isFinishing);
        assertEquals("Erin", user.nick);
        assertEquals(2, user.gender);
        assertFalse(user.avatar == null || user.avatar.isEmpty());
    }
}
