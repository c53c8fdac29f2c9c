package com.dratavan.selnerex.public_chat_hall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.publichall.gift.FriendListFragment;
import com.dratavan.selnerex.publichall.gift.PublicChatHallMessageFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the Find tab's "Let's talk" page (the public chat hall, whose chat room the app joins from the
 * init answer) Bob sends a line, then, after the hall's wait, a line to a friend he picks from the
 * hall's @-friends list; both show in the hall.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicChatHallHomeActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void linesSentInTheHallShowThereOneToAFriend() {
        // Alice and Bob are friends (mutual follows)
        ask("/fans/like?uid=" + ALICE + "&likedUid=" + BOB + "&type=1");
        ask("/fans/like?uid=" + BOB + "&likedUid=" + ALICE + "&type=1");
        // a complete profile (a picture): the app loads the signed-in user's info, and then joins the hall
        StartApp.server().store().users.get(BOB).avatar = StartApp.server().url() + "splash.png";
        // the start configuration, which the splash screen asks for (the hall's chat room is in it)
        await(ModelHelper.getModel(IInitialModel.class).init(true));
        loginAndLoad("13800000002", null, "12345678");
        MainActivity main = mainAt(R.id.main_attention_tab);
        tap(main.getWindow().getDecorView(), main.getString(R.string.lets_talk));
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("FindTabFragment");
        PublicChatHallMessageFragment hall = (PublicChatHallMessageFragment) find.getChildFragmentManager().getFragments()
                .stream().filter(PublicChatHallMessageFragment.class::isInstance).findFirst().get();
        View page = hall.getView();
        EditText input = ((RongExtension) page.findViewById(R.id.rc_extension)).getInputEditText();
        idleUntil(() -> main.getString(R.string.hint_input_message).contentEquals(input.getHint()));

        input.setText("Hello, hall!");
        tap(page, "Send");
        idleUntil(() -> shownText(page, "Hello, hall!") != null);

        // the hall lets a user send again after its wait
        idleUntil(input::isEnabled);
        input.getText().append("@");
        PublicChatHallAitFriendsActivity picker = next(PublicChatHallAitFriendsActivity.class);
        // the first page lists the friends
        View friends = picker.getSupportFragmentManager().getFragments().stream()
                .filter(FriendListFragment.class::isInstance).findFirst().get().getView();
        idleUntil(() -> rowShowing(friends, "Alice") != null);
        tap(friends, "Alice");
        // the picked friend's box is ticked; search and Confirm show under the title bar
        idleUntil(() -> ((CheckBox) rowShowing(friends, "Alice").findViewById(R.id.cb_friend)).isChecked());
        View screen = picker.getWindow().getDecorView();
        int titleBottom = y(picker.findViewById(R.id.title_bar)) + picker.findViewById(R.id.title_bar).getHeight();
        assertTrue(y(shownText(screen, picker.getString(R.string.hall_search_hint))) >= titleBottom);
        assertTrue(y(shownText(screen, picker.getString(R.string.confirm))) >= titleBottom);
        tap(screen, picker.getString(R.string.confirm));
        idleUntil(() -> "@Alice ".equals(input.getText().toString()));
        input.getText().append("come and talk");
        tap(page, "Send");
        idleUntil(() -> shownText(page, "@Alice come and talk") != null);
        assertTrue(shownTexts(page).toString(), shownText(page, "Hello, hall!") != null);
    }

    /** The hall opened on What's new, then sent to the friend lobby (it stays on top): the lobby tab shows. */
    @Test
    public void friendLobbyShowsOverWhatsNew() {
        await(ModelHelper.getModel(IInitialModel.class).init(true));
        loginAndLoad("13800000002", null, "12345678");
        MainActivity main = mainAt(R.id.main_attention_tab);
        PublicChatHallHomeActivity.startAtWhatsNew(main);
        ActivityController<PublicChatHallHomeActivity> hall =
                Robolectric.buildActivity(PublicChatHallHomeActivity.class, nextIntent(PublicChatHallHomeActivity.class)).setup();
        ViewPager pages = hall.get().findViewById(R.id.vp_public_chat_hall);
        idle(1000);
        assertEquals(1, pages.getCurrentItem());
        PublicChatHallHomeActivity.startAtFriendLobby(hall.get());
        // a single-top start reaches the shown hall as a new intent
        hall.newIntent(nextIntent(PublicChatHallHomeActivity.class));
        idle(1000);
        assertEquals(0, pages.getCurrentItem());
    }

    /** Alice's gift reaches the hall with only a gift id that the gift list lacks: the hall takes it without a crash. */
    @Test
    public void giftMissingFromTheGiftListReachesTheHall() {
        StartApp.server().store().users.get(BOB).avatar = StartApp.server().url() + "splash.png";
        await(ModelHelper.getModel(IInitialModel.class).init(true));
        loginAndLoad("13800000002", null, "12345678");
        idleUntil(() -> RongIMClient.getInstance().getChatRoomMembers("900000").contains(String.valueOf(BOB)));
        stubserver.ImNotice.deliver(Conversation.ConversationType.CHATROOM, "900000", String.valueOf(ALICE),
                "DC:PublicChatRoomGiftMessage", 28, 281,
                java.util.Map.of("uid", ALICE, "nick", "Alice", "targetUid", BOB, "giftId", 99, "giftNum", 1));
        idle(1000);
    }

    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
