package com.dratavan.selnerex.ui.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab's invite item opens the invite page (by its route), which loads Bob's invite code from the server; tapping the code copies it; Facebook's dialog shows the copied message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        View screen = qr.getWindow().getDecorView();
        // the code shows in view under its label, and taps to copy
        assertTrue(inView(screen, shownText(screen, "800002")) && inView(screen, shownText(screen, "Invite code")));
        // the banner above it shows its picture
        assertTrue(inView(screen, qr.findViewById(R.id.iv_banner)) && ((android.widget.ImageView) qr.findViewById(R.id.iv_banner)).getDrawable() != null);
        tap(screen, "800002");
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the page scrolls to its last rows
        assertTrue(qr.findViewById(R.id.scroll_view).canScrollVertically(1));

        // Facebook copies the message and its dialog shows it and its button's words
        tap(screen, "Facebook");
        idle(300);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(inView(dialog, shownText(dialog, qr.getString(R.string.paste_send_to_facebook))));
        assertTrue(inView(dialog, shownText(dialog, clipboard.getPrimaryClip().getItemAt(0).getText().toString())));
        assertTrue(inView(dialog, shownText(dialog, qr.getString(R.string.close))));
    }

    /** The view shows with a size within the root's bounds. */
    private static boolean inView(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight();
    }
}
