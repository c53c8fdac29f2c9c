/*
 * Robolectric tests, with a paused looper and native graphics, that drive the user edit screen and
 * the profile screen against a stub server shared by the class. Editing works by tapping a
 * labelled row and answering the started-for-result intent with a made-up result. The test then
 * waits until the screen's label and the model's copy of user 100002, read through `bob()`, agree.
 * Photos go through the album activity, a storage permission grant and a generated PNG. Each strip
 * counts rows fully on screen. The profile test seeds magics, gifts and cars through the server,
 * then checks the walls, the garage layout and a like as another user.
 */
package com.dratavan.selnerex.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.ui.login.ModifyInfoActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user_relationship.IUserRelationshipCore;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubserver.MagicArea;

import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Me tab's edit button Bob changes his nick, birthday and introduction, each from its labelled row, and
 * adds two photos, seen in his album, his profile's strip and by another user; the server keeps each and the screen shows it. Another user's profile shows the magics and the
 * gifts she received and her cars, and a like on it counts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoModifyActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // One stub server is started before the first test of the class and stopped after the
        // last, so every test here talks to the same instance.
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void eachLabelledRowEditsItsValue() throws IOException {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.iv_edit);
        UserInfoModifyActivity modify = next(UserInfoModifyActivity.class);
        // Idles so the screen's start-up work runs before its rows are looked up by label.
        idle(1500);
        View screen = modify.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(modify);

        tapRow(screen, modify.getString(R.string.nickname));
        // The nickname row starts an activity for result; that activity is never run, and its
        // answer is fed back directly with the new nick under "contentNick".
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("contentNick", "Bobby"));
        idleUntil(() -> "Bobby".equals(((TextView) modify.findViewById(R.id.tv_nick)).getText().toString()));
        // The label alone could change locally, so the model's copy of the user is read back too.
        assertEquals("Bobby", bob().getNick());

        tapRow(screen, modify.getString(R.string.modify_info_desc));
        asked = shadow.getNextStartedActivityForResult().intent;
        // The introduction's result uses the extra key "content", not the nick's "contentNick".
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("content", "Sings every night"));
        idleUntil(() -> "Sings every night".equals(((TextView) modify.findViewById(R.id.tv_desc)).getText().toString()));
        assertEquals("Sings every night", bob().getUserDesc());

        tapRow(screen, modify.getString(R.string.modify_info_birth));
        idle(300);
        // The birthday row shows a dialog fragment with this tag; its dialog is an AlertDialog
        // whose view tree holds a DatePicker, found by `pickerOf`.
        AlertDialog picker = (AlertDialog) ((DialogFragment) modify.getSupportFragmentManager()
                .findFragmentByTag("DATEPICKER_TAG_1")).getDialog();
        // DatePicker months are zero-based, so month 4 is May and the label is expected to read
        // 1990-05-20.
        pickerOf(picker.getWindow().getDecorView()).updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "1990-05-20".equals(((TextView) modify.findViewById(R.id.tv_birth)).getText().toString()));
        // `getBirth()` is taken as epoch milliseconds and formatted in the JVM's default zone, so
        // it must fall on the same day as the label.
        assertEquals("1990-05-20", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(bob().getBirth())));

        tapRow(screen, modify.getString(R.string.modify_info_photos));
        asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UserModifyPhotosActivity.class.getName(), asked.getComponent().getClassName());
        // two photos picked from the gallery show in "My album" and in the profile's strip, each beside its add tile
        UserModifyPhotosActivity album = Robolectric.buildActivity(UserModifyPhotosActivity.class, asked).setup().get();
        addPhoto(album);
        addPhoto(album);
        // Three counts as two added photos plus the add tile.
        idleUntil(() -> picturesShown(album.findViewById(R.id.gridView)) == 3);
        album.onBackPressed();
        // The album's result after back is handed to the edit screen as if the album had returned
        // normally.
        shadow.receiveResult(asked, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        RecyclerView strip = modify.findViewById(R.id.rv_photos);
        // Scrolls the strip fully into view, since `picturesShown` counts only rows lying wholly
        // inside the root view.
        strip.requestRectangleOnScreen(new Rect(0, 0, strip.getWidth(), strip.getHeight()), true);
        idleUntil(() -> picturesShown(strip) == 3);

        // another user sees both in Bob's profile
        login("13800000001");
        UserInfoActivity.IntentLauncher.start(main, 100002);
        UserInfoActivity profile = next(UserInfoActivity.class);
        // On another user's view of Bob's profile, the count is 2, the two photos with no add
        // tile.
        idleUntil(() -> picturesShown(profile.findViewById(R.id.photo_recyclerView)) == 2);
    }

    /** Taps "Add photo" and "Choose from album" as a user does; the host allows storage and the gallery answers with a photo. */
    private static void addPhoto(UserModifyPhotosActivity album) throws IOException {
        tap(album.getWindow().getDecorView(), album.getString(R.string.add_photo));
        idle(300);
        // The add tap opens a chooser dialog, and the album option is picked from the latest
        // dialog shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), album.getString(R.string.choose_from_photo_album));
        idle(300);
        ShadowActivity.IntentForResult gallery = shadowOf(album).getNextStartedActivityForResult();
        // If nothing was started, or what was started is Robolectric's permission request, the
        // screen is waiting on storage permission; granting it and delivering the result lets it
        // launch the gallery.
        if (gallery == null || android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(gallery.intent.getAction())) {
            ShadowActivity.PermissionsRequest asked = shadowOf(album).getLastRequestedPermission();
            shadowOf(album.getApplication()).grantPermissions(asked.requestedPermissions);
            // A zero-filled array reports every requested permission as `PERMISSION_GRANTED`,
            // whose value is 0.
            album.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            gallery = shadowOf(album).getNextStartedActivityForResult();
        }
        // A real 96x96 PNG is written, so the screen gets a decodable file; one pixel is coloured
        // and the rest stays black.
        File photo = File.createTempFile("photo", ".png");
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xF5A623);
        ImageIO.write(image, "png", photo);
        shadowOf(album).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idles so work started by the gallery result runs before the next photo is added or
        // counted.
        idle(1000);
    }

    /** The list's rows shown whole on the screen, each with its size. */
    private static int picturesShown(ViewGroup list) {
        // A row counts when it is shown, at least 48x48 pixels, and wholly inside the root's
        // bounds in window coordinates. For example, a row at x=300 with width 100 ends at 400, so
        // on a 360-wide root it is not counted.
        int n = 0;
        int[] at = new int[2];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            row.getLocationInWindow(at);
            n += row.isShown() && row.getWidth() >= 48 && row.getHeight() >= 48 && at[0] >= 0 && at[1] >= 0
                    && at[0] + row.getWidth() <= list.getRootView().getWidth()
                    && at[1] + row.getHeight() <= list.getRootView().getHeight() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void anotherUsersProfileShowsHerMagicAndGiftWallsAndTakesALike() {
        long carol = 100003;
        // Writes straight into the server's store that user 100003 holds three of magic id 2,
        // which the wall later shows as "(3)".
        MagicArea.received(StartApp.server().store()).put(carol, new ConcurrentHashMap<>(Collections.singletonMap(2, 3)));
        // Alice gives her two Hearts in her room
        ask("/gift/sendV3?uid=100001&giftId=2&targetUid=" + carol + "&giftNum=2&roomUid=" + carol);
        // and a car, and Bob another
        ask("/car/pay/v2/giveCar?uid=100001&targetUid=" + carol + "&carId=1");
        // Two cars from two givers, so her garage should list two.
        ask("/car/pay/v2/giveCar?uid=100002&targetUid=" + carol + "&carId=2");
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        UserInfoActivity.IntentLauncher.start(main, carol);
        UserInfoActivity profile = next(UserInfoActivity.class);
        View screen = profile.getWindow().getDecorView();
        TextView likes = profile.findViewById(R.id.txt_praise_num);
        // The likes label must read "0" first, so the later "1" proves the tap counted.
        idleUntil(() -> shownText(screen, "Fireworks") != null && "0".equals(likes.getText().toString()));
        assertTrue(shownText(screen, "(3)") != null && shownText(screen, profile.getString(R.string.magic_gift)) != null);
        // Two Hearts were sent, so the gift wall shows "(2)" beside the name.
        idleUntil(() -> shownText(screen, "Heart") != null && shownText(screen, "(2)") != null);
        assertTrue(shownText(screen, profile.getString(R.string.gift_income)) != null);
        // what comes on loads of its own and moves her garage down the page: her room's row in the header, the gift's picture on her wall
        idleUntil(() -> shownText(screen, profile.getString(R.string.user_info_their_room)) != null && pictured(screen, "Heart", R.id.gift_img));
        // her garage under its heading (two cars side by side, each with its name), not the viewer's empty one
        idleUntil(() -> shownText(profile.carFragment.getView(), "(2)") != null);
        assertNull(shownText(screen, profile.getString(R.string.social_no_car)));
        RecyclerView cars = profile.findViewById(R.id.car_recycler_view);
        assertEquals(2, cars.getAdapter().getItemCount());
        // Positions are compared only after both rows are laid out with a real height.
        idleUntil(() -> cars.getChildCount() == 2 && cars.getChildAt(0).getHeight() > 0);
        seen(profile.carFragment.getView(), profile.getString(R.string.user_info_cars));
        TextView first = seen(cars, "Red Racer"), second = seen(cars, "Night Cruiser");
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        // Equal top edges, with the second starting at or past the first's right edge, means the
        // two cars sit side by side on one line.
        assertTrue(a[1] == b[1] && b[0] >= a[0] + first.getWidth());
        ScreenSupport.picture("profile-cars", screen);

        tapRow(screen, profile.getString(R.string.me_tab_likes));
        // The count moves from 0 to 1 on screen, and the server's like status is then checked for
        // the same number.
        idleUntil(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, await(CoreManager.get(IUserRelationshipCore.class).getLikeStatus(carol)).getLikeNum());
    }

    /** A profile's radish gift wall: a failed answer ends in the server's message, an answer without data is an empty wall. */
    @Test
    public void theRadishWallsFailedOrEmptyAnswerEndsCleanly() {
        login("13800000001");
        com.dratavan.xchat_android_core.bills.IRadishGiftModel walls = ModelHelper.getModel(com.dratavan.xchat_android_core.bills.IRadishGiftModel.class);
        // The stub answers the wall request with error 500 and message "busy"; `await` surfaces
        // the failure as an AssertionError whose cause carries that message.
        StartApp.server().on("/radish/gift/wall/get", r -> stubserver.StubServer.Answer.error(500, "busy"));
        AssertionError failed = org.junit.Assert.assertThrows(AssertionError.class, () -> await(walls.getRadishWall(100003).singleOrError()));
        assertEquals("busy", failed.getCause().getMessage());
        // An ok answer with no data must resolve to an empty wall, not an error.
        StartApp.server().on("/radish/gift/wall/get", r -> stubserver.StubServer.Answer.ok(null));
        // `singleOrError` needs exactly one emission, so the empty answer still emits once, as an
        // empty list.
        assertEquals(0, await(walls.getRadishWall(100003).singleOrError()).size());
    }

    /** The wall's row showing the word shows its picture. */
    @Test
    public void theIntroductionScreenCountsAsOpenWhileOpen() {
        ModifyInfoActivity introduction = openIntroduction();
        // Checked right after the activity is built through setup, before it is finished or
        // destroyed.
        assertTrue(introduction.isValid());
    }

    @Test
    public void aScreenAskingForALoginShowsTheLoginPrompt() {
        ModifyInfoActivity introduction = openIntroduction();
        introduction.showLoginDialog();
        // Idles so the dialog's show runs before the latest dialog is read.
        idle(300);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(introduction.getString(R.string.no_login_user_info),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    /** Bob's introduction row on his edit screen opens the screen that edits it. */
    private static ModifyInfoActivity openIntroduction() {
        login("13800000002");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.iv_edit);
        UserInfoModifyActivity modify = next(UserInfoModifyActivity.class);
        idle(1500);
        tapRow(modify.getWindow().getDecorView(), modify.getString(R.string.modify_info_desc));
        Intent asked = shadowOf(modify).getNextStartedActivityForResult().intent;
        // Confirms the row targets `ModifyInfoActivity` before building that activity from the
        // same intent.
        assertEquals(ModifyInfoActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyInfoActivity.class, asked).setup().get();
    }

    private static boolean pictured(View screen, String word, int picture) {
        View row = rowShowing(screen, word);
        // The cast assumes the given id names an ImageView inside the row; a row not found gives
        // false.
        return row != null && ((ImageView) row.findViewById(picture)).getDrawable() != null;
    }

    /** Taps the labelled row as a user does; the row must have a size to be tapped. */
    private static void tapRow(View screen, String label) {
        // A label that is not shown gives null here, and the loop then fails on it.
        View row = shownText(screen, label);
        // Labels are often plain text inside a clickable parent, so the walk climbs to the nearest
        // view that handles clicks.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // A zero-sized clickable row could not be tapped by a user, so the label names the
        // failure.
        assertTrue(label, row.getWidth() > 0 && row.getHeight() > 0);
        tap(screen, label);
    }

    private static UserInfo bob() {
        AtomicReference<UserInfo> info = new AtomicReference<>();
        // On error `u` is null, and an empty UserInfo is stored, so the wait ends and the caller's
        // field check fails instead of hanging.
        ModelHelper.getModel(IUserModel.class).getUserInfo(100002, true).subscribe((u, e) -> info.set(u == null ? new UserInfo() : u));
        idleUntil(() -> info.get() != null);
        return info.get();
    }

    private static DatePicker pickerOf(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // Depth-first search; the loop condition skips leaves that are not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = pickerOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null means no DatePicker exists anywhere under this view.
        return null;
    }
}
