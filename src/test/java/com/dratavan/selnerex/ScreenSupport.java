package com.dratavan.selnerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user sees and taps: a word or a field's hint shown with a size within the screen (scrolled into view), tapped where it shows. */
public final class ScreenSupport {

    private ScreenSupport() {
    }

    /** The shown view with exactly the text, scrolled into view; fails unless it has a size and lies within the screen. */
    public static TextView seen(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = SignedInSupport.shownText(root, text);
        assertTrue("shown: " + text + " in " + SignedInSupport.shownTexts(root), view != null);
        return inView(view, text);
    }

    /** The shown edit box with the hint, scrolled into view, within the screen. */
    public static EditText field(View root, String hint) {
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = withHint(root, hint);
        assertTrue("a field with the hint " + hint, box != null);
        return inView(box, hint);
    }

    /** Taps the word where the screen shows it, as a finger does (down and up at its middle). */
    public static void tapSeen(View root, String text) {
        touch(seen(root, text));
    }

    /** Fails unless the first view shows wholly above the second (the title bar above the content). */
    public static void above(View upper, View lower) {
        int[] a = new int[2];
        int[] b = new int[2];
        upper.getLocationInWindow(a);
        lower.getLocationInWindow(b);
        assertTrue("above: " + a[1] + "+" + upper.getHeight() + " / " + b[1], a[1] + upper.getHeight() <= b[1]);
    }

    /** Taps the middle of the view as a finger does. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T inView(T view, String what) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View top = view.getRootView();
        assertTrue(what + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(what + " is hidden by its parents", view.getGlobalVisibleRect(new Rect()));
        assertTrue(what + " lies outside the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= top.getWidth() && at[1] + view.getHeight() <= top.getHeight());
        return view;
    }

    /** Saves the windows, each at its place on the screen, as target/screens/NAME.png, for a look at what the user sees. */
    public static void picture(String name, View... windows) {
        View screen = windows[0].getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static EditText withHint(View root, String hint) {
        if (root instanceof EditText && root.isShown() && ((EditText) root).getHint() != null
                && hint.equals(((EditText) root).getHint().toString())) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
