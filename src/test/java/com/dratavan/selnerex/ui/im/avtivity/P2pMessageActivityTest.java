package com.dratavan.selnerex.ui.im.avtivity;

import android.view.View;
import android.widget.TextView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.user.UserInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.rong.imkit.RongExtension;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: Bob opens Alice's profile, taps Message, chats with her; the Messages tab lists the conversation. */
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
        String shown = shadowOf(chat.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains("hello Alice"));
        chat.finish();
        main = mainAt(R.id.main_msg_tab);
        idle(1500);
        String tab = shadowOf(main.getWindow().getDecorView()).innerText();
        assertTrue(tab, tab.contains("Alice") && tab.contains("hello Alice"));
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
        follow.performClick();
        idle(1500);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(chat.getString(R.string.attention_success), ShadowToast.getTextOfLatestToast());
    }
}
