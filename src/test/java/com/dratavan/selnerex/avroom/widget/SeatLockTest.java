/*
 * Checks that a seat locked through the server shows as locked in a visitor's seat view, and that
 * a seat freed by removing its user shows free. A server is started once for the class, and the
 * test enters the owner's room as a visitor. It sends requests with ask, then idles the paused
 * main looper until room data and views catch up. shownLocks walks the seat widget's view tree to
 * count visible lock pictures.
 */
package com.dratavan.selnerex.avroom.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner locks a seat (on her own device, through the server); the room's chat room tells
 * everyone in it, and a visitor's seats show the lock.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SeatLockTest {

    /**
     * Runs once before every test in the class, so all tests share one server and its stored
     * state.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Stops the shared server only after the last test has run.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Counts 1 for this view when it has the lock_image id, is shown (it and its ancestors are
     * visible and attached) and holds a drawable. It then adds the counts of all its descendants,
     * depth first. A view with that id must be an ImageView, or the cast throws.
     */
    private static int shownLocks(View view) {
        // a lock counts where it shows its picture
        int locks = view.getId() == R.id.lock_image && view.isShown() && ((ImageView) view).getDrawable() != null ? 1 : 0;
        // Leaf views end the recursion here; only ViewGroups have children to add.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                locks += shownLocks(((ViewGroup) view).getChildAt(i));
            }
        }
        return locks;
    }

    @Test
    public void aSeatTheOwnerLocksShowsLockedToAVisitor() {
        // The seats are found through the data binding attached to the room fragment's root view,
        // so that view must have been inflated with DataBindingUtil.
        MicroView seats = ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(enterAlicesRoom("13800000002").getView())).microView;
        // With nothing locked yet, no lock picture may show, so any later count comes from this
        // lock.
        assertEquals(0, shownLocks(seats));
        // Asks the server to lock position 1 (state=1) as the owner. The answer text must contain
        // 200 before any waiting starts.
        assertTrue(ask("/user/mic/lockPosition?roomUid=" + ALICE + "&uid=" + ALICE + "&position=1&state=1").contains("200"));
        // Waits first for the room data for seat 1 to record the lock, then for the view to draw
        // it. A view failure then points at rendering rather than at the chat room message.
        idleUntil(() -> AvRoomDataManager.get().getRoomMicroInfo(1).isMicLock());
        // Exactly one lock must show: the locked seat only, not every seat.
        idleUntil(() -> shownLocks(seats) == 1);
        // Carol takes a seat and the owner kicks her out of the room: her seat shows free
        ask("/userroom/inV2?roomUid=" + ALICE + "&uid=100003");
        // Puts that user on position 2, which is apart from the locked position 1.
        ask("/user/mic/upmic?roomUid=" + ALICE + "&micUid=100003&position=2");
        idleUntil(() -> shownText(seats, "Carol") != null);
        // The owner removes the user from the room (type=1); the test then waits for her name to
        // leave every seat.
        ask("/userroom/blackUser?roomUid=" + ALICE + "&uid=" + ALICE + "&blackUids=100003&type=1");
        idleUntil(() -> shownText(seats, "Carol") == null);
    }
}
