package com.dratavan.selnerex.ui.user;

import android.content.ClipboardManager;
import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;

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
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;

/** J30: the Me tab's invite item opens the invite page (by its route), which loads Bob's invite code from the server; copy copies it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserQRActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void invitePageCopiesTheCode() {
        login("13800000002");
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_invite);
        UserQRActivity qr = next(UserQRActivity.class);
        idle(1500);
        qr.findViewById(R.id.txt_link_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
