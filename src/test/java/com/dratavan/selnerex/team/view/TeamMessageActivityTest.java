package com.dratavan.selnerex.team.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertTrue;

/**
 * J32: Carol, who leads "Star Family", opens her family home, scrolls to its group, opens the group chat and from
 * its settings renames the group.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    public void familyGroupChatOpensAndItsOwnerRenamesTheGroup() {
        login("13800000003");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_my_family);
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        View screen = home.getWindow().getDecorView();
        idleUntil(() -> shownText(screen, "Star Family") != null && shownText(screen, "Star Family chat") != null);
        assertTrue(inView(shownText(screen, "Star Family")) && inView(shownText(screen, home.getString(R.string.family_home_member_label))));
        // the groups are further down the page: the user scrolls to them
        TextView group = shownText(screen, "Star Family chat");
        group.requestRectangleOnScreen(new Rect(0, 0, group.getWidth(), group.getHeight()), true);
        idle(300);
        assertTrue(inView(group));
        tap(screen, "Star Family chat");
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        idle(1500);
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeamMessageFragment));

        tap(chat.getWindow().getDecorView(), chat.getString(R.string.setting));
        NimTeamManagementActivity settings = next(NimTeamManagementActivity.class);
        View rows = settings.getWindow().getDecorView();
        idleUntil(() -> shownText(rows, "Star Family chat") != null);
        TextView nameRow = shownText(rows, settings.getString(R.string.lu_team_name));
        assertTrue(inView(nameRow) && ((View) nameRow.getParent()).getHeight() >= 48);
        tap(rows, settings.getString(R.string.lu_team_name));
        UpdateTeamNameActivity rename = next(UpdateTeamNameActivity.class);
        View form = rename.getWindow().getDecorView();
        ((EditText) shownText(form, "Star Family chat")).setText("Moon chat");
        tap(form, rename.getString(R.string.save));
        idleUntil(rename::isFinishing);
        String tid = rename.getIntent().getStringExtra("EXTRA_TEAM_ID");
        assertTrue(ask("/family/group/get?tid=" + tid + "&uid=100003").contains("Moon chat"));
    }

    /** The view shows with a size within its window. */
    private static boolean inView(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }
}
