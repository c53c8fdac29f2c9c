/*
 * Drives a whole family-group flow on a shared stub server: from the Me tab to the family home,
 * through the create-group form, its member picker and the picker's search screen, and then via
 * the group chat's settings to the member list, where one member is added and then removed. Each
 * finished screen's result is handed back to its caller by hand with receiveResult. Intents and
 * results that pass through copied go through a parcel round trip, as they would between real
 * activities. inside checks a view's bounds against a row, and scrolledTo pages the rv_member list
 * until a name shows. A second, smaller test builds the search screen alone.
 */
package com.dratavan.selnerex.team.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.ScreenSupport.touch;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carol, who leads "Star Family" (Bob, Alice and Dave in it too), makes a group with Bob picked from the
 * family's members and Alice found by search, then adds Dave from the group's member list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMemberActivityTest {

    /**
     * Runs once before any test, so both tests share one server and its store.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Runs once after the last test has finished.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * The steps depend on each other in order: each screen is reached from the one before, and the
     * server state left by the group creation is checked later.
     */
    @Test
    public void theOwnerPicksTwoMembersForANewGroupAndAddsAThirdLater() throws IOException {
        // Alice and Dave join the family from their phones (301: the seeded "Star Family")
        long dave = StartApp.server().store().addUser("86-13800000004", "12345678", "Dave", 1).uid;
        // Uid 100001 is the one the later queryJoin check treats as Alice's; the second
        // application is for the user added just above.
        ask("/family/apply?familyId=301&uid=100001");
        ask("/family/apply?familyId=301&uid=" + dave);
        // The phone number of the family's leader, who creates the group.
        login("13800000003");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_my_family);
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        View homeScreen = home.getWindow().getDecorView();
        // The family home fills in asynchronously, so the test waits for the create label before
        // tapping it.
        idleUntil(() -> shownText(homeScreen, home.getString(R.string.lu_label_group_create)) != null);
        tapSeen(homeScreen, home.getString(R.string.lu_label_group_create));
        CreateTeamMessageActivity form = next(CreateTeamMessageActivity.class);
        View formScreen = form.getWindow().getDecorView();
        tapSeen(formScreen, form.getString(R.string.create_team_members));
        AddMemberActivity picker = next(AddMemberActivity.class);
        View pickerScreen = picker.getWindow().getDecorView();
        idleUntil(() -> shownText(pickerScreen, "Bob") != null);
        tapSeen(pickerScreen, "Bob");
        // Lets the tick on Bob's row take effect before the search screen opens.
        idle(600);
        // Alice by search: an empty search is refused, part of her name lists her; each screen gets its intent as the system hands it (copied)
        tapSeen(pickerScreen, picker.getString(R.string.hall_search_hint));
        // Built by hand from a parcelled copy of the started intent, so its extras arrive as
        // separate copies.
        AddMemberSearchActivity search = Robolectric.buildActivity(AddMemberSearchActivity.class,
                copied(nextIntent(AddMemberSearchActivity.class))).setup().get();
        View searchScreen = search.getWindow().getDecorView();
        tapSeen(searchScreen, search.getString(R.string.search));
        // An empty search does not run; a toast asks for input instead.
        assertEquals(search.getString(R.string.please_enter_search_content), ShadowToast.getTextOfLatestToast());
        EditText searchField = field(searchScreen, search.getString(R.string.hall_search_hint));
        searchField.setText("ali");
        // Lets the text change be processed before Search is tapped.
        idle(600);
        tapSeen(searchScreen, search.getString(R.string.search));
        idleUntil(() -> shownText(searchScreen, "Alice") != null);
        tapSeen(searchScreen, "Alice");
        picture("family-group-member-search", searchScreen);
        // Clearing comes after Alice is picked, and the later tick check shows that clearing the
        // field keeps the pick.
        touch(searchScreen.findViewById(R.id.iv_clear_text));
        assertEquals("", searchField.getText().toString());
        tapSeen(searchScreen, search.getString(R.string.confirm));
        // Waits for the search screen to finish, so its result code and data are final.
        idleUntil(search::isFinishing);
        // receiveResult uses the search screen's intent to find the request code that the picker
        // used.
        shadowOf(picker).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), copied(shadowOf(search).getResultIntent()));
        // Alice's row may lie below the visible part of the list.
        scrolledTo(pickerScreen, "Alice");
        assertTrue("Alice ticked", rowShowing(pickerScreen, "Alice").findViewById(R.id.tv_member_add).isSelected());
        picture("family-group-member-picker", pickerScreen);
        tapSeen(pickerScreen, picker.getString(R.string.confirm));
        idleUntil(picker::isFinishing);
        // Passes the picker's result intent as it is, without a parcel copy.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the form apply the picked members before the name is set.
        idle(300);
        ((EditText) formScreen.findViewById(R.id.et_team_name)).setText("Trio");
        tapSeen(formScreen, form.getString(R.string.create_team_create));
        idleUntil(form::isFinishing);
        // Reads back from the server, not the UI, that uid 100001 belongs to a group named Trio.
        assertTrue("Alice in Trio on the server", ask("/family/group/queryJoin?familyId=301&uid=100001").contains("\"name\":\"Trio\""));

        // the group's members, from its chat's settings
        idleUntil(() -> shownText(homeScreen, "Trio") != null);
        tapSeen(homeScreen, "Trio");
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        // Gives the chat screen time to load before its settings are opened.
        idle(1500);
        tapSeen(chat.getWindow().getDecorView(), chat.getString(R.string.setting));
        NimTeamManagementActivity settings = next(NimTeamManagementActivity.class);
        View settingsScreen = settings.getWindow().getDecorView();
        idleUntil(() -> shownText(settingsScreen, "Trio") != null);
        tapSeen(settingsScreen, settings.getString(R.string.title_team_member_list));
        TeamMemberListActivity members = next(TeamMemberListActivity.class);
        View membersScreen = members.getWindow().getDecorView();
        // Three members are expected here: the creator and the two picks.
        idleUntil(() -> shownText(membersScreen, members.getString(R.string.family_member_label2, "3")) != null);
        scrolledTo(membersScreen, "Bob");
        scrolledTo(membersScreen, "Alice");
        tapSeen(membersScreen, members.getString(R.string.word_ic_family_add));
        AddMemberActivity adder = next(AddMemberActivity.class);
        View adderScreen = adder.getWindow().getDecorView();
        idleUntil(() -> shownText(adderScreen, "Dave") != null);
        // The count of one expected here matches the only family member not yet in the group,
        // Dave.
        seen(adderScreen, adder.getString(R.string.family_member_label2, "1"));
        tapSeen(adderScreen, "Dave");
        idle(600);
        tapSeen(adderScreen, adder.getString(R.string.confirm));
        idleUntil(adder::isFinishing);
        // the picked come back to the member list, as the system hands a finished screen's result to its caller
        shadowOf(members).receiveResult(adder.getIntent(), shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
        // After the result is handed back, the count rises from 3 to 4.
        idleUntil(() -> shownText(membersScreen, members.getString(R.string.family_member_label2, "4")) != null);
        scrolledTo(membersScreen, "Dave");
        // the title reads whole beside Search and Add; each member's name and ID share one short row
        TextView title = seen(membersScreen, members.getString(R.string.title_team_member_list));
        // An ellipsis count of zero on the first line means the title is not cut off.
        assertEquals("title cut", 0, title.getLayout().getEllipsisCount(0));
        View row = rowShowing(membersScreen, "Dave");
        String id = ((TextView) row.findViewById(R.id.tv_selnerex_id)).getText().toString();
        assertTrue(id, id.startsWith("ID: "));
        inside(row, seen(membersScreen, "Dave"));
        inside(row, seen(membersScreen, id));
        // For example, on a 1920-pixel-high screen the row must be under 480 pixels.
        assertTrue("row " + row.getHeight() + " high", row.getHeight() < membersScreen.getHeight() / 4);
        picture("family-group-members", membersScreen);
        // removing Dave takes one off the count
        touch(row.findViewById(R.id.btn_member_operation));
        // Confirms the removal in the dialog that the operation button opened.
        tapSeen(ShadowDialog.getLatestDialog().getWindow().getDecorView(), members.getString(R.string.ok));
        idleUntil(() -> shownText(membersScreen, members.getString(R.string.family_member_label2, "3")) != null);
    }

    /** On the member search, the binding's search icon is the screen's search icon, and the back arrow still returns the list. */
    @Test
    public void theSearchBackArrowReturnsAndItsIconIsTheSearchIcon() {
        // A bare intent that carries only a team id is enough to set up the screen on its own.
        AddMemberSearchActivity search = Robolectric.buildActivity(AddMemberSearchActivity.class,
                new Intent().putExtra("EXTRA_TEAM_ID", "1")).setup().get();
        // assertSame requires the binding's field to be the same view object that the id lookup
        // finds, not just an equal one.
        assertSame(search.findViewById(R.id.search_icon), search.mBinding.searchIcon);
        touch(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
        // Leaving by the back arrow still finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    /** Fails unless the part lies wholly within the row. */
    private static void inside(View row, View part) {
        int[] r = new int[2];
        int[] p = new int[2];
        row.getLocationInWindow(r);
        part.getLocationInWindow(p);
        // Compares window coordinates. For example, a row at (0,300) sized 1080×120 and a part at
        // (40,320) sized 200×40 pass: 40≥0, 320≥300, 240≤1080 and 360≤420.
        assertTrue("within the row", p[0] >= r[0] && p[1] >= r[1]
                && p[0] + part.getWidth() <= r[0] + row.getWidth() && p[1] + part.getHeight() <= r[1] + row.getHeight());
    }

    /** The intent as the system hands it on: written to a parcel and read back, its extras copies. */
    private static Intent copied(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Without rewinding to the start, reading would begin at the end of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is already fully read, so the parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }

    /** Swipes the screen's list on, a part at a time, until the text shows. */
    private static String scrolledTo(View screen, String text) {
        RecyclerView list = screen.findViewById(R.id.rv_member);
        // Scrolls at most 20 times, a third of the list's height each time; for a 900-pixel list
        // that is 300 pixels per step, 6000 in all.
        for (int i = 0; i < 20 && shownText(screen, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 3);
            // Lets the list bind the rows that have scrolled in before the text is looked for
            // again.
            idle(200);
        }
        // After the loop, the text is checked through seen whether or not a scroll found it.
        seen(screen, text);
        // Callers in this file ignore the returned text.
        return text;
    }
}
