/*
 * Robolectric tests that drive the room settings screen against a local server, which is started
 * once for the class and stopped after it. Each test calls openSettings, which enters Alice's room
 * and walks the room menu to a RoomSettingActivity; it also leaves the room fragment in the static
 * hub for later checks on the room screen. The looper is paused, so every step that waits on the
 * app or the server polls with idleUntil. Results are checked twice: on screen through text
 * lookups and onItsRow, and on the server through raw ask queries whose response bodies are
 * searched as strings.
 */
package com.dratavan.selnerex.avroom.activity;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.widget.RoomEditDialog;
import com.dratavan.selnerex.avroom.widget.SelectRoomTagDialog;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.ScreenSupport.touch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner opens the room settings from the room menu, renames the room (an empty name gets
 * the dialog's own message; the server keeps the new title, the settings show it), picks another tag in the tag
 * dialog (each setting's value on its row), and removes an admin and a blacklisted user from the lists the
 * server holds (each list with its title bar and Back); the owner, no noble, can't lock the room (RoomLockTest: a noble does).
 * Pictures: target/screens/settings-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSettingTest {

    /**
     * Runs once before the first test, so all three tests talk to the same server and its stored
     * data.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Runs once after the last test in the class.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * The room fragment from the latest openSettings call. theOwnerRenamesTheRoom still reads it
     * after the settings screen is open, to check the title on the room screen.
     */
    private static AvRoomMainFragment hub;

    /** Alice enters her room and opens its settings from the room menu. */
    private static RoomSettingActivity openSettings() {
        // Signs in with this phone number and returns the room's main fragment; the other steps
        // here need it to have a view.
        hub = enterAlicesRoom("13800000001");
        ((FragmentAvRoomGameBinding) DataBindingUtil.getBinding(hub.getView())).layoutOne.performClick();
        // Gives the paused looper time to show the room menu, so getLatestDialog below returns
        // that menu and not an older dialog.
        idle(4000);
        // Finds the settings entry by its text on the menu's window and taps it; this starts
        // RoomSettingActivity.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.room_setting));
        // Returns the activity the tap started, already set up, so its views can be searched at
        // once.
        return SignedInSupport.next(RoomSettingActivity.class);
    }

    @Test
    public void theOwnerRenamesTheRoom() {
        // Both picture choices are tried before the rename. Each must start
        // SelnerexTakePhotoActivity with its own OPERATION_TYPE, and the default 0 makes a missing
        // extra fail the assertion.
        RoomSettingActivity settings = openSettings();
        // the room picture's "Choose from album" opens the gallery (type 2), "Take a photo" the camera (type 1)
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.room_setting_picture));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.choose_from_photo_album));
        assertEquals(2, SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        // Lets queued work run before the picture row is tapped again, so the second choice dialog
        // is the latest one.
        idle(600);
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.room_setting_picture));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.take_a_photo));
        assertEquals(1, SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        idle(600);
        // Opens the name editor with a direct click, with no hit testing.
        settings.findViewById(R.id.layout_room_name_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof RoomEditDialog);
        // the current name is offered; emptied, the dialog stays and says why
        EditText name = edit.findViewById(com.dratavan.allo.R.id.et_content);
        // The editor starts with the room's current name in it.
        assertEquals("Alice's room", name.getText().toString());
        name.setText("");
        edit.findViewById(R.id.btn_ok).performClick();
        // With an empty name, OK leaves the dialog open and only shows the no_null toast, so
        // nothing is sent to the server.
        assertTrue(edit.isShowing());
        assertEquals(settings.getString(R.string.no_null), ShadowToast.getTextOfLatestToast());
        name.setText("Dana's night radio");
        edit.findViewById(R.id.btn_ok).performClick();
        // (the stand-in's JSON escapes the apostrophe)
        idleUntil(() -> ask("/room/get?uid=" + ALICE).contains("s night radio\""));
        idleUntil(() -> shownText(settings.getWindow().getDecorView(), "Dana's night radio") != null);
        // the room screen's title follows, on the room-info notice of the room's chat room
        idleUntil(() -> shownText(hub.getView(), "Dana's night radio") != null);
        // whole in the room's title bar
        TextView title = seen(hub.getView(), "Dana's night radio");
        // Ellipsis count 0 means the title's first line is not cut, and the width check means the
        // whole string, measured with the view's own paint, fits in the view.
        assertTrue(title.getLayout().getEllipsisCount(0) == 0 && title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        picture("room-title", hub.getActivity().getWindow().getDecorView());
    }

    @Test
    public void theOwnerPicksATagAndSeesEachValueOnItsRow() throws IOException {
        RoomSettingActivity settings = openSettings();
        View screen = settings.getWindow().getDecorView();
        // The expected tag and country come from the room info the app holds, not from fixed
        // strings, so the test follows whatever the server seeded.
        String tag = AvRoomDataManager.get().getCurrentRoomInfo().getRoomTag();
        // A country id of "1" means Egypt is expected; any other id, null included, means Saudi
        // Arabia.
        String country = "1".equals(AvRoomDataManager.get().getCurrentRoomInfo().getCountryId()) ? "Egypt" : "Saudi Arabia";
        // The rows fill in after the screen opens; waiting for the country makes the row checks
        // below find their text.
        idleUntil(() -> shownText(screen, country) != null);
        onItsRow(screen, settings.getString(R.string.room_setting_tag), tag);
        onItsRow(screen, settings.getString(R.string.modify_info_country), country);
        onItsRow(screen, settings.getString(R.string.room_name_editor), "Alice's room");
        // The tag row must lie below the title bar and not be hidden under it.
        above(settings.findViewById(R.id.title_bar), seen(screen, settings.getString(R.string.room_setting_tag)));
        picture("settings-values", screen.getRootView());
        // the wordless switch that nothing reads shows no more
        assertFalse(settings.findViewById(R.id.switch_audio).isShown());

        tapSeen(screen, settings.getString(R.string.room_setting_tag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelectRoomTagDialog);
        View tags = dialog.getWindow().getDecorView();
        // The tag list loads inside the dialog; "Hot" showing means the list is there to tap.
        idleUntil(() -> shownText(tags, "Hot") != null);
        // The pick always differs from the current tag: "Hot" leads to "Chat", and any other tag,
        // e.g. "Chat", leads to "Hot".
        String other = "Hot".equals(tag) ? "Chat" : "Hot";
        tapSeen(tags, other);
        seen(tags, settings.getString(R.string.cancel));
        seen(tags, settings.getString(R.string.ok));
        picture("settings-tag-dialog", tags.getRootView());
        tapSeen(tags, settings.getString(R.string.ok));
        // OK closes the dialog at once, before the server answers.
        assertFalse(dialog.isShowing());
        // The exact JSON field must hold the new tag, so a match elsewhere in the record does not
        // count.
        idleUntil(() -> ask("/room/get?uid=" + ALICE).contains("\"roomTag\":\"" + other + "\""));
        idleUntil(() -> shownText(screen, other) != null);
        onItsRow(screen, settings.getString(R.string.room_setting_tag), other);

        // the owner is no noble: the lock refuses with its message, and no password is asked
        assertNull(shownText(screen, settings.getString(R.string.room_setting_password)));
        seen(screen, settings.getString(R.string.room_setting_lock));
        touch(settings.findViewById(R.id.iv_room_lock));
        // Touching the lock as a non-noble owner only raises the noble_ability_to_lock_room toast.
        assertEquals(settings.getString(R.string.noble_ability_to_lock_room), ShadowToast.getTextOfLatestToast());
        // No password editor opened, checked by the type of the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RoomEditDialog);
    }

    @Test
    public void theOwnerRemovesAnAdminAndUnblocksAUser() throws IOException {
        // Bob is Alice's admin and Carol is on her room's blacklist (set by Alice elsewhere)
        ask("/room/member/addManagerMember?uid=" + ALICE + "&managerUid=" + BOB);
        // BOB + 1 is the uid that must later show as "Carol" in the blacklist; both lists are set
        // on the server before the settings open.
        ask("/userroom/blackUser?uid=" + ALICE + "&roomUid=" + ALICE + "&blackUids=" + (BOB + 1) + "&type=1");
        RoomSettingActivity settings = openSettings();

        // The admin list opens from the settings row and is loaded from the server.
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.team_admin));
        RoomManagerListActivity admins = SignedInSupport.next(RoomManagerListActivity.class);
        View adminList = admins.getWindow().getDecorView();
        idleUntil(() -> rowShowing(adminList, "Bob") != null);
        // The list's title sits above Bob's row.
        above(seen(adminList, admins.getString(R.string.admin)), rowShowing(adminList, "Bob"));
        seen(adminList, admins.getString(R.string.back));
        picture("settings-admins", adminList.getRootView());
        // The remove button is looked up inside Bob's own row, so no other row's button is
        // pressed.
        tapSeen(rowShowing(adminList, "Bob"), admins.getString(R.string.room_list_remove));
        // Removal asks for confirmation first; without confirm nothing changes.
        confirm();
        // Waits for the server first, then for the row to leave the list, so the screen is checked
        // against a state already saved.
        idleUntil(() -> !ask("/room/member/getMyManagers?uid=" + ALICE).contains("Bob"));
        idleUntil(() -> rowShowing(adminList, "Bob") == null);
        tapSeen(adminList, admins.getString(R.string.back));
        // Back finishes the list activity and does not only hide it.
        assertTrue(admins.isFinishing());

        // Lets the settings screen settle after the list closes before the next row is tapped.
        idle(600);
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.setting_blacklist));
        RoomBlackListActivity black = SignedInSupport.next(RoomBlackListActivity.class);
        View blackList = black.getWindow().getDecorView();
        idleUntil(() -> rowShowing(blackList, "Carol") != null);
        above(seen(blackList, black.getString(R.string.blocklist)), rowShowing(blackList, "Carol"));
        picture("settings-blacklist", blackList.getRootView());
        tapSeen(rowShowing(blackList, "Carol"), black.getString(R.string.room_list_remove));
        confirm();
        // The blacklist on the server must no longer name Carol before the row is expected to go.
        idleUntil(() -> !ask("/userroom/blackList?roomUid=" + ALICE).contains("Carol"));
        idleUntil(() -> rowShowing(blackList, "Carol") == null);
        tapSeen(blackList, black.getString(R.string.back));
        assertTrue(black.isFinishing());
    }

    /** The setting's value shows within the screen on the row of its name. */
    static void onItsRow(View screen, String name, String value) {
        // Name and value count as one row only when both text views share the same parent view;
        // the assertion message, e.g. "Tag: Hot", names the pair that failed.
        assertSame(name + ": " + value, seen(screen, name).getParent(), seen(screen, value).getParent());
    }
}
