package com.dratavan.selnerex;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.family.view.activity.FamilyCreateActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.team.view.TeamMessageActivity;
import com.dratavan.selnerex.team.view.TeamMessageFragment;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31-J32 against the stand-in server, whose family area is seeded with "Star Family" (Carol
 * leads it, Bob is a member; Alice has none). Parked here (not compiled) until the start's base
 * classes and the family screens are in the build; then it goes to src/test/java/com/dratavan/selnerex/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FamilyTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** J31: Alice creates a family on the create screen; the family home opens on what the server made. */
    @Test
    public void createdFamilyOpensItsHome() {
        ModelHelper.getModel(IAuthModel.class).login("13800000001", null, "123456").blockingGet();
        idle();
        FamilyCreateActivity create = Robolectric.buildActivity(FamilyCreateActivity.class).setup().get();
        idle();
        ((EditText) create.findViewById(R.id.et_family_name)).setText("Moon");
        create.findViewById(R.id.tv_create_family).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        Intent home = shadowOf(create).getNextStartedActivity();
        FamilyHomeActivity homeActivity = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        idle();
        assertTrue(shadowOf(homeActivity.getWindow().getDecorView()).innerText().contains("Moon"));
    }

    /** J32: Bob's family lists its group; the group chat opens on that id and hosts the group's message fragment. */
    @Test
    public void groupChatHostsTheMessageFragment() {
        ModelHelper.getModel(IAuthModel.class).login("13800000002", null, "123456").blockingGet();
        idle();
        FamilyInfo star = ModelHelper.getModel(IFamilyModel.class).searchFamilyInfos("Star", 1).blockingGet().getFamilys().get(0);
        assertEquals("Star Family", star.getFamilyName());
        TeamMessageActivity.start(RuntimeEnvironment.getApplication(), star.getGroups().get(0).getTid());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, started).setup().get();
        idle();
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeamMessageFragment));
    }
}
