/*
 * Robolectric tests that drive family creation against the server that StartApp starts, with a
 * paused main looper, so every step that waits on a request or a posted task calls idle or
 * idleUntil before checking. The main test goes from the Me tab's family item through the cover
 * dialog and a hand-built photo result, types a name, and confirms the coin dialog. It then checks
 * the family home, pages through the guide dialog, opens the group form, and waits for the
 * created-family dialog. The other tests check that the text page still delivers its text after
 * recreation, and which toast comes when the cover or the name is missing. Two helpers find a
 * hinted field in the view tree and check that a view fits vertically in its window.
 */
package com.dratavan.selnerex.family.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.family.dialog.FamilyGuideDialog;
import com.dratavan.selnerex.family.dialog.ShareCreatedDialog;
import com.dratavan.selnerex.team.view.CreateTeamMessageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alice, in no family, taps My family, creates "Moon"; its family home opens on what the server made, with the family guide, "Create group" and the created card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyCreateActivityTest {

    /**
     * Runs once before any test, so every test in the class signs in and loads against the same
     * running server.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Runs once after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void createdFamilyOpensItsHome() throws IOException {
        // Signs in first; mainAt and the later screens expect a signed-in user.
        login("13800000001");
        MainActivity main = mainAt(R.id.main_me_tab);
        tapMeItem(main, R.id.me_item_my_family);
        FamilyCreateActivity create = next(FamilyCreateActivity.class);
        // Under the paused looper, the create screen's queued start-up work runs only here; the
        // cover is tapped after it has run.
        idle(1000);
        // the cover's "Album" opens the gallery (type 2), "Take a photo" the camera (type 1)
        create.findViewById(R.id.iv_cover).performClick();
        // The cover click shows a chooser dialog; the latest dialog's window is searched for the
        // localized "Album" text, and that text is tapped.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.album));
        // A default of 0 means a missing OPERATION_TYPE extra fails the check instead of passing.
        assertEquals(2, nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        idle(600);
        create.findViewById(R.id.iv_cover).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.take_a_photo));
        assertEquals(1, nextIntent(SelnerexTakePhotoActivity.class).getIntExtra("OPERATION_TYPE", 0));
        // The photo result is built by hand. The temp file serves as both the original path and
        // the compressed path, and takeSuccess is called directly, so the photo activity never
        // returns a real result.
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        TImage image = TImage.of(picture.getPath());
        image.setCompressPath(picture.getPath());
        create.takeSuccess(TResult.of(image));
        idle(1500);
        // the name field (by its hint) and Create show within the screen
        View screen = create.getWindow().getDecorView();
        // fieldHinted returns null if no shown field carries the hint; inView(null) would then
        // throw, which fails the test as well.
        EditText name = fieldHinted(screen, create.getString(R.string.family_name_hint));
        // The button is found by its full formatted text, create_with_coins with "100", so a
        // change to the price or the format makes the tap below miss.
        String createWord = create.getString(R.string.create_with_coins, "100");
        // Both the field and the button must lie fully within the window's height, not just exist
        // in the tree.
        assertTrue(inView(name) && inView(shownText(screen, createWord)));
        name.setText("Moon");
        tap(screen, createWord);
        idle(1500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1500);
        // The family home is picked up as the next started activity; the idle that follows lets it
        // load before its text is read.
        FamilyHomeActivity home = next(FamilyHomeActivity.class);
        idle(1500);
        assertTrue(shadowOf(home.getWindow().getDecorView()).innerText().contains("Moon"));
        // the founder's first visit brings the family guide: its words show whole over its page, each tap turns a page
        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FamilyGuideDialog && d.isShowing()).findFirst().get();
        View guidePage = guide.getWindow().getDecorView();
        String guideWords = create.getString(R.string.family_guide_tip);
        seen(guidePage, guideWords);
        picture("family-guide", guidePage);
        // Exactly three taps must close the guide. A guide with more pages would still be showing,
        // and the assertion below would fail.
        for (int page = 0; page < 3; page++) {
            tapSeen(guidePage, guideWords);
        }
        assertTrue(!guide.isShowing());
        // the owner's "Create group" beside "Groups (0)" shows whole and opens the group form
        View homeScreen = home.getWindow().getDecorView();
        // The group title formatted with "0": a freshly created family has no groups.
        seen(homeScreen, home.getString(R.string.family_group_title, "0"));
        tapSeen(homeScreen, home.getString(R.string.lu_label_group_create));
        picture("family-home-owner", homeScreen);
        // Fails unless tapping "Create group" started the group form.
        next(CreateTeamMessageActivity.class);
        // the server's created-family notice brings the created card
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShareCreatedDialog && d.isShowing()));
    }

    /** The family's text page (its name), turned while open, still hands the text submitted with Finish to its caller. */
    @Test
    public void aTextSubmittedAfterTheScreenTurnsReachesItsCaller() {
        // Collects every value the page hands to its callback.
        List<String> heard = new ArrayList<>();
        // A throwaway plain Activity launches the page with the starting text "Moon" and the
        // callback. The intent it starts is then used to build the real page.
        FamilyTextInputActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "Moon", heard::add);
        ActivityController<FamilyTextInputActivity> page = Robolectric.buildActivity(FamilyTextInputActivity.class,
                nextIntent(FamilyTextInputActivity.class)).setup();
        // Destroys and rebuilds the page as a configuration change would; the callback must
        // survive this.
        page.recreate();
        tap(page.get().getWindow().getDecorView(), page.get().getString(R.string.finish));
        // Exactly one delivery, carrying the unchanged text.
        assertEquals(Arrays.asList("Moon"), heard);
    }

    /** The shown field whose hint is the text. */
    static EditText fieldHinted(View root, String hint) {
        // Depth-first search. Only a shown EditText whose hint matches exactly is returned;
        // contentEquals compares the hint as a CharSequence.
        if (root instanceof EditText && root.isShown() && hint.contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        // The ViewGroup check in the condition makes leaf views skip the loop. The first match in
        // child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = fieldHinted(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        // Null when neither this view nor any descendant matches.
        return null;
    }

    /** The view shows with a size within its window. */
    static boolean inView(View view) {
        // Only vertical bounds are checked. For example, in a root 1920 px tall, a 100 px view at
        // y=1800 fits (1900 ≤ 1920), but one at y=1850 does not (1950).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** A family needs a cover picture and then a name: the create button says which is missing. */
    @Test
    public void createWantsACoverThenAName() throws IOException {
        login("13800000001");
        // Built directly, without navigating to it, since only the button's checks are under test.
        FamilyCreateActivity create = Robolectric.buildActivity(FamilyCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_family_name)).setText("Moon");
        create.findViewById(R.id.tv_create_family).performClick();
        idle(200);
        // The cover is checked before the name.
        assertEquals(create.getString(R.string.family_picture_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // An empty temp file is given as the cover here; only its presence matters to the check
        // that follows.
        File picture = File.createTempFile("cover", ".png");
        TImage image = TImage.of(picture.getPath());
        image.setCompressPath(picture.getPath());
        create.takeSuccess(TResult.of(image));
        idle(1500);
        ((EditText) create.findViewById(R.id.et_family_name)).setText(" ");
        create.findViewById(R.id.tv_create_family).performClick();
        idle(200);
        assertEquals(create.getString(R.string.family_name_necessary), ShadowToast.getTextOfLatestToast());
    }
}
