package com.dratavan.selnerex.ui.setting;

import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A user who came through Facebook finds Linked accounts in Settings; it shows the bound phone; its phone row leads to the bound phone screen, Facebook to its login and back. */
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

    /** Seeded Carol came through Facebook: Settings, opened from the Me tab, shows her "Linked accounts". */
    @Test
    public void boundPhoneShowsAndOpens() {
        SignedInSupport.login("13800000003");
        MainActivity main = SignedInSupport.mainAt(R.id.main_me_tab);
        idleUntil(() -> ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null);
        SignedInSupport.tapMeItem(main, R.id.me_item_setting);
        SettingActivity settings = SignedInSupport.next(SettingActivity.class);
        SignedInSupport.idle(600); // Linked accounts drops a start within 500 ms of the last tap (ClickUtils.isFastDoubleClick)
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.account_bind));

        AccountBindActivity screen = SignedInSupport.next(AccountBindActivity.class);
        TextView phone = screen.findViewById(R.id.tv_phone);
        idleUntil(() -> phone.getText().toString().contains("13800000003"));
        SignedInSupport.idle(600); // the phone row, too, drops a tap within 500 ms of the last one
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
