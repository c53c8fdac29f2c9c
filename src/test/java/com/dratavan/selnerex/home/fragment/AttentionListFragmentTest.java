/*
 * Seeds 21 follows on the test server, signs in and opens the contacts screen at its Following
 * tab. It scrolls the list to its end so another page is fetched, then asks for a refresh of the
 * current user's info and checks the rows still hold no uid twice. Because the looper is paused,
 * nothing posted runs until `idle` is called, so each step is followed by an idle.
 */
package com.dratavan.selnerex.home.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;

/** Contacts, Following tab: Alice follows 21 users; after she scrolled to the second page an update of her info reloads the list without showing anyone twice. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AttentionListFragmentTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void followingListShowsEachUserOnceAfterAnInfoUpdate() {
        // Each account number is 1390001 plus the index padded to four digits, so i=7 gives
        // 13900010007 and the 21 accounts never collide.
        for (int i = 1; i <= 21; i++) {
            Store.User followed = StartApp.server().store().addUser(String.format("1390001%04d", i), "12345678", "Followed " + i, 1);
            // Each follow is recorded on the server before login, with uid 100001 as the follower,
            // so the list loads them on its first fetch.
            ask("/fans/like?uid=100001&likedUid=" + followed.uid + "&type=1");
        }
        login("13800000001");
        // The extra selects the screen's tab at index 1, where the lookup below expects an
        // AttentionListFragment.
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class).putExtra("POSITION", 1)).setup().get();
        idle(1500);
        // The list is a child of the fragment in the container; `get()` throws if no such child
        // exists, which fails the test.
        Fragment list = contacts.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AttentionListFragment).findFirst().get();
        RecyclerView rows = list.getView().findViewById(com.dratavan.allo.R.id.recycler_view);
        BaseQuickAdapter<AttentionInfo, ?> adapter = (BaseQuickAdapter<AttentionInfo, ?>) rows.getAdapter();
        // Scrolling to the last row is what triggers the fetch of the next page.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idle(1500);
        assertEquals(21, adapter.getData().size());
        // The result and error are ignored; only the list's reaction to the info update matters.
        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe((user, e) -> { });
        idle(1500);
        List<AttentionInfo> shown = adapter.getData();
        // A uid that appears twice makes the set smaller than the list, for example 21 rows with
        // one repeat give 20 uids and fail the check.
        Set<Long> uids = new HashSet<>();
        shown.forEach(info -> uids.add(info.getUid()));
        assertEquals(shown.size(), uids.size());
    }
}
