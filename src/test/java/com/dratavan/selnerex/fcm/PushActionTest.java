package com.dratavan.selnerex.fcm;

import android.app.AlertDialog;
import android.content.Intent;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.webview.CommonWebActivityDialog;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Map;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push hands MainActivity its action and action type; one that comes before login waits and opens its
 * page once the user has signed in, one that comes to a signed-in user opens its page at once, and one that comes
 * while the app is open shows its words in a dialog whose OK opens the page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushActionTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aPushBeforeLoginOpensItsPageAfterLoginAndOneAfterAtOnce() {
        StartApp.startProviders(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        String web = StartApp.server().url() + "h5/nobleIntroUrl";
        main.newIntent(push("web", web));
        idle(500);
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("opened before login", started.getStringExtra("url"));
        }

        login("13800000001");
        assertEquals(web, next(CommonWebViewActivity.class).getIntent().getStringExtra("url"));

        String dialog = StartApp.server().url() + "h5/signUrl";
        main.newIntent(push("webAlert", dialog));
        assertEquals(dialog, next(CommonWebActivityDialog.class).getIntent().getStringExtra("url"));

        // A push while the app is open: FCMService broadcasts it, Main shows its words, OK opens its page.
        String page = StartApp.server().url() + "h5/dailyTaskUrl";
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages started before this push
        }
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(
                Map.of("action", page, "actionType", "web"), new RemoteMessage.Notification("Gift week", "Double gold", null, null)));
        idle(500);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Double gold", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(page, next(CommonWebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** The launch intent of a tapped push: the data's action and actionType as extras. */
    private static Intent push(String actionType, String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("actionType", actionType);
        return intent;
    }
}
