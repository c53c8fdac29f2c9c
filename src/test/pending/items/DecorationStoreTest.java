package com.dratavan.selnerex.decoration;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubserver.DecorationArea;
import stubserver.Store;

import static com.dratavan.selnerex.ItemsTestSupport.find;
import static com.dratavan.selnerex.ItemsTestSupport.signIn;
import static com.dratavan.selnerex.ItemsTestSupport.waitFor;
import static com.dratavan.selnerex.ItemsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38 decorations, from the store MeFragment's "store" item opens (DecorationStoreActivity.launch with the
 * user's uid): pick a car, buy it for gold, find it in "my decorations". A tall screen: the store's preview
 * and buttons take the default one's height, leaving its list none.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class DecorationStoreTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void userBuysACarAndFindsItInTheirBag() {
        Store.User alice = StartApp.server().store().findByAccount("13800000001");
        signIn("13800000001");
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class,
                new Intent().putExtra("userId", alice.uid)).setup().get();
        find(store.getWindow().getDecorView(), store.getString(R.string.items)).performClick();
        waitForText(store, "Red Racer");
        clickRow(store.getWindow().getDecorView(), "Red Racer");
        store.findViewById(R.id.tv_buy).performClick();
        confirm();
        waitFor(() -> DecorationArea.garages(StartApp.server().store()).containsKey(alice.uid));
        assertEquals(700, alice.gold);

        store.findViewById(R.id.tv_edit).performClick();
        Intent bag = shadowOf(store).getNextStartedActivity();
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class, bag).setup().get();
        waitForText(mine, "Red Racer");
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the confirm dialog the screen shows (not its progress dialog). */
    static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
