package com.dratavan.selnerex.public_chat_hall.activity;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.publichall.gift.PublicChatHallMessageFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertTrue;

/** J29: the public chat hall opens on its chat page, which joins the hall's chat room. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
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
    public void hallShowsItsChat() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_home_tab);
        PublicChatHallHomeActivity.startAtFriendLobby(main);
        PublicChatHallHomeActivity hall = next(PublicChatHallHomeActivity.class);
        idle(1500);
        assertTrue(hall.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PublicChatHallMessageFragment));
    }
}
