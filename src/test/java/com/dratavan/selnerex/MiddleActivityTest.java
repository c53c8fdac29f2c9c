package com.dratavan.selnerex;

import android.content.Intent;
import android.net.Uri;

import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 deep links: a shared family link opens the app, whose main screen takes Alice to that family's home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MiddleActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void familyLinkOpensThatFamily() {
        login("13800000001");
        mainAt(R.id.main_home_tab);
        // 301: the stand-in server's seeded "Star Family"; type 4 is a family link
        Robolectric.buildActivity(MiddleActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.page.link/?familyId=301&type=4&shareUid=100003"))).setup();
        FamilyHomeActivity family = next(FamilyHomeActivity.class);
        idle(1500);
        String shown = shadowOf(family.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains("Star Family"));
    }
}
