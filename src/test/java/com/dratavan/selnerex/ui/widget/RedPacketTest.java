/*
 * Runs the red packet flow under Robolectric with native graphics, against a stub server started
 * once for the class and shared by both tests. openBag seeds a balance of 145 and makes the owner
 * and BOB like each other. It then signs in, opens the owner's room and shares it, either to Bob
 * through the invite screen or to Facebook through the system chooser. Pausing and resuming the
 * room brings up the packet, and bagFromPacket opens it and checks that the bag shows 150. Each
 * test then withdraws from the bag: one with a bound account, through the payment password, and
 * one without, which is refused.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.bills.activities.RedBagBillsActivity;
import com.dratavan.selnerex.ui.login.AccountTestSupport;
import com.dratavan.selnerex.ui.wallet.RedBagActivity;
import com.dratavan.selnerex.ui.wallet.adapter.WithdrawRedListAdapter;
import com.dratavan.selnerex.ui.wallet.RedPacketWithdrawActivity;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.avroom.activity.CpRoomInviteActivity;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.RedPacketArea;
import stubserver.Store;
import stubserver.WalletArea;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.editIn;
import static com.dratavan.selnerex.ui.login.AccountTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

/**
 * Sharing one's room brings a red packet, which MainActivity shows once the room is in front again;
 * it goes into the red packet bag, whose page shows the balance; a withdrawal behind the payment password lowers it and
 * shows in the red packet records; without a bound account the code asks for one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketTest {

    @BeforeClass
    public static void start() throws IOException {
        AccountTestSupport.startServer();
    }

    @Before
    public void host() {
        SignedInSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void packetLeadsToTheBalanceTheWithdrawalAndItsRecord() {
        Store.User user = server.store().findByAccount("13800000001");
        // The payment password and the bound account are put in the store before sign-in, so the
        // withdraw page gets both from the server.
        AccountArea.state(server.store()).payPasswords.put(user.uid, "246810");
        WalletArea.state(server.store()).accounts.put(user.uid, Map.of("aliPayAccount", "lin@pay.example", "aliPayAccountName", "Lin"));
        RedBagActivity bag = openBag("13800000001", false);
        View head = bag.getWindow().getDecorView();
        TextView title = seen(head, bag.getString(R.string.my_redbag_reward));
        // An ellipsis count of 0 on the first layout line means the title text was not cut short.
        assertEquals("the title shows whole beside Records", 0, title.getLayout().getEllipsisCount(0));
        above(title, seen(head, bag.getString(R.string.red_bag_balance)));
        seen(head, bag.getString(R.string.red_bag_share_bonus));

        tapSeen(head, bag.getString(R.string.withdraw));
        RedPacketWithdrawActivity withdraw = next(RedPacketWithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // Four amounts, the 150 balance and the bound account must all show before an amount is
        // picked, since picking relies on the list and the balance.
        idleUntil(() -> amounts.getAdapter().getItemCount() == 4 && showsBalance(withdraw)
                && "lin@pay.example".contentEquals(((TextView) withdraw.findViewById(R.id.tv_user_zhifubao)).getText()));
        View picked = pick(amounts, 1); // 50
        assertTrue(picked.findViewById(R.id.ll_gold_charge).isSelected());
        tapSeen((View) amounts.getParent(), withdraw.getString(R.string.withdraw));
        // The first alert asks to confirm the withdrawal. Its positive button leads to the
        // password dialog, where entering the password sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");
        // 150 after the packet minus the 50 picked leaves 100 in the store.
        idleUntil(() -> RedPacketArea.state(server.store()).balance.get(user.uid) == 100L);
        idleUntil(() -> withdraw.getString(R.string.redemption_success).equals(ShadowToast.getTextOfLatestToast()));

        // Records is reached from the bag's title bar, not from the withdraw page. The new row
        // must show both the Withdrawal label and the 50.0 amount.
        tapSeen(bag.findViewById(R.id.title_bar), bag.getString(R.string.redbag_record));
        RedBagBillsActivity bills = next(RedBagBillsActivity.class);
        idleUntil(() -> shownText(bills.getWindow().getDecorView(), "Withdrawal") != null
                && shownText(bills.getWindow().getDecorView(), "50.0") != null);
    }

    @Test
    public void withdrawingNeedsABoundAccount() {
        Store.User user = server.store().findByAccount("13800000003");
        AccountArea.state(server.store()).payPasswords.put(user.uid, "246810");
        RedBagActivity bag = openBag("13800000003", true);
        tapSeen(bag.getWindow().getDecorView(), bag.getString(R.string.withdraw));
        RedPacketWithdrawActivity withdraw = next(RedPacketWithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // With no stored account, the binder row must be visible before the tap.
        idleUntil(() -> amounts.getAdapter().getItemCount() == 4 && showsBalance(withdraw)
                && withdraw.findViewById(R.id.rly_binder).getVisibility() == View.VISIBLE);
        pick(amounts, 0);
        tapSeen((View) amounts.getParent(), withdraw.getString(R.string.withdraw));
        assertEquals(withdraw.getString(R.string.bind_your_alipay), ShadowToast.getTextOfLatestToast());
        // The balance stays at 150 because the tap ends at the toast asking to bind, with no
        // withdrawal made.
        assertEquals(150L, (long) RedPacketArea.state(server.store()).balance.get(user.uid));
    }

    /**
     * The room's owner signs in and shares the room (room menu, Share, Friends, a friend, Invite; or Share, Facebook,
     * which goes out through the system's chooser here): the share's red packet shows once the room is in front
     * again, and opens on the red packet page with the balance.
     */
    private static RedBagActivity openBag(String phone, boolean byFacebook) {
        Store.User owner = server.store().findByAccount(phone);
        // 145 plus the packet's 5 gives the 150 that bagFromPacket and showsBalance expect.
        RedPacketArea.state(server.store()).balance.put(owner.uid, 145L);
        // Likes in both directions between the owner and BOB are asked of the server before
        // sign-in, and the invite list is then expected to show Bob.
        ask("/fans/like?uid=" + owner.uid + "&likedUid=" + BOB + "&type=1");
        ask("/fans/like?uid=" + BOB + "&likedUid=" + owner.uid + "&type=1");
        SignedInSupport.loginAndLoad(phone, null, "12345678");
        mainAt(R.id.main_home_tab);
        AVRoomActivity.start(RuntimeEnvironment.getApplication(), owner.uid);
        // The start call only records an intent, so the room is built from it and set up by hand.
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class, nextIntent(AVRoomActivity.class)).setup();
        // The test waits until the container holds an AvRoomMainFragment before reading that
        // fragment's binding.
        idleUntil(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AvRoomMainFragment);
        AvRoomMainFragment hub = (AvRoomMainFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        SignedInSupport.idle(3000);
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share)) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share));
        idleUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.friends)) != null);
        if (byFacebook) {
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.share_facebook));
            // On each check, started intents are drained one by one, because others may be queued
            // ahead of the chooser. Returning false lets the wait go on.
            idleUntil(() -> {
                Intent started;
                while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                        return true;
                    }
                }
                return false;
            });
            room.pause(); // the chooser is in front of the room
            // The packet is awaited only after this resume, so the pause must come first.
            room.resume();
            return bagFromPacket();
        }
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.friends));
        CpRoomInviteActivity invite = next(CpRoomInviteActivity.class);
        room.pause(); // the invite screen is in front of the room
        View screen = invite.getWindow().getDecorView();
        idleUntil(() -> rowShowing(screen, "Bob") != null);
        tap(screen, "Bob");
        tap(screen, invite.getString(R.string.invite));
        // The invite screen finishing marks the invite as sent; only then is the room resumed to
        // bring up the packet.
        idleUntil(invite::isFinishing);
        room.resume();
        return bagFromPacket();
    }

    /** The share's red packet shows; Open, then View, opens the red packet page with the balance. */
    private static RedBagActivity bagFromPacket() {
        RedPacketDialog dialog = next(RedPacketDialog.class);
        // Before opening, the dialog shows the amount and the Open label. Tapping the open image
        // reveals the check section, whose View entry leads to the bag.
        assertEquals("5", ((TextView) dialog.findViewById(R.id.tv_red_money)).getText().toString());
        assertNotNull(shownText(dialog.getWindow().getDecorView(), dialog.getString(R.string.rocket_open)));
        dialog.findViewById(R.id.img_open).performClick();
        idleUntil(() -> dialog.findViewById(R.id.check_red_packet).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_look).performClick();
        RedBagActivity bag = next(RedBagActivity.class);
        TextView balance = bag.findViewById(R.id.tv_red_money);
        // startsWith accepts any text after 150 in the balance view.
        idleUntil(() -> balance.getText().toString().startsWith("150"));
        return bag;
    }

    /** The withdraw page has the balance the server sent (an amount is picked against it). */
    private static boolean showsBalance(RedPacketWithdrawActivity withdraw) {
        // The same 150 prefix as on the bag, read from the withdraw page's own balance view.
        return ((TextView) withdraw.findViewById(R.id.tv_red_num)).getText().toString().startsWith("150");
    }

    /** Taps the amount the list shows at that place; its row. */
    private static View pick(RecyclerView amounts, int index) {
        // The amount's text is read from the adapter's data at that index, tapped, and its row
        // found by the same text, so the index follows the order in which the list holds the
        // amounts.
        String word = String.valueOf(((WithdrawRedListAdapter) amounts.getAdapter()).getData().get(index).getPacketNum());
        tapSeen(amounts, word);
        return rowShowing(amounts, word);
    }
}
