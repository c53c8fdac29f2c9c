/*
 * Checks that screens using data binding show the values their code puts on the binding. The
 * invite page is built as an activity after login; it must show the server's invite code and close
 * from its back button. The game layout is inflated through DataBindingUtil with a bare view
 * model, checked empty, then checked again after the view model's observable fields change. The
 * main looper is paused, so each check is preceded by idling it, letting the pending bindings and
 * server answers run.
 */
package com.dratavan.selnerex.databinding;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.game.GameViewModel;
import com.dratavan.selnerex.ui.user.UserQRActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens bound with DataBindingUtil show what their code sets on the binding. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoundScreensTest {

    /**
     * One server serves both tests; login in the first test goes to it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    /**
     * Stops the shared server after the last test.
     */
    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** The invite page shows the code the server gives (setInviteInfo) and its back button closes it (setClickListener). */
    @Test
    public void invitePageShowsTheCodeAndGoesBack() {
        login("13800000002");
        // setup() takes the activity through create, start and resume, so its request for the
        // invite data is sent here.
        UserQRActivity qr = Robolectric.buildActivity(UserQRActivity.class).setup().get();
        // Gives the server's answer time to arrive and be bound before the text is read.
        idle(1500);
        assertEquals("800002", ((TextView) qr.findViewById(R.id.txt_link_copy)).getText().toString());
        // The back button's click listener is set through the binding, so a finishing activity
        // shows the binding was wired.
        qr.findViewById(R.id.iv_back).performClick();
        assertTrue(qr.isFinishing());
    }

    /** The game screen's players and mic follow the view model's observables after it is bound. */
    @Test
    public void observableChangesRebindTheGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflated without a parent and not attached, so only the binding's own views are
        // involved.
        ActivityPlayGameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.activity_play_game, null, false);
        GameViewModel viewModel = new GameViewModel();
        // A binding applies changes on a later main-looper pass, so the views are read only after
        // idling.
        binding.setViewModel(viewModel);
        idle(100);
        TextView rightNick = binding.getRoot().findViewById(R.id.tv_right_nick);
        // With no user set, the nick field binds to an empty string.
        assertEquals("", rightNick.getText().toString());
        assertFalse(binding.getRoot().findViewById(R.id.iv_mic).isSelected());

        UserInfo alice = new UserInfo();
        alice.setNick("Alice");
        // Setting the observable fields schedules a rebind; the idle below lets it run before the
        // nick and mic state are checked.
        viewModel.rightUser.set(alice);
        viewModel.onMic.set(true);
        idle(100);
        assertEquals("Alice", rightNick.getText().toString());
        assertTrue(binding.getRoot().findViewById(R.id.iv_mic).isSelected());
    }
}
