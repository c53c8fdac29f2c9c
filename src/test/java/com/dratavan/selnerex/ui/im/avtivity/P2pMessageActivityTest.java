package com.dratavan.selnerex.ui.im.avtivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Set;

import stubserver.AccountArea;
import stubserver.Store;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bob opens Alice's profile, taps Message, chats with her; the Messages tab lists the conversation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P2pMessageActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatFromProfileShowsInTheMessagesTab() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_msg_tab);
        UserInfoActivity.IntentLauncher.start(main, 100001);
        UserInfoActivity profile = next(UserInfoActivity.class);
        idle(1500);
        profile.findViewById(R.id.ll_message).performClick();
        P2pMessageActivity chat = next(P2pMessageActivity.class);
        idle(1500);
        assertTrue(((TextView) chat.findViewById(R.id.tv_toolbar_title)).getText().toString().contains("Alice"));
        RongExtension input = chat.findViewById(R.id.rc_extension);
        input.getInputEditText().setText("hello Alice");
        TextView send = (TextView) ((android.view.ViewGroup) input.getChildAt(0)).getChildAt(2);
        send.performClick();
        idle(1000);
        // Alice answers from her phone: her line comes through the IM service as its own text message
        Message reply = Message.obtain("100001", Conversation.ConversationType.PRIVATE, new TextMessage("hi Bob"));
        reply.setObjectName("RC:TxtMsg");
        reply.setSenderUserId("100001");
        RongIMClient.getInstance().deliver(reply);
        idle(1000);
        String shown = shadowOf(chat.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains("hello Alice"));
        seen(chat.getWindow().getDecorView(), "hi Bob");
        picture("p2p-chat-reply", chat.getWindow().getDecorView());
        tap(chat.getWindow().getDecorView(), chat.getString(R.string.back));
        assertTrue(chat.isFinishing());
        main = mainAt(R.id.main_msg_tab);
        idle(1500);
        String tab = shadowOf(main.getWindow().getDecorView()).innerText();
        assertTrue(tab, tab.contains("Alice"));
        seen(main.getWindow().getDecorView(), "hi Bob");
        picture("p2p-messages-tab", main.getWindow().getDecorView());
    }

    /** In a chat with someone Bob doesn't follow the follow button shows; tapping it follows and hides it. */
    @Test
    public void followFromTheChat() {
        login("13800000002");
        P2pMessageActivity.start(mainAt(R.id.main_msg_tab), "100003");
        P2pMessageActivity chat = next(P2pMessageActivity.class);
        idle(1500);
        View follow = chat.findViewById(R.id.iv_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(chat.getString(R.string.follow), ((TextView) follow).getText().toString());
        follow.performClick();
        idle(1500);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(chat.getString(R.string.attention_success), ShadowToast.getTextOfLatestToast());
    }

    /** Opened without whom to chat with, the chat closes instead of crashing. */
    @Test
    public void chatWithoutATargetCloses() {
        login("13800000002");
        assertTrue(Robolectric.buildActivity(P2pMessageActivity.class).create().get().isFinishing());
    }

    /**
     * The NIM private chat, which nothing in the app opens, from its own startChat: Bob's line to Carol shows in
     * the chat; its block button's menu blocks her on the server (the block tip shows), then unblocks her.
     */
    @Test
    public void nimChatShowsTheLineAndBlocksFromItsMenu() {
        Store store = StartApp.server().store();
        long bob = store.findByAccount("13800000002").uid;
        long carol = store.findByAccount("13800000003").uid;
        login("13800000002");
        NimP2PMessageActivity.startChat(mainAt(R.id.main_msg_tab), String.valueOf(carol));
        NimP2PMessageActivity chat = next(NimP2PMessageActivity.class);
        idle(1000);
        say(chat, "hello Carol");

        chat.findViewById(R.id.iv_add_black_list).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.block));
        assertEquals("Block this user?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> chat.getString(R.string.add_to_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(carol), AccountArea.state(store).blacklist.get(bob));
        assertTrue(chat.findViewById(R.id.tv_add_black_tip).isShown());

        chat.findViewById(R.id.iv_add_black_list).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.unblock));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> chat.getString(R.string.remove_from_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(), AccountArea.state(store).blacklist.get(bob));
        assertFalse(chat.findViewById(R.id.tv_add_black_tip).isShown());
        tap(chat.getWindow().getDecorView(), chat.getString(R.string.back));
        assertTrue(chat.isFinishing());
    }

    /** The NIM in-room private chat, which nothing in the app opens, from its own start: a line shows; a tap beside the sheet closes it. */
    @Test
    public void nimRoomChatShowsTheLineAndClosesOnATapBesideIt() {
        login("13800000002");
        NimRoomP2PMessageActivity.start(mainAt(R.id.main_msg_tab), "100001");
        NimRoomP2PMessageActivity chat = next(NimRoomP2PMessageActivity.class);
        idle(1000);
        say(chat, "hi Alice");
        chat.findViewById(R.id.root_view).performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * A gift Bob sent, drawn in the chat while his own info is not at hand yet (the app has not cached it), draws at
     * once and asks for his info, which comes afterwards; a bind that waited for it would wait for ever.
     */
    @Test
    public void aSentGiftDrawsWithoutWaitingForTheSendersInfo() throws Exception {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_msg_tab);
        java.lang.reflect.Field cached = com.dratavan.xchat_android_core.user.UserModel.class.getDeclaredField("currentUserInfo");
        cached.setAccessible(true);
        cached.set(com.dratavan.xchat_android_core.base.ModelHelper.getModel(com.dratavan.xchat_android_core.user.IUserModel.class), null);
        com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo gift = new com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo();
        gift.setUid(100002);
        gift.setTargetUid(100001);
        gift.setGiftId(2);
        gift.setGiftNum(3);
        com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment attachment = new com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment(
                com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT,
                com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_GIFT);
        attachment.setGiftReceiveInfo(gift);
        com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent content =
                new com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent(attachment);
        Message sent = Message.obtain("100001", Conversation.ConversationType.PRIVATE, content);
        sent.setMessageDirection(Message.MessageDirection.SEND);
        com.dratavan.selnerex.message.provider.GiftMessageProvider provider = new com.dratavan.selnerex.message.provider.GiftMessageProvider();
        View row = provider.newView(main, null);
        // a bind still waiting after 5 s is stopped (interrupted), which fails the test
        Thread test = Thread.currentThread();
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(5000);
                test.interrupt();
            } catch (InterruptedException done) {
                // the bind came back in time
            }
        });
        watch.start();
        try {
            provider.bindView(row, 0, content, io.rong.imkit.model.UIMessage.obtain(sent));
        } finally {
            watch.interrupt();
            watch.join();
            Thread.interrupted();
        }
        assertEquals("x3", ((TextView) row.findViewById(R.id.tv_gift_num)).getText().toString());
        idleUntil(() -> com.dratavan.xchat_android_core.base.ModelHelper.getModel(com.dratavan.xchat_android_core.user.IUserModel.class)
                .getCacheLoginUserInfo() != null);
    }

    /** Types the line into the NIM chat's input and taps Send; the line shows in the chat. */
    private static void say(Activity chat, String line) {
        View screen = chat.getWindow().getDecorView();
        ViewGroup input = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.message_fragment_container)).getChildAt(0)).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText(line);
        tap(screen, "Send");
        idleUntil(() -> shownText(screen, line) != null);
    }
}
