package com.dratavan.selnerex;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallHomeActivity;
import com.dratavan.selnerex.publichall.gift.PublicChatHallMessageFragment;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.relation.AttentionListActivity;
import com.dratavan.selnerex.ui.user.UserInfoModifyActivity;
import com.dratavan.selnerex.ui.user.UserQRActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26-J30 as Bob (signed in against the stand-in server) sees them: a private chat with Alice, the
 * list of users he follows, his profile edit, the public chat hall and his invite page. Parked here
 * (not compiled) until the social, core and start classes it drives are in the build; then it goes
 * to src/test/java/com/dratavan/selnerex/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialTest {

    private static final long ALICE = 100001, BOB = 100002;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Before
    public void signInAsBob() {
        ModelHelper.getModel(IAuthModel.class).login("13800000002", null, "123456").blockingGet();
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** J26: the chat opens on Alice's id and shows her nick once her info is loaded. */
    @Test
    public void privateChatShowsThePeersNick() {
        P2pMessageActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(ALICE));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(P2pMessageActivity.class, started).setup().get();
        idle();
        TextView title = chat.findViewById(R.id.tv_toolbar_title);
        assertTrue(title.getText().toString().contains("Alice"));
        assertNotNull(chat.findViewById(R.id.message_fragment_container));
    }

    /** J27: following Alice puts her in the following list the Messages tab opens. */
    @Test
    public void followedUserIsListed() {
        ModelHelper.getModel(IPraiseModel.class).praise(ALICE, true).blockingGet();
        Activity list = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** J28: a nick chosen on the modify screen is saved on the server and shown back. */
    @Test
    public void changedNickIsSavedAndShown() {
        Activity modify = Robolectric.buildActivity(UserInfoModifyActivity.class).setup().get();
        idle();
        modify.findViewById(R.id.rl_name).performClick();
        ShadowActivity shadow = shadowOf(modify);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("contentNick", "Bobby"));
        idle();
        assertEquals("Bobby", ((TextView) modify.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("Bobby", ModelHelper.getModel(IUserModel.class).getUserInfo(BOB).blockingGet().getNick());
    }

    /** J29: the hall opens on its chat page, which joins the hall's chat room. */
    @Test
    public void publicHallShowsItsChat() {
        PublicChatHallHomeActivity.startAtFriendLobby(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PublicChatHallHomeActivity hall = Robolectric.buildActivity(PublicChatHallHomeActivity.class, started).setup().get();
        idle();
        assertTrue(hall.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PublicChatHallMessageFragment));
    }

    /** J30: the invite page loads Bob's invite code from the server, and its copy button copies it. */
    @Test
    public void invitePageCopiesTheCode() {
        UserQRActivity qr = Robolectric.buildActivity(UserQRActivity.class).setup().get();
        idle();
        qr.findViewById(R.id.txt_link_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
