/*
 * Drives the feedback screens under Robolectric against a local server that is started once for
 * the whole class, and checks both what the screens show and what the server's store holds. Each
 * test signs in its own number, builds FeedbackActivity, submits a text and then polls the store
 * through sent() until the request has landed. idleUntil keeps the paused main looper running
 * while it waits. The first test covers the length check, the choice of type, the log upload and
 * the list. The second opens the detail from the stored ids, adds an entry to the feedback and
 * then closes it.
 */
package com.dratavan.allo.feedback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.xchat_android_library.utils.log.MLog;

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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.FeedbackArea;

import static com.dratavan.selnerex.ItemsTestSupport.readable;
import static com.dratavan.selnerex.ItemsTestSupport.signIn;
import static com.dratavan.selnerex.ItemsTestSupport.waitForText;
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.picture;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback, from the screens MeFragment's "my feedback" item opens (route /Jump/Pager/feedback/edit, then the
 * title bar's "my feedback" action and a row's click): write (the voice engine's log goes up after it), list, read,
 * add to and close a feedback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** The feedback the server holds whose first text starts so. */
    private static FeedbackArea.Feedback sent(String start) {
        // Matches on the first entry's text, so each test needs its own opening words. It returns
        // null until the request lands, which is why callers poll it inside idleUntil before using
        // the result.
        return FeedbackArea.feedbacks(StartApp.server().store()).values().stream()
                .filter(f -> f.entries.get(0).getContext().startsWith(start)).findFirst().orElse(null);
    }

    /** Presses OK on the confirm dialog the screen shows (not its progress dialog). */
    private static void confirm() {
        // ProgressDialog extends AlertDialog, so without the second check this could press the
        // progress dialog shown while the request runs. The isShowing check also waits for the
        // confirm dialog to be on screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click work is posted to the paused main looper; idling runs it before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each of the four type words reads on its box. */
    private static void typesRead(FeedbackActivity edit) {
        View screen = edit.getWindow().getDecorView();
        for (int type : new int[]{R.string.feedback_type_1, R.string.feedback_type_2, R.string.feedback_type_3, R.string.feedback_type_4}) {
            // The count must be exactly one for each word. A word that is hidden, or that shows
            // twice, fails here.
            assertEquals(1, readable(screen, screen, edit.getString(type)));
        }
    }

    @Test
    public void userSendsFeedbackAndFindsItInTheirList() throws IOException {
        // ARouter keeps the application it was first started with; this test's application is a new one
        StartApp.startProviders(org.robolectric.RuntimeEnvironment.getApplication());
        // This number differs from the other test's, so each test signs in as its own user.
        signIn("13800000001");
        FeedbackActivity edit = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View screen = edit.getWindow().getDecorView();
        EditText content = field(screen, edit.getString(R.string.feedback_content_hint));
        content.setText("too short");
        tapSeen(screen, edit.getString(R.string.submit));
        // "too short" has 9 characters, under the ten the toast names, so the submit stops with a
        // toast instead of sending.
        assertEquals(edit.getString(R.string.feedback_content_can_not_less_then_10_char), ShadowToast.getTextOfLatestToast());

        // the voice engine's log file, where the engine keeps it on a device
        File voiceLog = new File(MLog.getBaseDir(), "log/agora-rtc.log");
        // Files.write does not create missing parent directories and would throw, so the log
        // folder is made first.
        voiceLog.getParentFile().mkdirs();
        Files.write(voiceLog.toPath(), "joined channel".getBytes());
        content.setText("The room music stops after a minute");
        typesRead(edit);
        // The second type word is picked; the store's questionType is expected to read 2 below.
        tapSeen(screen, edit.getString(R.string.feedback_type_2));
        typesRead(edit);
        picture("feedback_type_picked", screen);
        // the chosen type looks chosen, the others alike
        assertNotEquals(seen(screen, edit.getString(R.string.feedback_type_2)).getCurrentTextColor(),
                seen(screen, edit.getString(R.string.feedback_type_1)).getCurrentTextColor());
        assertEquals(seen(screen, edit.getString(R.string.feedback_type_3)).getCurrentTextColor(),
                seen(screen, edit.getString(R.string.feedback_type_1)).getCurrentTextColor());
        tapSeen(screen, edit.getString(R.string.submit));
        // The submit goes through the server and the looper, so the stored feedback is awaited
        // rather than read once.
        idleUntil(() -> sent("The room music") != null);
        FeedbackArea.Feedback sent = sent("The room music");
        assertEquals(2, sent.questionType);
        assertEquals("The room music stops after a minute", sent.entries.get(0).getContext());
        // The box is expected to empty only after OK is pressed on the confirm dialog, which the
        // next assertion checks.
        confirm();
        assertEquals("", content.getText().toString());
        // the voice engine's log goes up after the feedback (its path is read off the main thread)
        idleUntil(() -> !sent.thirdpartLogUrl.isEmpty());

        // The search is limited to the title bar so that it finds the action there and no other
        // text with the same words.
        tapSeen(edit.findViewById(R.id.title_bar), edit.getString(R.string.my_feedback));
        MyFeedbackActivity mine = next(MyFeedbackActivity.class);
        waitForText(mine, "The room music stops after a minute");
        above(seen(mine.getWindow().getDecorView(), mine.getString(R.string.my_feedback)),
                seen(mine.getWindow().getDecorView(), "The room music stops after a minute"));
    }

    @Test
    public void addingToAFeedbackShowsInItsDetailAndClosingItMarksItSolved() {
        signIn("13800000002");
        FeedbackActivity edit = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Gifts arrive twice in my room whenever a friend sends me one");
        edit.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> sent("Gifts") != null);
        FeedbackArea.Feedback sent = sent("Gifts");
        // The detail screen is opened from these two extras, both passed as strings made from the
        // stored numbers.
        Intent open = new Intent().putExtra("feedbackId", String.valueOf(sent.id))
                .putExtra("feedbackSaveTime", String.valueOf(sent.createTime));

        ActivityController<FeedbackDetailActivity> controller = Robolectric.buildActivity(FeedbackDetailActivity.class, open).setup();
        FeedbackDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        waitForText(detail, "Gifts arrive twice in my room whenever a friend sends me one");
        // the title bar (the date) on top, the text whole under it
        TextView text = seen(screen, "Gifts arrive twice in my room whenever a friend sends me one");
        above(detail.findViewById(R.id.title_bar), text);
        // The last line ending at the text's length means no characters were cut or ellipsized.
        assertEquals(text.getText().length(), text.getLayout().getLineEnd(text.getLineCount() - 1));
        assertTrue(text.getHeight() >= text.getLayout().getHeight());

        tapSeen(screen, detail.getString(R.string.feedback_append));
        AppendFeedbackActivity append = next(AppendFeedbackActivity.class);
        View page = append.getWindow().getDecorView();
        field(page, append.getString(R.string.feedback_content_hint)).setText("It happens with every gift");
        tapSeen(page, append.getString(R.string.submit));
        idleUntil(() -> sent.entries.size() == 2);
        // The append screen runs over the detail, but nothing here pauses the detail. Pausing and
        // resuming it by hand lets it reload and show the new entry.
        controller.pause().resume(); // back on the detail
        waitForText(detail, "It happens with every gift");

        tapSeen(screen, detail.getString(R.string.feedback_close));
        confirm();
        // The close is sent through the server, so the store's status is polled until the expected
        // value shows.
        idleUntil(() -> sent.status == 4);
        waitForText(detail, detail.getString(R.string.feedback_solved));
        // Once the feedback is solved, the close button is expected to be disabled.
        assertTrue(!detail.findViewById(R.id.tv_close).isEnabled());
    }
}
