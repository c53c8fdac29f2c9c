/*
 * Drives the hall's management screens directly against the local test server, signed in before
 * each test as the owner of the seeded hall with its two members. Robolectric does not launch the
 * activities a screen starts, so each test takes the captured intent with `nextIntent` and builds
 * that activity itself. Results come back to the first screen through `receiveResult`. Confirm
 * dialogs go through `ok`, and every wait on the server's reply polls with `idleUntil` because the
 * looper is paused. Each test checks its outcome either on screen or by asking the server again
 * through the models.
 */
package com.dratavan.selnerex.module_hall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.module_hall.hall.activity.AdminAddActivity;
import com.dratavan.selnerex.module_hall.hall.activity.AdminListActivity;
import com.dratavan.selnerex.module_hall.hall.activity.AuthSettingActivity;
import com.dratavan.selnerex.module_hall.hall.activity.GroupMemberListActivity;
import com.dratavan.selnerex.module_hall.hall.activity.HallNameSettingActivity;
import com.dratavan.selnerex.module_hall.team.activity.CreateHallTeamActivity;
import com.dratavan.selnerex.module_hall.team.activity.HTeamMemberListActivity;
import com.dratavan.selnerex.module_hall.team.activity.SelectTeamMemberActivity;
import com.dratavan.selnerex.module_hall.team.activity.TeamEditActivity;
import com.dratavan.selnerex.module_hall.team.activity.TeamInfoShowActivity;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.SignedInSupport.host;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hall's screens, which only the hall-group chats open (kept out with the NIM group chats), so each is opened
 * from the screen itself: Alice owns the stand-in's seeded hall (Bob and Carol its members); her user info names it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HallScreensTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Runs before every test, so each one starts from a fresh sign-in of the owner's account with
     * its data loaded.
     */
    @Before
    public void signIn() {
        host();
        loginAndLoad("13800000001", null, "12345678");
    }

    /** The owner names the hall: OK saves the name on the server and the screen closes with the name it holds. */
    @Test
    public void hallNameIsSaved() {
        // The name is typed with surrounding spaces, and the check below expects them trimmed from
        // the saved name.
        HallNameSettingActivity screen = Robolectric.buildActivity(HallNameSettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_hall_name)).setText("  Moon Hall  ");
        tap(screen.getWindow().getDecorView(), "OK");
        // The screen finishes only after the save completes, so waiting for `isFinishing` waits
        // for the server.
        idleUntil(screen::isFinishing);
        assertEquals("Moon Hall", HallManager.getInstance().getHallName());
    }

    /** The owner makes Bob a manager (he then shows on the managers' list) and takes it back. */
    @Test
    public void adminIsAddedAndRemoved() {
        // The counter reads "Selected (0)" before any pick. Making the member a manager needs the
        // confirm dialog, after which the counter goes to 1 and the row's action flips to "Remove
        // manager".
        AdminAddActivity add = Robolectric.buildActivity(AdminAddActivity.class).setup().get();
        View root = add.getWindow().getDecorView();
        idleUntil(() -> rowShowing(root, "Bob") != null);
        assertNotNull(shownText(root, "Selected (0)"));
        tap(rowShowing(root, "Bob"), "Set as manager");
        ok();
        idleUntil(() -> shownText(root, "Selected (1)") != null);
        assertNotNull(shownText(rowShowing(root, "Bob"), "Remove manager"));

        // The managers' list must show the new manager and not the other member.
        AdminListActivity list = Robolectric.buildActivity(AdminListActivity.class).setup().get();
        idleUntil(() -> rowShowing(list.getWindow().getDecorView(), "Bob") != null);
        assertNull(rowShowing(list.getWindow().getDecorView(), "Carol"));
        // Tapping the manager's name starts the permission screen; it is built here from the
        // captured intent.
        tap(rowShowing(list.getWindow().getDecorView(), "Bob"), "Bob");
        AuthSettingActivity auth = Robolectric.buildActivity(AuthSettingActivity.class, nextIntent(AuthSettingActivity.class)).setup().get();
        View authRoot = auth.getWindow().getDecorView();
        idleUntil(() -> shownText(authRoot, "Remove members") != null);
        // Ticking "Remove members" and pressing OK saves the permission and closes the screen.
        shownText(authRoot, "Remove members").performClick();
        tap(authRoot, "OK");
        idleUntil(auth::isFinishing);
        // The uid comes from the "memberInfo" extra the permission screen was opened with, and the
        // server's answer is read back through the model.
        List<AuthInfo> given = await(HallModel.get().getHallManagerAuths(((MemberInfo) auth.getIntent().getSerializableExtra("memberInfo")).getUid()));
        // Exactly one returned entry may carry MEMBER_EXIT_MANAGER with status 1.
        assertEquals(1, given.stream().filter(a -> a.getStatus() == 1 && a.getCode().equals(AuthInfo.MEMBER_EXIT_MANAGER)).count());

        // The add screen is still alive, so the same row is used to take the role back, and the
        // counter returns to 0.
        tap(rowShowing(root, "Bob"), "Remove manager");
        ok();
        idleUntil(() -> shownText(root, "Selected (0)") != null);
        assertNotNull(shownText(rowShowing(root, "Bob"), "Set as manager"));
    }

    /** The owner creates a public group with an icon, a name and Bob picked; the new group's page shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hallGroupIsCreated() throws IOException {
        // Native graphics let `picture` render the form into an image.
        CreateHallTeamActivity create = Robolectric.buildActivity(CreateHallTeamActivity.class).setup().get();
        View root = create.getWindow().getDecorView();
        // The limit text fills in only after the server answers, so the form is ready once it has
        // text.
        idleUntil(() -> ((TextView) create.findViewById(R.id.tv_limit_info)).length() > 0);
        ((EditText) create.findViewById(R.id.et_team_name)).setText("Night owls");
        // A name alone leaves Create disabled.
        assertTrue(!create.findViewById(R.id.stv_create_team).isClickable());
        // A three-byte file is enough to act as the picked icon. It is passed as both path and
        // compressed path through the photo callback `takeSuccess`.
        File picture = File.createTempFile("icon", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        TImage image = TImage.of(picture.getPath());
        image.setCompressPath(picture.getPath());
        create.takeSuccess(TResult.of(image));
        // With a name and an icon, Create becomes clickable.
        idleUntil(() -> create.findViewById(R.id.stv_create_team).isClickable());

        tap(root, "Select members");
        Intent pick = nextIntent(SelectTeamMemberActivity.class);
        SelectTeamMemberActivity select = Robolectric.buildActivity(SelectTeamMemberActivity.class, pick).setup().get();
        View selectRoot = select.getWindow().getDecorView();
        idleUntil(() -> rowShowing(selectRoot, "Bob") != null);
        rowShowing(selectRoot, "Bob").findViewById(R.id.iv_select).performClick();
        assertNotNull(shownText(selectRoot, "Selected: 1"));
        tap(selectRoot, "OK");
        assertTrue(select.isFinishing());
        // The picker's result intent is delivered to the form as if the picker had been opened for
        // a result.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // the form scrolls: Create comes into view within the screen
        seen(root, "Create");
        picture("hall-group-form", root);
        // `tapSeen` taps the button only where it is shown on screen, after `seen` has scrolled it
        // into view.
        tapSeen(root, "Create");
        // The new group's page comes from the intent that Create started, and its name appears
        // once the page has loaded.
        TeamInfoShowActivity info = Robolectric.buildActivity(TeamInfoShowActivity.class, nextIntent(TeamInfoShowActivity.class)).setup().get();
        View infoRoot = info.getWindow().getDecorView();
        idleUntil(() -> shownText(infoRoot, "Night owls") != null);
        assertTrue(shownTexts(infoRoot).contains("Public group"));
        assertTrue(shownTexts(infoRoot).contains("Disband team"));
        // The members grid has to hold exactly two child views.
        assertEquals(2, ((android.view.ViewGroup) info.findViewById(R.id.gmv_all_members)).getChildCount());
    }

    /** A member picked for a new group comes back picked when the picker opens again, and unpicking him survives a pull to refresh. */
    @Test
    public void pickedMembersStayAsPicked() throws ReflectiveOperationException {
        // The member is picked and returned to the form exactly as in hallGroupIsCreated.
        CreateHallTeamActivity create = Robolectric.buildActivity(CreateHallTeamActivity.class).setup().get();
        View root = create.getWindow().getDecorView();
        tap(root, "Select members");
        Intent pick = nextIntent(SelectTeamMemberActivity.class);
        SelectTeamMemberActivity select = Robolectric.buildActivity(SelectTeamMemberActivity.class, pick).setup().get();
        View selectRoot = select.getWindow().getDecorView();
        idleUntil(() -> rowShowing(selectRoot, "Bob") != null);
        rowShowing(selectRoot, "Bob").findViewById(R.id.iv_select).performClick();
        tap(selectRoot, "OK");
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // Waits out the interval in which a repeated tap on the form can be dropped.
        idle(600);
        tap(root, "Select members");
        SelectTeamMemberActivity again = Robolectric.buildActivity(SelectTeamMemberActivity.class, nextIntent(SelectTeamMemberActivity.class)).setup().get();
        View againRoot = again.getWindow().getDecorView();
        // The reopened picker has to show the member still picked, with the counter at 1.
        idleUntil(() -> rowShowing(againRoot, "Bob") != null);
        assertNotNull(shownText(againRoot, "Selected: 1"));
        rowShowing(againRoot, "Bob").findViewById(R.id.iv_select).performClick();
        SwipeRefreshLayout list = again.findViewById(R.id.refresh_recycler_view);
        // a pull to refresh: the layout's own listener (BaseRecyclerView has a field of that name too); a pull
        // while the list still loads its next page only hides the spinner, so the user pulls again
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The field is private, so reflection reads the listener the layout itself calls on a
        // pull.
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) field.get(list);
        // Each pass sets the spinner and calls the listener. The loop ends only once the spinner
        // stays on after the call, meaning the refresh really started and was not just hidden.
        idleUntil(() -> {
            list.setRefreshing(true);
            pull.onRefresh();
            return list.isRefreshing();
        });
        // The refresh is done when the spinner is off and the row is back.
        idleUntil(() -> !list.isRefreshing() && rowShowing(againRoot, "Bob") != null);
        // nobody is picked now, so OK asks for a member instead of returning Bob
        tap(againRoot, "OK");
        // Since the row was unpicked before the refresh, OK must stay on the screen and show the
        // "pick at least one" toast.
        assertTrue(!again.isFinishing());
        assertEquals(again.getString(R.string.select_least_member), ShadowToast.getTextOfLatestToast());
    }

    /** The owner removes Carol from the hall: the menu's "Remove members", Remove on her row, OK; the total drops. */
    @Test
    public void memberIsRemovedThroughTheMenu() {
        // The list must show all three people ("Total: 3") before anything is removed.
        GroupMemberListActivity screen = Robolectric.buildActivity(GroupMemberListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> rowShowing(root, "Carol") != null && shownText(root, "Total: 3") != null);
        // The loop keeps the last touchable tagged as an image action, which is the menu. If none
        // is found, `more` stays null and the click fails.
        View more = null;
        for (View view : screen.findViewById(R.id.title_bar).getTouchables()) {
            if (view.getTag() instanceof TitleBar.ImageAction) {
                more = view;
            }
        }
        // the title bar's last action, the menu, opens once the user's permissions have come
        View menu = more;
        // The window count before the click tells when the popup has opened.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        int before = windows.size();
        // The click is made only while no new window exists, so a slow permission reply cannot
        // open the menu twice. The loop ends once a window has been added.
        idleUntil(() -> {
            if (WindowManagerGlobal.getInstance().getWindowViews().size() == before) {
                menu.performClick();
            }
            return WindowManagerGlobal.getInstance().getWindowViews().size() > before;
        });
        windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window is the popup menu.
        tap(windows.get(windows.size() - 1), "Remove members");
        idle(300);
        // After the menu puts the list in removing mode, Remove on the row plus the confirm dialog
        // drop the member and the total falls to 2.
        tap(rowShowing(root, "Carol"), "Remove");
        ok();
        idleUntil(() -> rowShowing(root, "Carol") == null);
        assertNotNull(shownText(root, "Total: 2"));
        assertNotNull(rowShowing(root, "Bob"));
    }

    /** The group's owner sets its notice, which its page then shows, and mutes Bob from "Mute members". */
    @Test
    public void groupNoticeIsSetAndBobMuted() {
        // Searches page 1 of up to 50 members for the nick "Bob". If he is absent, `bob` stays
        // null.
        MemberInfo bob = null;
        for (MemberInfo member : await(HallModel.get().getAllMembers(HallManager.getInstance().getHallId(), 1, 50)).getMembers()) {
            if ("Bob".equals(member.getNick())) bob = member;
        }
        // The group is created through the model rather than the form, and the test uses its tid
        // to open the page.
        HTeamInfo team = await(HTeamModel.get().createHTeam("", "Owls", Collections.singletonList(bob), 2));
        TeamInfoShowActivity info = Robolectric.buildActivity(TeamInfoShowActivity.class,
                new Intent().putExtra("EXTRA_TEAM_ID", team.getTid())).setup().get();
        View root = info.getWindow().getDecorView();
        idleUntil(() -> shownText(root, "Owls") != null);
        assertNotNull(shownText(root, "Private group"));

        // The notice is edited on its own screen, and the check below waits for the edit screen to
        // close and for the page to show the new text.
        tap(root, "Team notice");
        TeamEditActivity edit = Robolectric.buildActivity(TeamEditActivity.class, nextIntent(TeamEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Quiet after ten");
        tap(edit.getWindow().getDecorView(), "OK");
        idleUntil(() -> edit.isFinishing() && shownText(root, "Quiet after ten") != null);

        // Muting needs the confirm dialog. The counter then reads "Muted (1)" and the row's action
        // flips to "Unmute".
        tap(root, "Mute members");
        HTeamMemberListActivity mute = Robolectric.buildActivity(HTeamMemberListActivity.class, nextIntent(HTeamMemberListActivity.class)).setup().get();
        View muteRoot = mute.getWindow().getDecorView();
        idleUntil(() -> rowShowing(muteRoot, "Bob") != null);
        tap(rowShowing(muteRoot, "Bob"), "Mute");
        ok();
        idleUntil(() -> shownText(muteRoot, "Muted (1)") != null);
        assertNotNull(shownText(rowShowing(muteRoot, "Bob"), "Unmute"));
    }

    /**
     * Waits until the newest alert dialog is showing, presses its positive button, then idles 300
     * ms so the server's reply can be handled.
     */
    private static void ok() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
    }
}
