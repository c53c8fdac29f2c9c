package com.dratavan.selnerex.avroom.activity;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.widget.RoomEditDialog;
import com.dratavan.selnerex.databinding.RoomBinding2;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ALICE;
import static com.dratavan.selnerex.avroom.RoomTestSupport.BOB;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.avroom.RoomTestSupport.confirm;
import static com.dratavan.selnerex.avroom.RoomTestSupport.enterAlicesRoom;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the owner opens the room settings from the room menu, renames the room (an empty name gets
 * the dialog's own message; the server keeps the new title, the settings show it), and removes an admin and a blacklisted user from the lists the
 * server holds.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    private static AvRoomMainFragment hub;

    /** Alice enters her room and opens its settings from the room menu. */
    private static RoomSettingActivity openSettings() {
        hub = enterAlicesRoom("13800000001");
        ((RoomBinding2) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        idle(4000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.room_setting));
        return SignedInSupport.next(RoomSettingActivity.class);
    }

    @Test
    public void theOwnerRenamesTheRoom() {
        RoomSettingActivity settings = openSettings();
        // the room picture's "Choose from album" opens the gallery (type 2), "Take a photo" the camera (type 1)
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.room_setting_picture));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.choose_from_photo_album));
        assertEquals(2, SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        idle(600);
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.room_setting_picture));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.take_a_photo));
        assertEquals(1, SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        idle(600);
        settings.findViewById(R.id.layout_room_name_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof RoomEditDialog);
        // the current name is offered; emptied, the dialog stays and says why
        EditText name = edit.findViewById(com.dratavan.allo.R.id.et_content);
        assertEquals("Alice's room", name.getText().toString());
        name.setText("");
        edit.findViewById(R.id.btn_ok).performClick();
        assertTrue(edit.isShowing());
        assertEquals(settings.getString(R.string.no_null), ShadowToast.getTextOfLatestToast());
        name.setText("Party room");
        edit.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> ask("/room/get?uid=" + ALICE).contains("\"title\":\"Party room\""));
        idleUntil(() -> shownText(settings.getWindow().getDecorView(), "Party room") != null);
        // the room screen's title follows, on the room-info notice of the room's chat room
        idleUntil(() -> shownText(hub.getView(), "Party room") != null);
    }

    @Test
    public void theOwnerRemovesAnAdminAndUnblocksAUser() {
        // Bob is Alice's admin and Carol is on her room's blacklist (set by Alice elsewhere)
        ask("/room/member/addManagerMember?uid=" + ALICE + "&managerUid=" + BOB);
        ask("/userroom/blackUser?uid=" + ALICE + "&roomUid=" + ALICE + "&blackUids=" + (BOB + 1) + "&type=1");
        RoomSettingActivity settings = openSettings();

        settings.findViewById(R.id.manager_layout).performClick();
        RoomManagerListActivity admins = SignedInSupport.next(RoomManagerListActivity.class);
        idleUntil(() -> rowShowing(admins.getWindow().getDecorView(), "Bob") != null);
        rowShowing(admins.getWindow().getDecorView(), "Bob").findViewById(R.id.remove_opration).performClick();
        confirm();
        idleUntil(() -> !ask("/room/member/getMyManagers?uid=" + ALICE).contains("Bob"));
        idleUntil(() -> rowShowing(admins.getWindow().getDecorView(), "Bob") == null);

        settings.findViewById(R.id.black_layout).performClick();
        RoomBlackListActivity black = SignedInSupport.next(RoomBlackListActivity.class);
        idleUntil(() -> rowShowing(black.getWindow().getDecorView(), "Carol") != null);
        rowShowing(black.getWindow().getDecorView(), "Carol").findViewById(R.id.remove_opration).performClick();
        confirm();
        idleUntil(() -> !ask("/userroom/blackList?roomUid=" + ALICE).contains("Carol"));
        idleUntil(() -> rowShowing(black.getWindow().getDecorView(), "Carol") == null);
    }
}
