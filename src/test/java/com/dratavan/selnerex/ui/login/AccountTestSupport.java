package com.dratavan.selnerex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratavan.selnerex.StartApp;

import java.io.IOException;

import stubserver.StubServer;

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
