/*
 * Checks family search paging against the server that StartApp starts. Twenty-one families named
 * Lotus1 to Lotus21 are made through the server's addFamily request, and a signed-in user searches
 * "Lotus". The list must hold one page of 20 rows at first, and all 21 once scrolling to the last
 * row has loaded the next page.
 */
package com.dratavan.selnerex.family.view.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;

/** Family search: a name that more than one page (20) of families match lists the rest when the user scrolls to the end. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FamilySearchActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void searchListsTheFamiliesPastTheFirstPage() {
        for (int i = 1; i <= 21; i++) {
            // The numbers come from String.format with four digits, for example i=7 gives
            // "13900000007", so each of the 21 founders is a distinct user.
            Store.User founder = StartApp.server().store().addUser(String.format("1390000%04d", i), "12345678", "Founder " + i, 1);
            // Sent straight to the server, so the families exist before the app asks for them.
            ask("/family/addFamily?leader=" + founder.uid + "&name=Lotus" + i);
        }
        login("13800000001");
        FamilySearchActivity search = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Lotus");
        search.findViewById(R.id.tv_search).performClick();
        idle(1500);
        RecyclerView rows = search.findViewById(com.dratavan.allo.R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first page holds 20 of the 21 matches.
        assertEquals(20, adapter.getData().size());
        // Scrolling to the last row triggers the adapter's load-more, which fetches the second
        // page with the remaining family.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        idle(1500);
        assertEquals(21, adapter.getData().size());
    }
}
