package com.dratavan.selnerex.ui.setting;

import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J3: the linked accounts screen shows the bound phone; its phone row leads to the bound phone screen, Facebook to its login and back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountBindTest {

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
    public void boundPhoneShowsAndOpens() {
        server.store().addUser("971-508888888", "secret123", "Ivy", 2);
        SignedInSupport.login("508888888", "971", "secret123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rly_binder).performClick();
        assertEquals(AccountBindActivity.class.getName(), AccountTestSupport.nextStarted(settings));

        AccountBindActivity screen = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.tv_phone);
        idleUntil(() -> phone.getText().toString().contains("508888888"));
        SignedInSupport.tap(screen.getWindow().getDecorView(), screen.getString(R.string.bind_phone));
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ShowBindPhoneActivity.class.getName(), AccountTestSupport.nextStarted(screen));

        // Facebook goes on into the Facebook SDK's login; back from it (cancelled), the screen stays
        SignedInSupport.idle(600);
        SignedInSupport.tap(screen.getWindow().getDecorView(), screen.getString(R.string.login_facebook));
        AccountTestSupport.facebookLoginBackedOut(screen);
        assertEquals("FaceBookBinding Cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
