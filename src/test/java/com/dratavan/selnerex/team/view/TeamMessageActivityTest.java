/*
 * These Robolectric tests drive the signed-in app against a local stub server that is started once
 * before the tests and stopped after them, so both tests share its data. Each test logs in by
 * phone number and moves between screens by picking up the next started activity. The main looper
 * is paused, so each test advances it with idle or idleUntil before checking what shows. Layout is
 * checked with window coordinates from the private helpers and saved as pictures. Each test ends
 * by asking the server directly whether the change was stored.
 */
package com.dratavan.selnerex.team.view;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.MiddleActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Carol, who leads "Star Family", opens her family home (its member strip), scrolls to its group, opens the group
 * chat (its title bar with Back on top) and from its settings renames the group; a visitor joins the family.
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
    public void familyGroupChatOpensAndItsOwnerRenamesTheGroup() throws IOException {
        // Logs in as the family's owner; the server check at the end queries the same family under
        // uid 100003.
        login("13800000003");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_my_family);
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        View screen = home.getWindow().getDecorView();
        // The page fills in after its server calls, and shownText gives null until a text is
        // drawn, so the test waits for both the family name and its group entry before asserting.
        idleUntil(() -> shownText(screen, "Star Family") != null && shownText(screen, "Star Family chat") != null);
        assertTrue(inView(shownText(screen, "Star Family")) && inView(shownText(screen, home.getString(R.string.family_home_member_label))));
        // the member strip shows its members side by side: Carol, the leader, then Bob
        View carol = seen(screen, "Carol");
        View bob = seen(screen, "Bob");
        // Side by side on one row: if Carol sits at x=0 and is 120 px wide, Bob's left edge must
        // be at 120 or more and his top must equal hers, so the two neither overlap nor wrap to a
        // new line.
        assertTrue(left(bob) >= left(carol) + carol.getWidth() && top(bob) == top(carol));
        // the owner's title "My family" shows whole between Back, Share and More
        TextView familyTitle = seen(screen, home.getString(R.string.family_mine));
        // getEllipsisCount(0) counts the characters cut from the first line, so 0 means the title
        // is not truncated; this needs the TextView to be laid out already, or getLayout() is
        // null.
        assertEquals(0, familyTitle.getLayout().getEllipsisCount(0));
        seen(screen, home.getString(R.string.back));
        picture("family-home-members", screen);
        // the groups are further down the page: the user scrolls to them
        TextView group = shownText(screen, "Star Family chat");
        // With immediate set to true, the scrolling parent jumps at once to show the whole group
        // row, and idle(300) lets the layout settle before inView checks it.
        group.requestRectangleOnScreen(new Rect(0, 0, group.getWidth(), group.getHeight()), true);
        idle(300);
        assertTrue(inView(group));
        tap(screen, "Star Family chat");
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        idle(1500);
        // The messages live in a TeamMessageFragment that the activity adds, so the test checks
        // the fragment manager rather than a view.
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeamMessageFragment));
        // the title bar on top: Back and the group's name with its count, above the messages
        View chatScreen = chat.getWindow().getDecorView();
        // The title joins the group name with its member count; the two members here are Carol and
        // Bob.
        TextView title = seen(chatScreen, "Star Family chat(2 people)");
        View back = seen(chatScreen, chat.getString(R.string.back));
        above(title, chat.findViewById(R.id.message_fragment_container));
        above(back, chat.findViewById(R.id.message_fragment_container));
        picture("family-group-chat", chatScreen);

        tap(chat.getWindow().getDecorView(), chat.getString(R.string.setting));
        NimTeamManagementActivity settings = next(NimTeamManagementActivity.class);
        View rows = settings.getWindow().getDecorView();
        idleUntil(() -> shownText(rows, "Star Family chat") != null);
        TextView nameRow = shownText(rows, settings.getString(R.string.lu_team_name));
        // The row holding the label must be at least 48 pixels high, so it stays big enough to
        // tap.
        assertTrue(inView(nameRow) && ((View) nameRow.getParent()).getHeight() >= 48);
        tap(rows, settings.getString(R.string.lu_team_name));
        UpdateTeamNameActivity rename = next(UpdateTeamNameActivity.class);
        View form = rename.getWindow().getDecorView();
        ((EditText) shownText(form, "Star Family chat")).setText("Moon chat");
        tap(form, rename.getString(R.string.save));
        // Saving finishes the form, so the test waits for isFinishing before it reads the team id
        // from the form's starting intent.
        idleUntil(rename::isFinishing);
        String tid = rename.getIntent().getStringExtra("EXTRA_TEAM_ID");
        assertTrue(ask("/family/group/get?tid=" + tid + "&uid=100003").contains("Moon chat"));
        idle(600);
        tapSeen(chatScreen, chat.getString(R.string.back));
        assertTrue(chat.isFinishing());
    }

    /** A visitor who follows the family's shared link joins it from its home's "Join". */
    @Test
    public void aVisitorJoinsTheFamilyFromItsHome() throws IOException {
        // A second seeded user, who is not yet in the family, follows the link; the check at the
        // end queries this user as uid 100001.
        login("13800000001");
        mainAt(R.id.main_home_tab);
        // 301: the seeded "Star Family"; type 4 is a family link
        Robolectric.buildActivity(MiddleActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://selnerex.page.link/?familyId=301&type=4&shareUid=100003"))).setup();
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        View screen = home.getWindow().getDecorView();
        idleUntil(() -> shownText(screen, "Star Family") != null);
        String join = home.getString(R.string.join);
        seen(screen, join);
        picture("family-home-visitor", screen);
        tapSeen(screen, join);
        // Success is seen only through the toast text, so the test waits for the latest toast to
        // match it.
        idleUntil(() -> home.getString(R.string.family_join_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask("/family/userFamily?uid=100001").contains("Star Family"));
    }

    /**
     * getLocationInWindow fills the array as {x, y} in window coordinates, so views in different
     * nested layouts can be compared directly.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The view shows with a size within its window. */
    private static boolean inView(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the vertical fit is checked: in a root 1920 high, a view at y=1800 that is 200 high
        // ends at 2000 and fails, and so does any view with zero width or height, while a view off
        // to the side still passes.
        return view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }
}
