/*
 * Checks that gifts sent in rooms show up in the wallet's gift bill screens, on the income and
 * spent pages, with amount, partner and gift name. It also checks that back-to-top scrolls a long
 * gift list up, and that the wallet and radish record screens show their data. sendGift posts
 * gifts straight to the shared server before the user logs in, so the screens load records that
 * already exist. Each test then walks from the Me tab, or builds the screen directly, and idles
 * the paused main looper until the expected texts show.
 */
package com.dratavan.selnerex.bills;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.bills.activities.BillGiftIncomeGroupActivity;
import com.dratavan.selnerex.bills.activities.TotalBillsActivity;
import com.dratavan.selnerex.radish.activity.RadishRecordActivity;
import com.dratavan.selnerex.ui.wallet.JewelActivity;
import com.dratavan.selnerex.ui.wallet.WalletActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The gifts a user received and sent in rooms show in the wallet's gift bills (gold and radish
 * tabs); the Me tab's radish record shows the radish balance and its (empty) income and spent records.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillsTest {

    /**
     * The server is shared by all tests in the class, so gifts sent in one test stay recorded for
     * the tests that follow.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void giftBillsShowWhatTheRoomsRecorded() throws IOException {
        // The store gives access to the server's accounts; uids are looked up by account rather
        // than hard-coded.
        Store store = StartApp.server().store();
        long alice = store.findByAccount("13800000001").uid;
        // Gift 2 from the second account to the first gives the first account an income row.
        sendGift(store.findByAccount("13800000002").uid, 2, alice); // Bob gives Alice a Heart
        // Gift 3 from the first account to the third gives it a spent row, so both pages have
        // content.
        sendGift(alice, 3, store.findByAccount("13800000003").uid); // Alice gives Carol a Car
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_wallet);
        JewelActivity jewel = next(JewelActivity.class);

        // tapSeen taps the label on the jewel screen; the tap starts a new activity, which next
        // then picks up.
        tapSeen(jewel.getWindow().getDecorView(), jewel.getString(R.string.gift_income));
        BillGiftIncomeGroupActivity income = next(BillGiftIncomeGroupActivity.class);
        View incomeRoot = income.getWindow().getDecorView();
        // All three texts are awaited together, because a row may bind its amount, partner and
        // gift name at different times.
        idleUntil(() -> shownText(incomeRoot, "+10.0 diamonds") != null && shownText(incomeRoot, "With: Bob") != null
                && shownText(incomeRoot, "Heart") != null);
        // the row's picture keeps the row's size: its amount, gift and sender show beside it
        View heartRow = rowShowing(incomeRoot.findViewById(R.id.vp_bill_gift_income_group), "Heart");
        seen(heartRow, "+10.0 diamonds");
        seen(heartRow, "With: Bob");
        // The avatar must be no taller than its row, so it cannot push the row out of shape.
        assertTrue(heartRow.findViewById(R.id.img_avatar).getHeight() <= heartRow.getHeight());

        // Lets the main looper run pending work before the jewel screen is tapped a second time.
        idle(600);
        tapSeen(jewel.getWindow().getDecorView(), jewel.getString(R.string.bill_gift_expend));
        BillGiftIncomeGroupActivity expend = next(BillGiftIncomeGroupActivity.class);
        View expendRoot = expend.getWindow().getDecorView();
        idleUntil(() -> shownText(expendRoot, "-100 gold") != null && shownText(expendRoot, "With: Carol") != null
                && shownText(expendRoot, "Car") != null);
        // The spent row for gift 3 must show its price in gold on the same row.
        seen(rowShowing(expendRoot.findViewById(R.id.vp_bill_gift_income_group), "Car"), "-100 gold");
        ((ViewPager) expend.findViewById(R.id.vp_bill_gift_income_group)).setCurrentItem(1);
        idleUntil(() -> shownText(expendRoot, expend.getString(R.string.no_gift_list)) != null);
    }

    /** On a long gift record, back-to-top scrolls the list back to its first rows. */
    @Test
    public void theGiftRecordsBackToTopScrollsItsListUp() throws IOException {
        Store store = StartApp.server().store();
        long bob = store.findByAccount("13800000002").uid;
        // Thirty records make the list long enough to scroll, so back-to-top has somewhere to go.
        for (int i = 0; i < 30; i++) {
            sendGift(bob, 1, store.findByAccount("13800000003").uid); // Bob gives Carol a Rose
        }
        login("13800000002");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_wallet);
        JewelActivity jewel = next(JewelActivity.class);
        tapSeen(jewel.getWindow().getDecorView(), jewel.getString(R.string.bill_gift_expend));
        BillGiftIncomeGroupActivity expend = next(BillGiftIncomeGroupActivity.class);
        View root = expend.getWindow().getDecorView();
        idleUntil(() -> shownText(root, "Rose") != null);
        // The row's parent is taken as the RecyclerView; this holds only while rows are direct
        // children of the list.
        RecyclerView list = (RecyclerView) rowShowing(root.findViewById(R.id.vp_bill_gift_income_group), "Rose").getParent();
        // Scrolls to the last item (item count minus one) so the list starts away from its top.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(500);
        // canScrollVertically(-1) is true while content sits above the visible rows, which proves
        // the scroll worked.
        assertTrue(list.canScrollVertically(-1));
        expend.findViewById(R.id.iv_goto_top).performClick();
        // The long idle gives the scroll to the top time to finish; after it, no content may
        // remain above.
        idle(3000);
        assertFalse(list.canScrollVertically(-1));
    }

    /** The wallet (a screen nothing in the app opens, tested from itself): gold spent first, red packets, and the bills hub. */
    @Test
    public void walletShowsTheGoldSpentAndOpensTheBills() throws IOException {
        Store store = StartApp.server().store();
        sendGift(store.findByAccount("13800000001").uid, 3, store.findByAccount("13800000003").uid); // Alice gives Carol a Car
        login("13800000001");
        // Built directly with Robolectric, since no tap path in the app leads to it.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        // Waits for the gold income label together with the gift's amount and partner, so the
        // check covers the whole row.
        idleUntil(() -> shownText(root, wallet.getString(R.string.gift_income_gold)) != null
                && shownText(root, "-100 gold") != null && shownText(root, "With: Carol") != null);
        // Switching to red packets shows their empty-record text, because no red packet exists for
        // this account.
        tap(root, wallet.getString(R.string.red_package));
        idleUntil(() -> shownText(root, wallet.getString(R.string.redbag_record_no_data)) != null);
        tap(root, wallet.getString(R.string.bill));
        TotalBillsActivity bills = next(TotalBillsActivity.class);
        // The bills hub is opened from the wallet, and its red packet entry must show.
        idleUntil(() -> shownText(bills.getWindow().getDecorView(), bills.getString(R.string.bill_red)) != null);
    }

    @Test
    public void radishRecordShowsTheBalance() {
        login("13800000002");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_radish);
        RadishRecordActivity record = next(RadishRecordActivity.class);
        View root = record.getWindow().getDecorView();
        // The radish total is read from its own view and must equal the string 200. The
        // empty-record tip and both tab labels must show at the same time.
        idleUntil(() -> "200".contentEquals(((TextView) record.findViewById(R.id.tv_total_radish)).getText())
                && shownText(root, record.getString(R.string.tips_radish_record_empty)) != null
                && shownText(root, record.getString(R.string.income)) != null
                && shownText(root, record.getString(R.string.expend)) != null);
    }

    /** A gift sent in a room by another client of the stand-in server, as the room's gift dialog sends it. */
    private static void sendGift(long from, int giftId, long to) throws IOException {
        // Builds the sendV3 URL on the server's base URL; url() must end with a slash for the path
        // to join.
        HttpURLConnection call = (HttpURLConnection) new URL(StartApp.server().url() + "gift/sendV3").openConnection();
        // A form-encoded POST; setDoOutput must come before getOutputStream, or no body can be
        // written.
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = call.getOutputStream()) {
            // roomUid is the receiver's uid, so each gift is recorded in the receiver's room, with
            // a count of 1.
            out.write(("uid=" + from + "&giftId=" + giftId + "&targetUid=" + to + "&giftNum=1&roomUid=" + to)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code only after the body stream is closed sends the full request
        // first.
        assertEquals(200, call.getResponseCode());
        // Closing the response stream releases the connection once the call has succeeded.
        call.getInputStream().close();
    }
}
