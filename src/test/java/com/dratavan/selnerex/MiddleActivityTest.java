package com.dratavan.selnerex;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deep links: a shared link that the system hands to the app (its manifest's link filter) opens the
 * app, whose main screen takes the user to the linked family's home or into the linked room.
 */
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

    /** Opens the link as the system does: the activity whose filter takes a browsable VIEW of it. */
    private static void openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertTrue("no activity takes " + link, target != null);
        assertEquals(MiddleActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(MiddleActivity.class, view).setup();
    }

    @Test
    public void familyAndRoomLinksOpenThem() {
        login("13800000001");
        mainAt(R.id.main_home_tab);
        // 301: the stand-in server's seeded "Star Family"; type 4 is a family link
        openLink("https://selnerex.page.link/?familyId=301&type=4&shareUid=100003");
        FamilyHomeActivity family = next(FamilyHomeActivity.class);
        idle(1500);
        String shown = shadowOf(family.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains("Star Family"));
        family.finish();

        // 100003: Carol's room; type 2 is a room link
        openLink("https://selnerex.page.link/?roomuid=100003&type=2&shareUid=100002");
        Intent room = nextIntent(AVRoomActivity.class);
        assertEquals(100003L, room.getLongExtra("ROOM_UID", 0));
        Robolectric.buildActivity(AVRoomActivity.class, room).setup();
        idleUntil(() -> AvRoomDataManager.get().getCurrentRoomInfo() != null
                && AvRoomDataManager.get().getCurrentRoomInfo().getUid() == 100003L);
    }
}
