package com.dratavan.selnerex.ui.relation;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.user.UserInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: Bob follows Alice on her profile; the Messages tab's Following list then shows her. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AttentionListActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void followedUserIsListed() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_msg_tab);
        UserInfoActivity.IntentLauncher.start(main, 100001);
        UserInfoActivity profile = next(UserInfoActivity.class);
        idle(1500);
        profile.findViewById(R.id.ll_follow).performClick();
        idle(1500);
        main.findViewById(R.id.tv_following).performClick();
        AttentionListActivity list = next(AttentionListActivity.class);
        idle(1500);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shadowOf(list.getWindow().getDecorView()).innerText().contains("Alice"));
    }
}
