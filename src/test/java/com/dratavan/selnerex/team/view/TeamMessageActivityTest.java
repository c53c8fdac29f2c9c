package com.dratavan.selnerex.team.view;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;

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
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: Bob, a member of "Star Family", opens his family home and its group chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeamMessageActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void familyGroupChatOpens() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_my_family);
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        idle(1500);
        String text = shadowOf(home.getWindow().getDecorView()).innerText();
        assertTrue(text, text.contains("Star Family"));
        RecyclerView groups = home.findViewById(R.id.rv_family_group_list);
        groups.getChildAt(0).performClick();
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        idle(1500);
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeamMessageFragment));
    }
}
