package com.dratavan.selnerex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import stubserver.Store;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The items part's tests: signing in as a user with a complete profile, waiting for a text on the screen, whether it reads. */
public final class ItemsTestSupport {

    private ItemsTestSupport() {
    }

    /**
     * Signs in through the app's own login call (the seeded users' password is 12345678), as a user who has
     * completed the profile (the app asks others for nick and avatar first).
     */
    public static void signIn(String phone) {
        Store.User user = StartApp.server().store().findByAccount(phone);
        if (user.avatar == null || user.avatar.isEmpty()) {
            user.avatar = "avatar.png";
        }
        // the screens read the signed-in user's profile
        loginAndLoad(phone, null, "12345678");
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

    /** Taps the shown text where it is drawn, as a finger does: the view on top there takes the tap. */
    public static void touch(View root, String text) {
        TextView word = shownText(root, text);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * How many shown words with the text lie within the view; fails unless each reads (contrast 3 or more) on what the
     * window draws just inside its top middle, and that window draws its own background there.
     */
    public static int readable(View window, View within, String text) {
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return readable(shot, within, text);
    }

    private static int readable(Bitmap shot, View view, String text) {
        int n = 0;
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int behind = shot.getPixel(at[0] + view.getWidth() / 2, at[1] + 1);
            assertEquals(text + " lies on its window's own background", 255, Color.alpha(behind));
            assertTrue(text + " reads", ColorUtils.calculateContrast(((TextView) view).getCurrentTextColor(), behind) >= 3);
            n++;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += readable(shot, ((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
