/*
 * Robolectric tests of the home screens against the StubServer that StartApp starts, run with a
 * paused main looper. Each step either idles for a set time or uses idleUntil to poll a condition,
 * usually shows on some text. Most tests sign in, build MainActivity through main(), which waits
 * for the HomeMainFragment view, and then tap labels, tabs and cards. They check which activity
 * started, its ROOM_UID extra, and what the server's store now holds. Several tests swap a server
 * handler with server.on and restore the saved one in finally. Some also swap the thread's
 * uncaught exception handler to collect errors from answers that arrive late or fail. The shown,
 * shows and shownDialog helpers search only shown views, and only the dialogs of one given main
 * screen.
 */
package com.dratavan.selnerex.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.avroom.activity.OpenRoomActivity;
import com.dratavan.selnerex.databinding.FragmentNewMainBinding;
import com.dratavan.selnerex.home.activity.HomeCountryListActivity;
import com.dratavan.selnerex.home.activity.HomeCountryRoomListActivity;
import com.dratavan.selnerex.home.activity.HomeRoomListActivity;
import com.dratavan.selnerex.home.activity.MemberRoomActivity;
import com.dratavan.selnerex.home.activity.UserMatchActivity;
import com.dratavan.selnerex.home.dialog.RecommendRoomDialog;
import com.dratavan.selnerex.home.fragment.HomeMainFragment;
import com.dratavan.selnerex.home.fragment.NewUserFragment;
import com.dratavan.selnerex.home.presenter.MainPresenter;
import com.dratavan.selnerex.home.presenter.RoomListPresenter;
import com.dratavan.selnerex.home.presenter.RoomTabPresenter;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.selnerex.ui.widget.NewPopularRoomItemView;
import com.dratavan.selnerex.ui.widget.RecallDialog;
import com.dratavan.selnerex.ui.widget.dialog.BannerActivityDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;
import stubserver.StubServer;

