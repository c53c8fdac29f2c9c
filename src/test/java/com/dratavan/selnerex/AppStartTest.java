package com.dratavan.selnerex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dratavan.selnerex.home.fragment.HomeMainFragment;
import com.dratavan.selnerex.other.activity.SplashActivity;
import com.dratavan.selnerex.ui.login.AddUserInfoActivity;
import com.dratavan.selnerex.ui.login.LoginActivity;
import com.dratavan.selnerex.ui.user.dialog.NewUserGuideDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its manifest: the splash shows and hands over to the main screen, which sends a
 * new user (no ticket) to login; after a phone login the profile form opens once, and once it is filled the
 * new-user guide opens (once) and the main screen shows its Home tab with the server's rooms and the Me tab the new name and ID.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void newUserGoesFromSplashToLoginThenThroughTheProfileFormOnceToHomeAndMe() throws IOException {
        List<Activity> shown = StartApp.follow(3, false);
        assertEquals(Arrays.asList(SplashActivity.class, MainActivity.class, LoginActivity.class),
                shown.stream().map(Object::getClass).collect(Collectors.toList()));

        MainActivity main = StartApp.logInByPhone(shown, false);
        assertTrue(shown.get(2).isFinishing());
        // the new-user guide opens once, after the profile form
        assertFalse(StartApp.startedBeforeForm.toString(), StartApp.startedBeforeForm.contains(NewUserGuideDialog.class.getName()));
        List<String> after = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            after.add(started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertFalse("a second profile form", after.contains(AddUserInfoActivity.class.getName()));
        assertEquals(after.toString(), 1, after.stream().filter(NewUserGuideDialog.class.getName()::equals).count());
        // the guide shows its welcome with its picture; "Take the tour" goes on to the check-in page
        NewUserGuideDialog guide = Robolectric.buildActivity(NewUserGuideDialog.class).setup().get();
        View screen = guide.getWindow().getDecorView();
        assertTrue(SignedInSupport.shownTexts(screen).toString(), SignedInSupport.shownText(screen, guide.getString(R.string.guide_welcome)) != null);
        SignedInSupport.tap(screen, guide.getString(R.string.enter_tutorial));
        SignedInSupport.idleUntil(() -> guide.findViewById(R.id.layout_check_in).isShown());
        assertTrue(SignedInSupport.shownText(screen, guide.getString(R.string.enter_tutorial)) == null);
        Store.User dana = StartApp.server().store().findByAccount("500000001");
        assertTrue(dana.avatar, dana.avatar.contains("/file/get"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeMainFragment.TAG).isVisible());
        String texts = StartApp.texts(main.getWindow().getDecorView());
        // the server's rooms, as many as the window's rows hold
        assertTrue(texts, StartApp.server().store().rooms.values().stream().filter(room -> texts.contains(room.title + "\"")).count() >= 2);

        main.findViewById(R.id.main_me_tab).performClick();
        SignedInSupport.idle(1000);
        List<String> me = SignedInSupport.shownTexts(main.getWindow().getDecorView());
        assertTrue(me.toString(), me.contains("Dana") && me.stream().anyMatch(t -> t.contains(String.valueOf(dana.selnerexNo))));
    }

    /** In a room the guide goes on from step 3, as the room opens it for a new user: each step shows its words. */
    @Test
    public void theGuideInTheRoomGoesStepByStep() {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.startProviders(app);
        NewUserGuideDialog guide = Robolectric.buildActivity(NewUserGuideDialog.class,
                new Intent(app, NewUserGuideDialog.class).putExtra("step", "3")).setup().get();
        View screen = guide.getWindow().getDecorView();
        SignedInSupport.tap(screen, guide.getString(R.string.guide_say_something));
        assertTrue(SignedInSupport.shownText(screen, guide.getString(R.string.guide_send_text)) != null
                && SignedInSupport.shownText(screen, guide.getString(R.string.send)) != null);
        guide.findViewById(R.id.input_send).performClick();
        assertTrue(SignedInSupport.shownText(screen, guide.getString(R.string.guide_to_gift)) != null
                && SignedInSupport.shownText(screen, guide.getString(R.string.gift)) != null);
        guide.findViewById(R.id.icon_room_gift).performClick();
        SignedInSupport.tap(screen, guide.getString(R.string.send_gift));
        assertTrue(SignedInSupport.shownText(screen, guide.getString(R.string.guide_follow_room)) != null
                && SignedInSupport.shownText(screen, guide.getString(R.string.join)) != null);
        guide.findViewById(R.id.icon_user_guide_follow_room).performClick();
        SignedInSupport.tap(screen, guide.getString(R.string.guide_end));
        assertTrue(guide.isFinishing());
    }

    /** The picture screen the app's "Album" and "Take a photo" open: the gallery and the camera, in that order. */
    @Test
    public void albumOpensTheGalleryAndTakeAPhotoTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelnerexTakePhotoActivity.startGallery(caller, null);
        assertEquals(Intent.ACTION_PICK, pickerOpenedBy(SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class)));
        SelnerexTakePhotoActivity.startCapture(caller, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pickerOpenedBy(SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class)));
    }

    @Test
    public void aPickAnsweredAfterTheScreenTurnsReachesItsCaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        SelnerexTakePhotoActivity.startGallery(caller, new SelnerexTakePhotoActivity.TakePhotoListener() {
            @Override
            public void takeCancel() {
                heard.add("cancel");
            }

            @Override
            public void takeFail(com.jph.takephoto.model.TResult result, String msg) {
                heard.add("fail");
            }

            @Override
            public void takeSuccess(com.jph.takephoto.model.TResult result) {
                heard.add("success");
            }
        });
        ActivityController<SelnerexTakePhotoActivity> screen = Robolectric.buildActivity(SelnerexTakePhotoActivity.class,
                SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class)).setup();
        Intent gallery = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // the device turns while the gallery is open: no second gallery opens (the caller's launch is all that is left),
        // and the gallery then comes back with nothing picked
        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());
        shadowOf(screen.get()).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("cancel"), heard);
    }

    /** Turned while its storage permission is asked, the picture screen opens the gallery once it is granted. */
    @Test
    public void aPickWhosePermissionIsGrantedAfterTheScreenTurnsOpensTheGallery() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        SelnerexTakePhotoActivity.startGallery(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ActivityController<SelnerexTakePhotoActivity> screen = Robolectric.buildActivity(SelnerexTakePhotoActivity.class,
                SignedInSupport.nextIntent(SelnerexTakePhotoActivity.class)).setup();
        screen.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        screen.get().onRequestPermissionsResult(shadowOf(screen.get()).getLastRequestedPermission().requestCode, storage, new int[2]);
        assertEquals(Intent.ACTION_PICK, shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());
    }

    private static String pickerOpenedBy(Intent intent) {
        Activity screen = Robolectric.buildActivity(SelnerexTakePhotoActivity.class, intent).setup().get();
        return shadowOf(screen).getNextStartedActivityForResult().intent.getAction();
    }
}
