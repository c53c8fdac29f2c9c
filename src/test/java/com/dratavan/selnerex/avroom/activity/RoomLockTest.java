package com.dratavan.selnerex.avroom.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.widget.RoomEditDialog;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.ScreenSupport.touch;
import static com.dratavan.selnerex.SignedInSupport.host;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room password: Carol, whose noble level the stand-in gives, locks her room from its settings with a
 * password, which then shows on the password row (a tap on it changes it), and unlocks it again (a class of its own: RoomSettingTest's
 * owner, Alice, is no noble and is refused). Picture: target/screens/settings-locked.png.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomLockTest {
    private static final long CAROL = 100003;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void aNobleOwnerLocksTheRoomWithAPassword() throws IOException {
        // Carol signs in and opens her room as the room lists do, then its settings from the room menu
        Application app = RuntimeEnvironment.getApplication();
        host();
        loginAndLoad("13800000003", null, "12345678");
        AVRoomActivity.start(app, CAROL);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        idleUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        idle(4000);
        Fragment hub = room.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        idle(4000);
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.room_setting));
        RoomSettingActivity settings = SignedInSupport.next(RoomSettingActivity.class);
        View screen = settings.getWindow().getDecorView();
        idle(1000);

        seen(screen, settings.getString(R.string.room_setting_lock));
        touch(settings.findViewById(R.id.iv_room_lock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomEditDialog);
        View edit = dialog.getWindow().getDecorView();
        seen(edit, settings.getString(R.string.room_password));
        ((EditText) dialog.findViewById(com.dratavan.allo.R.id.et_content)).setText("1234");
        tapSeen(edit, settings.getString(R.string.ok));
        idleUntil(() -> !ask("/room/get?uid=" + CAROL).contains("\"roomPwd\":\"\""));
        idleUntil(() -> shownText(screen, "1234") != null);
        RoomSettingTest.onItsRow(screen, settings.getString(R.string.room_setting_password), "1234");
        assertTrue(settings.findViewById(R.id.iv_room_lock).isSelected());
        picture("settings-locked", screen);

        // the password on its row opens the same dialog with it, to change it
        idle(600);
        tapSeen(screen, "1234");
        Dialog change = ShadowDialog.getLatestDialog();
        EditText field = change.findViewById(com.dratavan.allo.R.id.et_content);
        assertEquals("1234", field.getText().toString());
        field.setText("5678");
        tapSeen(change.getWindow().getDecorView(), settings.getString(R.string.ok));
        idleUntil(() -> shownText(screen, "5678") != null);

        // a tap on the lock of a locked room unlocks it: the password row goes
        touch(settings.findViewById(R.id.iv_room_lock));
        idleUntil(() -> ask("/room/get?uid=" + CAROL).contains("\"roomPwd\":\"\""));
        idleUntil(() -> shownText(screen, settings.getString(R.string.room_setting_password)) == null);
    }
}