import static com.dratavan.selnerex.avroom.RoomTestSupport.ask;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.ScreenSupport.above;
import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home part, from the screens a user opens, against the stand-in server: the Home tab's
 * room lists and labels, the Find tab and a country's rooms, search and entering a found room, opening
 * one's room, the recommended-room notice, and the user match screen (which nothing opens).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeJobsTest {

    /**
     * Set once per class from StartApp.server(); tests read its store and replace its request
     * handlers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
        // Must be read after startServer, once the server exists.
        server = StartApp.server();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabListsTheServersRooms() {
        // Bob asked to join Carol's room and she let him in: her card counts one member
        ask("/room/member/apply?roomUid=100003&uid=100002");
        ask("/room/member/approveOrRefuseByOwner?uid=100003&memberUid=100002&operation=2");
        login("13800000001", null, "12345678");
        MainActivity main = main();
        // Polls the looper until a shown text view contains the room title.
        idleUntil(() -> shows(main, "Carol's room"));
        // a room's card opens that room
        View card = shown(main.getWindow().getDecorView(), "Carol's room");
        while (!(card instanceof NewPopularRoomItemView)) {
            card = (View) card.getParent();
        }
        TextView members = card.findViewById(R.id.stv_people_num);
        assertEquals("1", members.getText().toString());
        // The count must also be visible with a real size, not just set in a hidden view.
        assertTrue(members.isShown() && members.getWidth() > 0 && members.getHeight() > 0);
        ScreenSupport.picture("home-popular", main.getWindow().getDecorView());
        card.performClick();
        // The started room's ROOM_UID is looked up in the store's rooms. The default of 0 would
        // match no room, so the lookup would fail.
        Intent room = nextIntent(AVRoomActivity.class);
        assertEquals("Carol's room", server.store().rooms.get(room.getLongExtra("ROOM_UID", 0)).title);
        // the third label pages to the newest rooms
        FragmentNewMainBinding tabs = DataBindingUtil.getBinding(homeOf(main).getView());
        tabs.stvMain.performClick();
        // Waits both for the pager to reach page 2 and for that page's rooms to load.
        idleUntil(() -> tabs.viewPager.getCurrentItem() == 2 && shows(main, "Alice's room"));
        assertEquals(2, tabs.viewPager.getCurrentItem());
        // the first and second labels page to the related and the popular rooms; the underline goes under the chosen one
        idle(600);
        tapSeen(main.getWindow().getDecorView(), main.getString(R.string.home_tab_related));
        assertEquals(0, tabs.viewPager.getCurrentItem());
        tapSeen(main.getWindow().getDecorView(), main.getString(R.string.popular));
        assertEquals(1, tabs.viewPager.getCurrentItem());
        idle(100);
        // With the second label chosen, the third label's underline is hidden.
        assertFalse(tabs.tvThree.isShown());
        // The chosen label's text must sit above its underline.
        above(seen(main.getWindow().getDecorView(), main.getString(R.string.popular)), tabs.tvTwo);
        int[] word = new int[2];
        int[] line = new int[2];
        tabs.stvTwo.getLocationInWindow(word);
        tabs.tvTwo.getLocationInWindow(line);
        // Horizontal middle of the underline. For example, a line at x=100 that is 40 px wide has
        // its middle at 120, which must fall strictly inside the label's span, say 90 to 150.
        int middle = line[0] + tabs.tvTwo.getWidth() / 2;
        assertTrue(middle > word[0] && middle < word[0] + tabs.stvTwo.getWidth());
    }

    @Test
    public void findTabShowsCountriesWithRoomsAndActiveUsers() {
        login("13800000001", null, "12345678");
        MainActivity main = main();
        // The attention tab is the one that shows the Find screen.
        main.findViewById(R.id.main_attention_tab).performClick();
        idleUntil(() -> shows(main, "Egypt"));
        assertTrue(shows(main, "Bob"));
        // the third page lists the newest users
        shown(main.getWindow().getDecorView(), main.getString(R.string.find_newer_list_title)).performClick();
        // The Find fragment is found by its tag, then the NewUserFragment among its children;
        // get() throws if that page was never added.
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("FindTabFragment");
        Fragment newUsers = find.getChildFragmentManager().getFragments().stream()
                .filter(NewUserFragment.class::isInstance).findFirst().get();
        long self = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The expected newest user is the one in the store with the highest uid, leaving out the
        // signed-in user.
        String newest = server.store().users.values().stream().filter(u -> u.uid != self)
                .max(Comparator.comparingLong((Store.User u) -> u.uid)).get().nick;
        idleUntil(() -> shows(newUsers.getView(), newest));
        // The label tap moved the main pager to its third page (index 2).
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertTrue(shows(newUsers.getView(), newest));

        // a country opens its rooms, under its title bar with Back
        tapSeen(main.getWindow().getDecorView(), main.getString(R.string.explore));
        tapSeen(main.findViewById(R.id.rv_country), "Egypt");
        HomeCountryRoomListActivity egypt = next(HomeCountryRoomListActivity.class);
        // Waits until every stored room is shown exactly when its countryId is 1, so the list
        // holds that country's rooms and none of the others.
        idleUntil(() -> server.store().rooms.values().stream().allMatch(r -> shows(egypt, r.title) == (r.countryId == 1)));
        String egyptRoom = server.store().rooms.values().stream().filter(r -> r.countryId == 1).findFirst().get().title;
        // The country's name in the title bar must lie above its rooms.
        above(seen(egypt.getWindow().getDecorView(), "Egypt"), shown(egypt.getWindow().getDecorView(), egyptRoom));
        tapSeen(egypt.getWindow().getDecorView(), main.getString(R.string.back));
        // Back finishes the country screen.
        assertTrue(egypt.isFinishing());
        // "More" lists every country; one picked opens its rooms
        tapSeen(main.findViewById(R.id.rv_country), main.getString(R.string.home_more));
        HomeCountryListActivity more = next(HomeCountryListActivity.class);
        idleUntil(() -> shows(more, "Egypt"));
        tapSeen(more.findViewById(R.id.rv_content), "Egypt");
        HomeCountryRoomListActivity picked = next(HomeCountryRoomListActivity.class);
        idleUntil(() -> shows(picked, egyptRoom));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFromTheHomeTabFindsARoomByItsTitle() {
        login("13800000001", null, "12345678");
        MainActivity main = main();
        FragmentNewMainBinding tabs = DataBindingUtil.getBinding(homeOf(main).getView());
        // ivSecond is the home fragment's search icon.
        tabs.ivSecond.performClick();
        SearchActivity search = next(SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty field shows a toast instead of starting a request.
        assertEquals(search.getString(R.string.please_enter_search_content), ShadowToast.getTextOfLatestToast());
        // "Clear" comes with the text and empties the field
        EditText box = field(search.getWindow().getDecorView(), search.getString(R.string.enter_search_content));
        box.setText("carol");
        // seen fails unless the Clear text is visible once the box has text.
        TextView clear = seen(search.getWindow().getDecorView(), search.getString(R.string.hall_clear));
        ScreenSupport.picture("search", search.getWindow().getDecorView());
        ScreenSupport.touch(clear);
        // Clear must leave the box empty.
        assertEquals("", box.getText().toString());
        box.setText("carol");
        search.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> shows(search, "Carol's room"));
        // the result's button enters the room; the row offers nothing else
        assertFalse(shows(search, search.getString(R.string.send)));
        tapSeen(search.getWindow().getDecorView(), search.getString(R.string.go_room));
        // The room entered must have the owner's uid as its ROOM_UID, since the store keys rooms
        // by their owner's uid.
        assertEquals(server.store().users.values().stream().filter(u -> "Carol".equals(u.nick)).findFirst().get().uid,
                nextIntent(AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void openTabLetsAUserWithoutARoomCreateOne() {
        // A new user with no room, added to the store before signing in.
        Store.User dave = server.store().addUser("86-13800000009", "12345678", "Dave", 1);
        dave.avatar = "cover.png";
        login("13800000009", null, "12345678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = main();
        main.findViewById(R.id.main_open_tab).performClick();
        OpenRoomActivity open = next(OpenRoomActivity.class);
        idleUntil(() -> shows(open, "Dave"));
        View screen = open.getWindow().getDecorView();
        // The Back bar must lie above the country picker.
        above(seen(screen, open.getString(R.string.back)), seen(screen, open.getString(R.string.pls_select_country)));
        seen(screen, open.getString(R.string.open_room_close));
        EditText name = field(screen, open.getString(R.string.please_enter_the_room_name));
        // An empty name must block creation with the room_name_necessary toast.
        name.setText("");
        tapSeen(screen, open.getString(R.string.main_open_room));
        assertEquals(open.getString(R.string.room_name_necessary), ShadowToast.getTextOfLatestToast());

        tapSeen(screen, open.getString(R.string.pls_select_country));
        // The country picker starts for a result. The test answers it with a CountryInfo under the
        // "data" extra, as the picker would.
        Intent pick = shadowOf(open).getNextStartedActivityForResult().intent;
        CountryInfo egypt = new CountryInfo();
        egypt.setCountryId(1);
        egypt.setCountryName("Egypt");
        shadowOf(open).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", egypt));
        name.setText("Dave's party");
        // the tag picked stands apart from the others, which look alike
        tapSeen(screen, "Music");
        TextView music = seen(screen, "Music");
        TextView hot = seen(screen, "Hot");
        assertTrue(music.isSelected() && !hot.isSelected());
        assertNotEquals(hot.getCurrentTextColor(), music.getCurrentTextColor());
        assertEquals(hot.getCurrentTextColor(), seen(screen, "Chat").getCurrentTextColor());
        idle(600);
        tapSeen(screen, open.getString(R.string.main_open_room));
        // Waits until the store holds a room under the new user's uid.
        idleUntil(() -> server.store().rooms.containsKey(dave.uid));
        assertEquals("Dave's party", server.store().rooms.get(dave.uid).title);
        // The test expects the Music tag to be stored as tagId 3, and the picked country as
        // countryId 1.
        assertEquals(3, server.store().rooms.get(dave.uid).tagId);
        assertEquals(1, server.store().rooms.get(dave.uid).countryId);
        // The open screen finishes and starts the new room with the user's uid as ROOM_UID.
        idleUntil(() -> open.isFinishing());
        Intent room = shadowOf(open).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(dave.uid, room.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void openTabTakesAUserWithAnOpenRoomIntoIt() {
        login("13800000002", null, "12345678");
        long bob = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        MainActivity main = main();
        main.findViewById(R.id.main_open_tab).performClick();
        // This user already has a room, so the tab goes straight into it without the create
        // screen.
        Intent room = nextIntent(AVRoomActivity.class);
        assertEquals(bob, room.getLongExtra("ROOM_UID", 0));
        // Still a single room for this user: entering did not create a second one.
        assertEquals(1, server.store().rooms.values().stream().filter(r -> r.uid == bob).count());
    }

    @Test
    public void openTabAnswersThatComeAfterTheMainScreenLetGoOfItKeepTheAppRunning() {
        login("13800000002", null, "12345678");
        // The saved handlers are put back in finally, so later tests see the normal answers.
        StubServer.Handler room = server.handler("/room/get");
        StubServer.Handler close = server.handler("/room/close");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects any error that reaches the current thread's uncaught handler, instead of
        // letting it end the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainPresenter presenter = main().getMvpPresenter();
            // his room, of the type asked; then a failed look-up, and a failed quit to change the type
            presenter.enterRoom(3);
            // The view is detached right after the request, so the first answer arrives with no
            // view to update.
            presenter.detachMvpView();
            idle(1000);
            // From here on, both requests fail with 500, so the second lookup and the type switch
            // take their error paths, still without a view.
            server.on("/room/get", request -> StubServer.Answer.error(500, "busy"));
            server.on("/room/close", request -> StubServer.Answer.error(500, "busy"));
            presenter.enterRoom(3);
            presenter.switchRoomType(2);
            idle(1000);
            // The list of errors, if any, becomes the failure message.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            server.on("/room/get", room);
            server.on("/room/close", close);
        }
    }

    @Test
    public void afterLoginTheActivityBannerShowsAndLeadsToTheBusiestRoom() {
        // The main screen is built before signing in, so the banner must come from the login
        // itself.
        MainActivity main = main();
        login("13800000003", null, "12345678");
        // The dialog is picked by its activity, because main screens from earlier tests may still
        // show their own banner.
        idleUntil(() -> shownDialog(main, BannerActivityDialog.class) != null);
        Dialog banner = shownDialog(main, BannerActivityDialog.class);
        // it shows the banner's picture, which the user taps
        ImageView picture = (ImageView) ((ViewGroup) banner.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for a drawable wider than 100 px, not just any drawable, before tapping.
        idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 100);
        picture.performClick();
        Intent room = nextIntent(AVRoomActivity.class);
        assertEquals("Alice's room", server.store().rooms.get(room.getLongExtra("ROOM_UID", 0)).title);
        // Following the banner also closes it.
        assertFalse(banner.isShowing());
    }

    @Test
    public void newUserWithoutARoomIsOfferedAndTakenToARecommendedRoom() {
        Store.User erin = server.store().addUser("86-13800000010", "12345678", "Erin", 2);
        login("13800000010", null, "12345678");
        MainActivity main = main();
        // Posting the event by hand runs what the app does once a user's info has loaded; the test
        // expects that to bring the recommend dialog.
        EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
        idleUntil(() -> shownDialog(main, RecommendRoomDialog.class) != null);
        Dialog dialog = shownDialog(main, RecommendRoomDialog.class);
        View card = dialog.getWindow().getDecorView();
        // The dialog shows both its tip and its close text.
        assertTrue(shownText(card, main.getString(R.string.recommend_room_tip)) != null
                && shownText(card, main.getString(R.string.feedback_close)) != null);
        tap(card, main.getString(R.string.go_room));
        Intent room = nextIntent(AVRoomActivity.class);
        long roomUid = room.getLongExtra("ROOM_UID", 0);
        assertTrue(server.store().rooms.containsKey(roomUid));
        // The recommended room is someone else's, since the new user owns none.
        assertNotEquals(erin.uid, roomUid);
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReturningUserIsOfferedTheComebackGiftAndClaimsIt() {
        Store.User fay = server.store().addUser("86-13800000011", "12345678", "Fay", 2);
        // Sets the store's lost flag on the new user; the test expects login then to start
        // RecallDialog.
        fay.lost = true;
        fay.avatar = server.url() + "splash.png"; // a complete profile: the app loads its user's info
        // The main screen is built first, so the recall screen is the next activity started after
        // login.
        main();
        login("13800000011", null, "12345678");
        // RecallDialog is an activity, so it is taken as the next started one.
        RecallDialog recall = next(RecallDialog.class);
        idleUntil(() -> ((TextView) recall.findViewById(R.id.tv_recall_name)).getText().toString().contains("Fay"));
        // field fails unless the invite-code box, found by its hint, is shown.
        field(recall.getWindow().getDecorView(), recall.getString(R.string.add_info_invite_code));
        ScreenSupport.picture("recall", recall.getWindow().getDecorView());
        recall.findViewById(R.id.tv_get_recall_gift).performClick();
        idleUntil(recall::isFinishing);
        // After the claim, the store holds 1100 gold for this user.
        assertEquals(1100, fay.gold);

        // she logs out and in again: the taken gift is not offered again, and its stored mark reads back
        Errors errors = new Errors();
        EventBus.getDefault().register(errors);
        // Cleared, so the loop at the end sees only what the second login starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Waits until logout has completed before signing in again.
        SignedInSupport.await(ModelHelper.getModel(IAuthModel.class).logout());
        login("13800000011", null, "12345678");
        idle(2000);
        EventBus.getDefault().unregister(errors);
        assertTrue(errors.seen.toString(), errors.seen.isEmpty());
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An implicit intent has no component, so null is compared instead of a class name.
            assertNotEquals(RecallDialog.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void aFailedComebackGiftClaimKeepsTheOfferOpenForARetry() {
        Store.User gil = server.store().addUser("86-13800000012", "12345678", "Gil", 1);
        gil.lost = true;
        gil.avatar = server.url() + "splash.png";
        main();
        login("13800000012", null, "12345678");
        RecallDialog recall = next(RecallDialog.class);
        StubServer.Handler goback = server.handler("/user/goback");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // the claim's answer breaks off empty, as on a dropped connection
        server.on("/user/goback", request -> StubServer.Answer.html(""));
        try {
            recall.findViewById(R.id.tv_get_recall_gift).performClick();
            idle(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            server.on("/user/goback", goback);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // After the failed claim, the recall screen stays open for another try.
        assertFalse(recall.isFinishing());
    }

    /** What the app's event subscribers threw. */
    public static class Errors {
        /**
         * Filled on the posting thread by on, and read once the subscriber has been unregistered.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    @Test
    public void theMatchScreenMatchesWithAUserOfTheFiltersGender() {
        // nothing in the app opens the match screen: it is opened as itself
        login("13800000001", null, "12345678");
        // Built directly, since no screen leads to it.
        UserMatchActivity match = Robolectric.buildActivity(UserMatchActivity.class).setup().get();
        View screen = match.getWindow().getDecorView();
        tap(screen, match.getString(R.string.user_match_filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Choosing male must also close the filter dialog.
        shownText(filter.getWindow().getDecorView(), match.getString(R.string.gender_male)).performClick();
        assertFalse(filter.isShowing());
        tap(screen, match.getString(R.string.user_match_start));
        TextView nick = match.findViewById(R.id.tv_matched_nick);
        // Waits for the matched nick to be visible and non-empty.
        idleUntil(() -> nick.isShown() && nick.length() > 0);
        Store.User matched = server.store().users.values().stream()
                .filter(u -> nick.getText().toString().equals(u.nick)).findFirst().get();
        // With the male filter, the matched user's gender in the store must be 1.
        assertEquals(1, matched.gender);
        assertTrue(shows(match, match.getString(R.string.pls_start_your_show)));
    }

    @Test
    public void leavingAListOfOnesRoomsBeforeItsRoomsArriveKeepsTheAppRunning() throws Exception {
        // the user opens the lists of the rooms he joined and goes back at once; their answers come after
        login("13800000001", null, "12345678");
        // The handler for this path is wrapped, so its answers can be held back until both screens
        // are gone.
        String path = "/room/member/myJoinedRooms";
        StubServer.Handler joinedRooms = server.handler(path);
        // Holds every answer until both screens are destroyed.
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        // what would end the app: an error the main thread does not handle
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server.on(path, request -> {
            // Waits at most 20 s. After that the answer goes out anyway, so a test that fails
            // early cannot block a server thread for good.
            left.await(20, TimeUnit.SECONDS);
            try {
                return joinedRooms.handle(request);
            } finally {
                // Counted in finally, so an answer that throws still counts toward the wait below.
                answered.incrementAndGet();
            }
        });
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The list screen is started through its own start method, and its started intent is
            // used to build it, so it gets the extras it expects.
            HomeRoomListActivity.start(app, 3, "My joined rooms");
            ActivityController<HomeRoomListActivity> list =
                    Robolectric.buildActivity(HomeRoomListActivity.class, nextIntent(HomeRoomListActivity.class)).setup();
            MemberRoomActivity.start(app);
            ActivityController<MemberRoomActivity> rooms =
                    Robolectric.buildActivity(MemberRoomActivity.class, nextIntent(MemberRoomActivity.class)).setup();
            // Both screens are torn down while their requests are still held.
            list.pause().stop().destroy();
            rooms.pause().stop().destroy();
            left.countDown();
            // Waits for both answers, one per screen, then idles so their callbacks run on the
            // main looper.
            idleUntil(() -> answered.get() >= 2);
            idle(1000);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            // Released again here in case an earlier step threw before the first countDown.
            left.countDown();
            server.on(path, joinedRooms);
        }
    }

    @Test
    public void aTabsRoomListLoadsTheRoomsOfItsTab() {
        login("13800000001", null, "12345678");
        String path = "/home/v3/tagindex";
        List<String> asked = new ArrayList<>();
        // This path's handler is replaced by one that records the tagId sent and answers one room.
        server.on(path, carolsRoomPage("tagId", asked));
        try {
            RoomListPresenter presenter = new RoomListPresenter();
            presenter.setTab(new TabInfo(7, "Chat"));
            List<Object> answer = new ArrayList<>();
            // Both the result and any error go into answer, so a failure shows up in the assertion
            // message instead of as a timeout.
            presenter.setPageIndex(1).subscribe(answer::add, answer::add);
            idleUntil(() -> !answer.isEmpty());
            assertTrue(String.valueOf(answer), answer.get(0) instanceof List);
            List<?> rows = (List<?>) answer.get(0);
            assertEquals(1, rows.size());
            assertEquals("Carol's room", ((HomeRoom) ((HomeRoomItem) rows.get(0)).getData()).getTitle());
            // One request, carrying the tab's id 7 as tagId.
            assertEquals(Collections.singletonList("7"), asked);
        } finally {
            server.on(path, null);
        }
    }

    @Test
    public void aTitleTabsRoomListLoadsTheRoomsOfItsTitle() {
        login("13800000001", null, "12345678");
        String path = "/home/v4/titleIndex";
        List<String> asked = new ArrayList<>();
        server.on(path, carolsRoomPage("titleId", asked));
        try {
            RoomTabPresenter presenter = new RoomTabPresenter();
            presenter.setTitleId(5);
            List<Object> answer = new ArrayList<>();
            presenter.setPageIndex(1).subscribe(answer::add, answer::add);
            idleUntil(() -> !answer.isEmpty());
            assertTrue(String.valueOf(answer), answer.get(0) instanceof List);
            // the header, then the featured row holding the room
            List<?> rows = (List<?>) answer.get(0);
            // The title list puts a header row first, then a featured row holding the rooms as a
            // list.
            assertEquals(2, rows.size());
            List<?> featured = (List<?>) ((HomeRoomItem) rows.get(1)).getData();
            assertEquals("Carol's room", ((HomeRoom) featured.get(0)).getTitle());
            // One request, carrying 5 as titleId.
            assertEquals(Collections.singletonList("5"), asked);
        } finally {
            server.on(path, null);
        }
    }

    /** The stand-in's page holding Carol's room alone; asked gets the value of param that each request carries. */
    private static StubServer.Handler carolsRoomPage(String param, List<String> asked) {
        return request -> {
            // Records the parameter for each request, null if it is absent, so tests can check
            // both what was sent and how many requests came.
            asked.add(request.param(param));
            // LinkedHashMap keeps uid before title in the JSON, and the answer body is
            // {"rooms":[{"uid":100003,"title":"Carol's room"}]}.
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("uid", 100003);
            room.put("title", "Carol's room");
            return StubServer.Answer.ok(Collections.singletonMap("rooms", Collections.singletonList(room)));
        };
    }

    /** The dialog of that type this main screen shows (main screens of earlier tests still listen). */
    private static Dialog shownDialog(Activity main, Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity it was built with, so comparing the base
            // context picks this screen's dialog and leaves out dialogs of older screens.
            if (type.isInstance(dialog) && ((ContextWrapper) dialog.getContext()).getBaseContext() == main) {
                return dialog;
            }
        }
        // Null if none is shown yet, which lets idleUntil keep polling.
        return null;
    }

    /** The main screen of a signed-in user, as the start opens it. */
    private static MainActivity main() {
        // Built signed in or not; the tests that call this before login rely on that.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home fragment is attached and has its view, because the bindings and
        // labels come from that view.
        idleUntil(() -> homeOf(main) != null && homeOf(main).getView() != null);
        // A further pause lets the fragment's first loads start before the test taps anything.
        idle(500);
        return main;
    }

    private static Fragment homeOf(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(HomeMainFragment.TAG);
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or 8 s pass. */
    private static boolean shows(Activity activity, String text) {
        // Checks the current tree once without running the looper; any waiting comes from
        // idleUntil around it.
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    /** The shown text view holding that text, or null. */
    private static TextView shown(View view, String text) {
        // A hidden view hides its whole subtree, so nothing under it is searched.
        if (!view.isShown()) {
            return null;
        }
        // A substring match: the first shown text view in depth-first order whose text contains
        // the given text is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
