package com.dratavan.selnerex.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J28: from the Me tab's edit button Bob changes his nick; the server keeps it and the screen shows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoModifyActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void changedNickIsSavedAndShown() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.iv_edit);
        UserInfoModifyActivity modify = next(UserInfoModifyActivity.class);
        idle(1500);
        modify.findViewById(R.id.rl_name).performClick();
        ShadowActivity shadow = shadowOf(modify);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("contentNick", "Bobby"));
        idle(1500);
        assertEquals("Bobby", ((TextView) modify.findViewById(R.id.tv_nick)).getText().toString());
        AtomicReference<String> nick = new AtomicReference<>();
        ModelHelper.getModel(IUserModel.class).getUserInfo(100002, true).subscribe((u, e) -> nick.set(u == null ? "" : u.getNick()));
        idleUntil(() -> nick.get() != null);
        assertEquals("Bobby", nick.get());
    }
}
