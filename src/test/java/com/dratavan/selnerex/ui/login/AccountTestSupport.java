package com.dratavan.selnerex.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.facebook.FacebookActivity;
import com.facebook.internal.WebDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tests' stand-in server, the screen they expect next and the edit boxes they fill. */
public final class AccountTestSupport {

    public static StubServer server;

    private AccountTestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StartApp.startServer();
        server = StartApp.server();
        return server;
    }

    public static void stopServer() {
        StartApp.stopServer();
    }

    /** The activity the given one started next, by class name. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Opens the Facebook SDK's login that screen started, as the system does: for a result, with the manifest's
     * INTERNET granted as at install. With no Facebook app or custom-tab browser here, the SDK offers its web login
     * dialog; the user backs out of it, the SDK's screen finishes cancelled, and its result goes back to screen.
     */
    public static void facebookLoginBackedOut(Activity screen) {
        Intent facebook = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, facebook);
        shadowOf(sdk.get()).setCallingActivity(screen.getComponentName());
        sdk.setup();
        idle(600);
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof WebDialog && web.isShowing());
        web.onBackPressed();
        idle(600);
        assertTrue(sdk.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk.get()).getResultCode());
        shadowOf(screen).receiveResult(facebook, Activity.RESULT_CANCELED, shadowOf(sdk.get()).getResultIntent());
        sdk.pause().stop().destroy();
    }

    /** Taps "User agreement" where the screen shows it; the page it opens loads the agreement the stand-in serves. */
    public static CommonWebViewActivity agreementOpens(View screen) throws IOException {
        tapSeen(screen, "User agreement");
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(UriProvider.getUserProtocolUrl()));
        try (InputStream in = new URL(loaded).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>User agreement</h3>"));
        }
        return page;
    }

    /** The first edit box under view, or null. */
    public static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText hit = editIn(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
