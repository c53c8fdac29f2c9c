package com.dratavan.selnerex.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.avroom.activity.OpenRoomActivity;
import com.dratavan.selnerex.databinding.ViewPagerSuperTextBinding;
import com.dratavan.selnerex.home.dialog.RecommendRoomDialog;
import com.dratavan.selnerex.home.fragment.FindTabFragment;
import com.dratavan.selnerex.home.fragment.HomeMainFragment;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home part's jobs from the screens a user opens, against the stand-in server: J5 the Home tab's
 * room lists, J6 the Find tab, J7 search, J8 opening one's room, J43 the recommended-room notice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("selnerex.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homeTabListsTheServersRooms() {
        signIn("13800000001");
        HomeMainFragment home = new HomeMainFragment();
        AppCompatActivity host = host(home);
        ViewPagerSuperTextBinding tabs = DataBindingUtil.getBinding(home.getView());
        tabs.stvMain.performClick();
        waitFor(() -> shows(host, "Bob's room"));
        assertTrue(shows(host, "Carol's room"));
    }

    @Test
    public void findTabShowsCountriesWithRoomsAndActiveUsers() {
        signIn("13800000001");
        AppCompatActivity host = host(FindTabFragment.newInstance());
        waitFor(() -> shows(host, "Egypt"));
        assertTrue(shows(host, "Bob"));
    }

    @Test
    public void searchFindsARoomByItsTitle() {
        signIn("13800000001");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(search.getString(R.string.please_enter_search_content), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("carol");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> shows(search, "Carol's room"));
        assertTrue(shows(search, "Carol's room"));
    }

    @Test
    public void openRoomCreatesTheRoomTheServerThenHolds() {
        Store.User dave = server.store().addUser("86-13800000009", "123456", "Dave", 1);
        dave.avatar = "cover.png";
        signIn("13800000009");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OpenRoomActivity open = Robolectric.buildActivity(OpenRoomActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        waitFor(() -> shows(open, "Dave"));
        EditText name = open.findViewById(R.id.et_room_name);
        name.setText("");
        open.findViewById(R.id.btn_open_room).performClick();
        assertEquals(open.getString(R.string.room_name_necessary), ShadowToast.getTextOfLatestToast());

        open.findViewById(R.id.rl_country).performClick();
        Intent pick = shadowOf(open).getNextStartedActivityForResult().intent;
        CountryInfo egypt = new CountryInfo();
        egypt.setCountryId(1);
        egypt.setCountryName("Egypt");
        shadowOf(open).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", egypt));
        name.setText("Dave's party");
        open.findViewById(R.id.btn_open_room).performClick();
        waitFor(() -> server.store().rooms.containsKey(dave.uid));
        assertEquals("Dave's party", server.store().rooms.get(dave.uid).title);
        waitFor(() -> open.isFinishing());
        Intent room = shadowOf(open).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(dave.uid, room.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void newUserWithoutARoomIsOfferedAndTakenToARecommendedRoom() {
        Store.User erin = server.store().addUser("86-13800000010", "123456", "Erin", 2);
        signIn("13800000010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendRoomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_room).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        while (room != null && !AVRoomActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = shadowOf(main).getNextStartedActivity();
        }
        long roomUid = room.getLongExtra("ROOM_UID", 0);
        assertTrue(server.store().rooms.containsKey(roomUid));
        assertNotEquals(erin.uid, roomUid);
    }

    /** Signs in through the app's own login call. */
    private static void signIn(String phone) {
        AtomicBoolean done = new AtomicBoolean();
        ModelHelper.getModel(IAuthModel.class).login(phone, null, "123456").subscribe((uid, e) -> done.set(true));
        waitFor(done::get);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or 8 s pass. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
