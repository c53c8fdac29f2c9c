package com.dratavan.selnerex;

import android.app.Activity;
import android.view.View;

import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;

/** The items part's tests: signing in as a user with a complete profile, waiting for a text on the screen. */
public final class ItemsTestSupport {

    private ItemsTestSupport() {
    }

    /**
     * Signs in through the app's own login call (the seeded users' password is 123456), as a user who has
     * completed the profile (the app asks others for nick and avatar first).
     */
    public static void signIn(String phone) {
        Store.User user = StartApp.server().store().findByAccount(phone);
        if (user.avatar == null || user.avatar.isEmpty()) {
            user.avatar = "avatar.png";
        }
        // the screens read the signed-in user's profile
        loginAndLoad(phone, null, "123456");
    }

    /** Waits until the activity shows the text; the failure names the texts it shows. */
    public static void waitForText(Activity activity, String text) {
        View screen = activity.getWindow().getDecorView();
        try {
            idleUntil(() -> shownText(screen, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + shownTexts(screen));
        }
    }
}
