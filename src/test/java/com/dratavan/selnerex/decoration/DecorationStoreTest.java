/*
 * Drives the store screens: buying a car, headwear or special id for gold, using it from the bag,
 * being refused for too little gold, and sending a car to a followed user. Each test logs in and
 * opens the store from the Me tab, switches tabs, then taps rows and buttons. Confirm dialogs are
 * answered through confirm(). The outcome is checked both on the server's stored user, garage and
 * wardrobe records and on the screen. Main-looper idling follows each tap, because the looper is
 * paused and nothing runs on its own.
 */
package com.dratavan.selnerex.decoration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;
import com.dratavan.selnerex.ui.user.decorationsend.DecorationSendActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.IPraiseModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import stubserver.DecorationArea;
import stubserver.Store;

import static com.dratavan.selnerex.ItemsTestSupport.touch;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ItemsTestSupport.waitForText;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's store row opens the store (DecorationStoreActivity with the user's uid); the user picks
 * a headwear, car or special id on its tab, buys it for gold, finds it in the bag (the store's "Bag") and uses it,
 * or sends a car to someone they follow (DecorationSendActivity).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DecorationStoreTest {

    /**
     * All tests share one server, so gold and items bought in one test stay with that account for
     * the tests that follow.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Stops the shared server after the last test.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void userBuysACarAndDrivesItFromTheBag() {
        // openStore returns the server-side user record, so gold can be read straight from the
        // server after buying.
        Store.User alice = openStore("13800000001");
        // Gold is read before buying so the deduction can be checked exactly.
        long gold = alice.gold;
        DecorationStoreActivity store = next(DecorationStoreActivity.class);
        tab(store, R.string.items);
        waitForText(store, "Red Racer");
        clickRow(store, "Red Racer");
        // the buy bar's words stand apart: price, days, Send, Buy
        View screen = store.getWindow().getDecorView();
        // Buy must start at least 8 px to the right of Send's right edge, and Send at least 8 px
        // past the days text.
        assertTrue(left(shownText(screen, "Buy")) >= right(shownText(screen, "Send")) + 8);
        assertTrue(left(shownText(screen, "Send")) >= right(shownText(screen, "(7 days)")) + 8);
        tap(screen, "Buy");
        confirm();
        // The buy is done once the server holds a garage for this user; the gold is compared only
        // after that.
        idleUntil(() -> DecorationArea.garages(StartApp.server().store()).containsKey(alice.uid));
        // The car costs 300, so the gold drops from, say, 1000 to 700.
        assertEquals(gold - 300, alice.gold);

        // The bag opens on the items tab and waits for the bought car there.
        MyDecorationActivity bag = openBag(store, R.string.items, "Red Racer");
        rowOf(bag, "Red Racer").findViewById(R.id.tv_used).performClick();
        // Waits for the server's entry under key 1 in the user's garage to be marked in use, and
        // then for the row's label.
        idleUntil(() -> DecorationArea.garages(StartApp.server().store()).get(alice.uid).get(1).using);
        idleUntil(() -> shows(rowOf(bag, "Red Racer"), R.id.tv_used, bag.getString(R.string.label_used)));
    }

    /** The server refuses a car dearer than the user's gold (code 2103): the store asks them to recharge. */
    @Test
    public void userShortOfGoldIsAskedToRecharge() {
        Store.User alice = openStore("13800000001");
        long gold = alice.gold;
        DecorationStoreActivity store = next(DecorationStoreActivity.class);
        tab(store, R.string.items);
        waitForText(store, "Golden Carriage");
        clickRow(store, "Golden Carriage");
        // Buy is clicked by id here; the layout checks of the first test are not repeated.
        store.findViewById(R.id.tv_buy).performClick();
        confirm();
        // The server's refusal shows as a dialog asking for a recharge; its text must show, not
        // merely the dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), store.getString(R.string.balance_pls_charge)) != null);
        // The refused buy leaves the gold unchanged.
        assertEquals(gold, alice.gold);
        // getOrDefault with an empty map covers a user who has no garage yet; key 3 must be absent
        // either way.
        assertFalse(DecorationArea.garages(StartApp.server().store()).getOrDefault(alice.uid, Map.of()).containsKey(3));
        // the title bar's Back leaves the store
        ShadowDialog.getLatestDialog().dismiss();
        touch(store.getWindow().getDecorView(), store.getString(R.string.store_back));
        idleUntil(store::isFinishing);
    }

    /** The store's first tab: headwear is bought and worn through its own fragments, model and calls. */
    @Test
    public void userBuysHeadwearAndWearsIt() {
        // The third account is used, so headwear bought here does not depend on the cars bought by
        // the other account.
        Store.User carol = openStore("13800000003");
        long gold = carol.gold;
        DecorationStoreActivity store = next(DecorationStoreActivity.class);
        tab(store, R.string.headweares);
        idleUntil(() -> rowOf(store, "Crown") != null);
        clickRow(store, "Crown");
        store.findViewById(R.id.tv_buy).performClick();
        confirm();
        // Headwear goes to the wardrobes, not the garages, and costs 200.
        idleUntil(() -> DecorationArea.wardrobes(StartApp.server().store()).containsKey(carol.uid));
        assertEquals(gold - 200, carol.gold);

        MyDecorationActivity bag = openBag(store, R.string.headweares, "Crown");
        rowOf(bag, "Crown").findViewById(R.id.tv_used).performClick();
        // The wardrobe entry under key 1 must be marked used before the row's label is checked.
        idleUntil(() -> DecorationArea.wardrobes(StartApp.server().store()).get(carol.uid).get(1).used);
        idleUntil(() -> shows(rowOf(bag, "Crown"), R.id.tv_used, bag.getString(R.string.label_used)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userGivesACarToSomeoneTheyFollow() {
        Store.User carol = openStore("13800000003");
        long gold = carol.gold;
        Store.User bob = StartApp.server().store().findByAccount("13800000002");
        // Following the user makes him appear on the follows tab; the later wait for his row
        // covers the call's delay.
        ModelHelper.getModel(IPraiseModel.class).praise(bob.uid, true).subscribe();
        DecorationStoreActivity store = next(DecorationStoreActivity.class);
        tab(store, R.string.items);
        waitForText(store, "Night Cruiser");
        clickRow(store, "Night Cruiser");
        // tv_go_send opens the send screen for the selected car instead of buying it.
        store.findViewById(R.id.tv_go_send).performClick();

        DecorationSendActivity send = next(DecorationSendActivity.class);
        tab(send, R.string.tab_title_attentions);
        idleUntil(() -> rowOf(send, "Bob") != null);
        rowOf(send, "Bob").findViewById(R.id.tv_send).performClick();
        // the question shows whole above Cancel and OK
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The question must show, fully formatted with the receiver, car name and 15.
        seen(question, send.getString(R.string.donate_decoration_info_text, "Bob", "Night Cruiser", "15"));
        ScreenSupport.picture("store-give", send.getWindow().getDecorView(), question);
        confirm();
        // The gift lands under key 2 in the receiver's garage, and only the sender pays: 800 gold.
        idleUntil(() -> DecorationArea.garages(StartApp.server().store()).getOrDefault(bob.uid, Map.of()).containsKey(2));
        assertEquals(gold - 800, carol.gold);
        // After the gift, the latest dialog shows the success text.
        idleUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), send.getString(R.string.give_succeed)) != null);
    }

    @Test
    public void userBuysASpecialIdAndTakesItAsTheirId() {
        Store.User bob = openStore("13800000002");
        long gold = bob.gold;
        DecorationStoreActivity store = next(DecorationStoreActivity.class);
        tab(store, R.string.good_account);
        idleUntil(() -> rowOf(store, "888888") != null);
        clickRow(store, "888888");
        waitForText(store, "ID 888888");
        store.findViewById(R.id.tv_buy).performClick();
        confirm();
        // A special id is not kept in a garage, so only the gold drop of 200 marks the buy as
        // done.
        idleUntil(() -> bob.gold == gold - 200);

        MyDecorationActivity bag = openBag(store, R.string.good_account, "888888");
        rowOf(bag, "888888").findViewById(R.id.tv_used).performClick();
        // Using the id changes the user's number on the server to 888888.
        idleUntil(() -> bob.selnerexNo == 888888);
        idleUntil(() -> shows(rowOf(bag, "888888"), R.id.tv_used, bag.getString(R.string.label_used)));
    }

    /**
     * Logs in, opens the store row on the Me tab, and returns that account's server record.
     */
    private static Store.User openStore(String phone) {
        login(phone);
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_car_shop);
        return StartApp.server().store().findByAccount(phone);
    }

    /** Opens the bag from the store and waits for the bought item on the given tab. */
    private static MyDecorationActivity openBag(DecorationStoreActivity store, int tab, String item) {
        // tv_edit opens the bag; the item is awaited on the tab it belongs to.
        store.findViewById(R.id.tv_edit).performClick();
        MyDecorationActivity bag = next(MyDecorationActivity.class);
        tab(bag, tab);
        waitForText(bag, item);
        return bag;
    }


    /**
     * Window coordinates are used, so views in different parents on the same screen can be
     * compared.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Right edge is left plus width, in the same window coordinates.
     */
    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    /**
     * The id must name a TextView in the row, or the cast throws.
     */
    private static boolean shows(View row, int id, String text) {
        return ((TextView) row.findViewById(id)).getText().toString().equals(text);
    }

    /** Taps a tab once the screen's pages have loaded (the first page takes the selection when its list arrives). */
    private static void tab(Activity activity, int title) {
        idle(1500);
        tap(activity.getWindow().getDecorView(), activity.getString(title));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows the text. */
    private static View rowOf(Activity activity, String text) {
        return rowShowing(activity.getWindow().getDecorView(), text);
    }

    private static void clickRow(Activity activity, String text) {
        // Fails with a null row if the text is not yet shown, so callers wait for the text first.
        rowOf(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the confirm dialog the screen shows (not its progress dialog). */
    private static void confirm() {
        // ProgressDialog is itself an AlertDialog, so it is excluded. Otherwise OK could be
        // pressed on the progress spinner instead of the confirm dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper runs the OK handler and the request it starts before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
