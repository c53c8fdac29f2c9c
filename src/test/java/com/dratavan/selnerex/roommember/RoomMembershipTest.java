package com.dratavan.selnerex.roommember;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.RoomBinding2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.avroom.RoomTestSupport.confirm;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static org.junit.Assert.assertTrue;

/**
 * J14: a visitor asks to join the room from the room's member sheet and waits for the owner; the
 * owner sees the application on the sheet's pending tab and lets the user in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomMembershipTest {

    private static final long CAROL = BOB + 1;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static View memberSheet(AvRoomMainFragment hub) {
        ((RoomBinding2) DataBindingUtil.getBinding(hub.getView())).layoutFive.performClick();
        idle(4000);
        return ((RoomRankDialog) hub.getChildFragmentManager().findFragmentByTag("roomRank")).getView();
    }

    @Test
    public void aVisitorAsksToJoinTheRoom() {
        View sheet = memberSheet(enterAlicesRoom("13800000002"));
        TextView join = sheet.findViewById(R.id.tv_member_enter);
        assertTrue(join.isShown() && join.getText().toString().equals(sheet.getContext().getString(R.string.join_the_room)));
        join.performClick();
        confirm();
        idleUntil(() -> ask("/room/member/applyList?roomUid=" + ALICE).contains("Bob"));
        idleUntil(() -> join.getText().toString().equals(sheet.getContext().getString(R.string.pending)));
    }

    @Test
    public void theOwnerLetsAnApplicantIn() {
        ask("/room/member/apply?roomUid=" + ALICE + "&uid=" + CAROL);
        View sheet = memberSheet(enterAlicesRoom("13800000001"));
        sheet.findViewById(R.id.ll_pending).performClick();
        idleUntil(() -> rowShowing(sheet, "Carol") != null);
        rowShowing(sheet, "Carol").findViewById(R.id.tv_allow).performClick();
        idleUntil(() -> ask("/room/member/getJoinList?roomUid=" + ALICE).contains("Carol"));
        // the row now tells the owner's decision in place of its buttons
        idleUntil(() -> !rowShowing(sheet, "Carol").findViewById(R.id.tv_allow).isShown()
                && rowShowing(sheet, "Carol").findViewById(R.id.tv_status).isShown());
    }
}
