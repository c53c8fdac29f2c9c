/*
 * Runs the room member-sheet flows against a stub server that is started once for the class and
 * shared by all its tests, with Robolectric's looper paused so queued work only runs when the test
 * idles. memberSheet opens the sheet from the room screen's binding and returns the dialog's view,
 * and page checks which tab the sheet's pager is on and returns that page. The tests cover three
 * cases: a visitor applying, the owner allowing an application, and a failing member-list answer
 * that must not crash the app. The failure test swaps the server's handler and restores it
 * afterwards.
 */
package com.dratavan.selnerex.roommember;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.avroom.RoomTestSupport.confirm;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static org.junit.Assert.assertTrue;

/**
 * A visitor asks to join the room from the room's member sheet and waits for the owner; the
 * owner finds the application under the sheet's Pending tab, allows it and finds the member under Members.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomMembershipTest {

    /**
     * A uid derived from BOB's; the owner test expects the server to list this uid under the name
     * "Carol".
     */
    private static final long CAROL = BOB + 1;

    /**
     * Runs once before any test, so every test in the class talks to the same server and its
     * stored state.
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
     * Clicks layoutFive in the room fragment's data binding and returns the view of the
     * RoomRankDialog tagged "roomRank"; the cast fails if that tag holds another fragment type.
     */
    private static View memberSheet(AvRoomMainFragment hub) {
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutFive.performClick();
        // With the looper paused, the click's dialog transaction and its loads only run when time
        // is advanced, so without this the tag lookup would find nothing.
        idle(4000);
        return ((RoomRankDialog) hub.getChildFragmentManager().findFragmentByTag("roomRank")).getView();
    }

    /** The page of the owner's sheet now in view, of the given tab. */
    private static View page(View sheet, Class<?> tab) {
        // The pager's id comes from the com.dratavan.allo resources, not the app's own R.
        androidx.viewpager.widget.ViewPager pager = sheet.findViewById(com.dratavan.allo.R.id.viewpager);
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Fails here, rather than later on a missing row, when a tab tap did not switch the pager
        // to the expected page.
        assertTrue(tab.isInstance(shown));
        return shown.getView();
    }

    @Test
    public void aVisitorAsksToJoinTheRoom() {
        View sheet = memberSheet(enterAlicesRoom("13800000002"));
        String joinWord = sheet.getContext().getString(R.string.join_the_room);
        TextView join = shownText(sheet, joinWord);
        // "Join the room" shows whole at the sheet's bottom
        int[] at = new int[2];
        join.getLocationInWindow(at);
        // A height above zero shows the button was laid out; top plus height within the root's
        // height shows no part of it falls below the screen.
        assertTrue(join.getHeight() > 0 && at[1] + join.getHeight() <= sheet.getRootView().getHeight());
        tap(sheet, joinWord);
        confirm();
        // Polls the server's apply list first, so the label check below runs only after the
        // application has actually been stored.
        idleUntil(() -> ask("/room/member/applyList?roomUid=" + ALICE).contains("Bob"));
        // Checks the same TextView found before the tap, so the button is expected to change its
        // text to Pending in place.
        idleUntil(() -> join.getText().toString().equals(sheet.getContext().getString(R.string.pending)));
    }

    @Test
    public void theOwnerLetsAnApplicantIn() {
        // The application is filed on the server before the owner enters, so it is already there
        // when the Pending tab loads.
        ask("/room/member/apply?roomUid=" + ALICE + "&uid=" + CAROL);
        View sheet = memberSheet(enterAlicesRoom("13800000001"));
        String allow = sheet.getContext().getString(R.string.allow), deny = sheet.getContext().getString(R.string.deny);
        tap(sheet, sheet.getContext().getString(R.string.pending));
        View pending = page(sheet, RoomPendingMemberFragment.class);
        idleUntil(() -> rowShowing(pending, "Carol") != null);
        // the owner looks before tapping: the list's loads have come in
        idle(1500);
        // Taps Allow inside Carol's row only, since other pending rows may show their own Allow.
        tap(rowShowing(pending, "Carol"), allow);
        // Confirms on the server that the decision took effect before the row's look is checked.
        idleUntil(() -> ask("/room/member/getJoinList?roomUid=" + ALICE).contains("Carol"));
        // the row now tells the owner's decision in place of its buttons
        idleUntil(() -> shownText(rowShowing(pending, "Carol"), deny) == null
                && rowShowing(pending, "Carol").findViewById(R.id.tv_status).isShown());
        idle(600);
        // the Members tab lists her, with no Allow or Deny
        tap(sheet, sheet.getContext().getString(R.string.room_ctrl_members));
        View members = page(sheet, RoomMemberListFragment.class);
        idleUntil(() -> rowShowing(members, "Carol") != null);
        // Both texts must be absent from the member row; the test fails if either one shows.
        assertTrue(shownText(rowShowing(members, "Carol"), allow) == null && shownText(rowShowing(members, "Carol"), deny) == null);
    }

    @Test
    public void aFailedMemberListLeavesTheAppRunning() {
        String path = "/room/member/pb/v2/getJoinList";
        // Keeps the normal handler so it can be put back in the finally block.
        StubServer.Handler joinList = StartApp.server().handler(path);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects every throwable that reaches this thread's uncaught handler instead of letting
        // it end the run, so the assertion can report it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The room is entered before the handler is swapped, so only the member sheet's load
            // meets the error.
            AvRoomMainFragment hub = enterAlicesRoom("13800000002");
            // From here on, every call to this path gets a 500 "busy" error answer.
            StartApp.server().on(path, r -> StubServer.Answer.pbError(500, "busy"));
            memberSheet(hub);
            // The message lists the collected throwables when any were caught.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Both the thread's handler and the server's handler are restored even when an
            // assertion fails, so the other tests on the shared server get the normal member list.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            StartApp.server().on(path, joinList);
        }
    }
}
