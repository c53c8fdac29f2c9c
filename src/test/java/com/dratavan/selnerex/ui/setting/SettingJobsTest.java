/*
 * Exercises the settings rows end to end against a stub server started once for the class. Most
 * tests sign in and open Settings from the Me tab with settings, tap a row, and take the screen it
 * starts with next. Server-side effects are then read from the store or from AccountArea and
 * UpgradeArea state rather than from the screens. Tests that replace a server handler or the
 * thread's crash handler put the old one back in finally, and waits on network work go through
 * idle and idleUntil because the looper is paused.
 */
package com.dratavan.selnerex.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ScreenSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.test.TestActivity;
import com.dratavan.selnerex.ui.im.avtivity.AddBlackListActivity;
import com.dratavan.selnerex.ui.im.avtivity.BlackListManageActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;
import com.dratavan.selnerex.ui.user.AboutActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.utils.prefs.ShareDataPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.AccountArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.UpgradeArea;

import static com.dratavan.selnerex.ScreenSupport.field;
import static com.dratavan.selnerex.ScreenSupport.seen;
import static com.dratavan.selnerex.ScreenSupport.tapSeen;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.mainAt;
import static com.dratavan.selnerex.SignedInSupport.next;
import static com.dratavan.selnerex.SignedInSupport.nextIntent;
import static com.dratavan.selnerex.SignedInSupport.rowShowing;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.shownTexts;
import static com.dratavan.selnerex.SignedInSupport.tapMeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings rows a signed-in user reaches from the Me tab: verify and change the bound phone, About
 * with its update check, the pay password, the blacklist, the help pages, clearing the cache, the environment lab
 * and the test page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /**
     * Returns the store of the server started in startServer, which tests use to add users and
     * read what the app changed.
     */
    private static Store store() {
        return StartApp.server().store();
    }

    /** Signs in and opens the settings from the Me tab's row. */
    private static SettingActivity settings(String phone) {
        login(phone);
        tapMeItem(mainAt(R.id.main_me_tab), R.id.me_item_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void boundPhoneIsVerifiedByItsCodeThenChanged() {
        Store.User finn = store().addUser("971-505550001", "12345678", "Finn", 1);
        // SMS codes the server sends are kept here under the full number with its country code, so
        // the test can read the code a real user would receive.
        Map<String, String> sms = AccountArea.state(store()).smsCodes;
        SettingActivity settings = settings("505550001");
        settings.findViewById(R.id.rly_phone).performClick();
        ShowBindPhoneActivity bound = next(ShowBindPhoneActivity.class);
        TextView shown = bound.findViewById(R.id.tv_phone);
        // The bound-phone screen shows the number with its country code once its data arrives.
        idleUntil(() -> "971-505550001".contentEquals(shown.getText()));

        bound.findViewById(R.id.tv_change_phone).performClick();
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        EditText phone = verify.findViewById(R.id.et_phone);
        EditText code = verify.findViewById(R.id.et_code);
        // Verification first fills in the current number without its code and locks the field, so
        // only the bound phone can be verified.
        idleUntil(() -> "505550001".contentEquals(phone.getText()) && !phone.isEnabled());
        verify.findViewById(R.id.btn_get_code).performClick();
        idleUntil(() -> sms.containsKey("971-505550001"));
        String sent = sms.get("971-505550001");

        // a wrong code: the server refuses it and the screen shows its word
        code.setText(sent.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.btn_regist).performClick();
        idleUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the number locked.
        assertFalse(phone.isEnabled());

        code.setText(sent);
        verify.findViewById(R.id.btn_regist).performClick();
        // The right code unlocks the number field for the new phone.
        idleUntil(phone::isEnabled);
        verify.findViewById(R.id.btn_get_code).performClick();
        // Tapping get code at once gives the empty-number toast, which shows that unlocking also
        // cleared the field.
        assertEquals(verify.getString(R.string.phone_num_not_allow_empty), ShadowToast.getTextOfLatestToast());
        phone.setText("505550002");
        verify.findViewById(R.id.btn_get_code).performClick();
        idleUntil(() -> sms.containsKey("971-505550002"));
        code.setText(sms.get("971-505550002"));
        verify.findViewById(R.id.btn_regist).performClick();
        // Binding ends with a fragment tagged bindSuccess, and the store's user then holds the new
        // number.
        idleUntil(() -> verify.getSupportFragmentManager().findFragmentByTag("bindSuccess") != null);
        assertEquals("971-505550002", finn.phone);
    }

    /** An account without a phone: the phone row leads to binding one, and the app keeps running. */
    @Test
    public void phoneRowWithoutPhoneOpensBinding() {
        Store.User hal = store().addUser("971-505550004", "12345678", "Hal", 1);
        SettingActivity settings = settings("505550004");
        // The phone is cleared in the store only after sign-in and Settings have loaded, so the
        // row is tapped while the server reports no phone.
        hal.phone = "";
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Crashes on this thread are collected rather than ending the test, and the old handler
        // comes back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            settings.findViewById(R.id.rly_phone).performClick();
            nextIntent(RegisterActivity.class);
            idle(500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The collected throwables form the failure message, so a crash shows what was thrown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void payPasswordIsSetThenResetThroughTheBoundPhone() {
        Store.User gus = store().addUser("971-505550003", "12345678", "Gus", 1);
        Map<Long, String> pay = AccountArea.state(store()).payPasswords;
        Map<String, String> sms = AccountArea.state(store()).smsCodes;
        SettingActivity settings = settings("505550003");
        // The rows show values from the cached user, so the test waits for it and then for the
        // bound number before checking the layout.
        idleUntil(() -> ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null);
        View rows = settings.getWindow().getDecorView();
        idleUntil(() -> shownText(rows, "971-505550003") != null);
        inRow(rows, settings.getString(R.string.bind_phone), "971-505550003");
        inRow(rows, settings.getString(R.string.setting_login_pwd), settings.getString(R.string.set));
        inRow(rows, settings.getString(R.string.setting_pay_pwd), settings.getString(R.string.set));
        inRow(rows, settings.getString(R.string.setting_check_update), "V1.0");
        // The lab and blacklist labels must each appear once among the shown texts.
        assertEquals(1, shownTexts(rows).stream().filter(settings.getString(R.string.login_lab)::equals).count());
        assertEquals(1, shownTexts(rows).stream().filter(settings.getString(R.string.setting_blacklist)::equals).count());
        tapSeen(rows, settings.getString(R.string.setting_pay_pwd));
        ModifyPwdActivity set = next(ModifyPwdActivity.class);
        // Five digits are refused with the six-length toast; the six-digit password that follows
        // is saved.
        setPassword(set, "12345");
        assertEquals(set.getString(R.string.pwd_must_6_length), ShadowToast.getTextOfLatestToast());
        setPassword(set, "246810");
        idleUntil(set::isFinishing);
        assertEquals("246810", pay.get(gus.uid));

        // forgotten: a code sent to the bound phone lets a new one be set
        idleUntil(() -> ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd());
        idle(600);
        tapSeen(rows, settings.getString(R.string.setting_pay_pwd));
        ModifyPwdActivity change = next(ModifyPwdActivity.class);
        tapSeen(change.getWindow().getDecorView(), change.getString(R.string.login_forget_password));
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        idleUntil(() -> "505550003".contentEquals(((TextView) verify.findViewById(R.id.et_phone)).getText()));
        verify.findViewById(R.id.btn_get_code).performClick();
        idleUntil(() -> sms.containsKey("971-505550003"));
        ((EditText) verify.findViewById(R.id.et_code)).setText(sms.get("971-505550003"));
        verify.findViewById(R.id.btn_regist).performClick();
        idleUntil(verify::isFinishing);
        // Robolectric does not pass results between activities by itself, so verify's result code
        // goes to change as if verify had just finished, matched on the intent that started it and
        // with no result data.
        shadowOf(change).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), null);
        setPassword(change, "135790");
        idleUntil(change::isFinishing);
        assertEquals("135790", pay.get(gus.uid));
    }

    private static void setPassword(ModifyPwdActivity screen, String password) {
        View root = screen.getWindow().getDecorView();
        field(root, screen.getString(R.string.pwd_new_hint)).setText(password);
        field(root, screen.getString(R.string.pwd_again_hint)).setText(password);
        tapSeen(root, screen.getString(R.string.confirm));
    }

    /** The value shows at its row's right, level with the row's word. */
    private static void inRow(View root, String label, String value) {
        TextView word = seen(root, label);
        TextView shown = seen((View) word.getParent(), value);
        int[] a = new int[2];
        int[] b = new int[2];
        word.getLocationInWindow(a);
        shown.getLocationInWindow(b);
        assertTrue(label + " / " + value, b[0] > a[0] + word.getWidth() && Math.abs(a[1] - b[1]) < word.getHeight());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        SettingActivity settings = settings("13800000001");
        settings.findViewById(R.id.rly_update).performClick();
        AboutActivity about = next(AboutActivity.class);
        // About shows the version as Version 1.0, while the settings row shows V1.0.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versions)).getText().toString());

        about.findViewById(R.id.tv_check_up).performClick();
        // With no newer version on the server, the check ends in the latest-version toast.
        idleUntil(() -> about.getString(R.string.is_latest_version).equals(ShadowToast.getTextOfLatestToast()));

        // Raising the server's newest version to 1.1 makes the next check open the download in a
        // browser.
        UpgradeArea.state(store()).newestVersion = "1.1";
        about.findViewById(R.id.tv_check_up).performClick();
        Intent[] opened = new Intent[1];
        // Each started activity is taken off the queue into opened[0] until one is a VIEW intent,
        // so any other start along the way is skipped.
        idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        // The download address is the server's URL followed by download/app-1.1.apk, built from
        // the newest version set above.
        assertEquals(StartApp.server().url() + "download/app-1.1.apk", opened[0].getDataString());
    }

    /**
     * Native graphics give real measured sizes and text layout, which the width checks and the
     * picture below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blacklistListsTheBlockedAndUnblocks() {
        Store.User alice = store().findByAccount("13800000001");
        Store.User bob = store().findByAccount("13800000002");
        Store.User carol = store().findByAccount("13800000003");
        Set<Long> blocked = ConcurrentHashMap.newKeySet();
        blocked.add(bob.uid);
        blocked.add(carol.uid);
        // Alice's blacklist is Bob and Carol. The set is concurrent because the server removes
        // from it while the test reads it.
        AccountArea.state(store()).blacklist.put(alice.uid, blocked);

        SettingActivity settings = settings("13800000001");
        tapSeen(settings.getWindow().getDecorView(), settings.getString(R.string.setting_blacklist));
        BlackListManageActivity list = next(BlackListManageActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> shownText(rows, "Bob") != null && shownText(rows, "Carol") != null);
        seen(list.getWindow().getDecorView(), list.getString(R.string.back));
        // each row takes the list's width, its Remove whole
        assertEquals(rows.getWidth(), rowShowing(rows, "Bob").getWidth());
        TextView remove = seen(rowShowing(rows, "Bob"), list.getString(R.string.hall_remove));
        // The Remove text's first line fits inside the view less its padding, so the word is not
        // cut off.
        assertTrue(remove.getLayout().getLineWidth(0) <= remove.getWidth() - remove.getTotalPaddingLeft() - remove.getTotalPaddingRight());
        ScreenSupport.picture("blacklist", list.getWindow().getDecorView());

        tapSeen(rowShowing(rows, "Bob"), list.getString(R.string.hall_remove));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unblock this user?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getString(R.string.remove_from_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        idle(500);
        // The server removed Bob from the very set put in the store, leaving only Carol.
        assertEquals(Set.of(carol.uid), blocked);
        assertNull(shownText(rows, "Bob"));
        assertNotNull(shownText(rows, "Carol"));
    }

    /** An unblock the server refuses leaves the user's row on the list. */
    @Test
    public void aRefusedUnblockKeepsTheRow() {
        Set<Long> blocked = ConcurrentHashMap.newKeySet();
        blocked.add(store().findByAccount("13800000002").uid);
        AccountArea.state(store()).blacklist.put(store().findByAccount("13800000001").uid, blocked);
        StubServer.Handler black = StartApp.server().handler("/user/blackUser");
        // Every unblock is answered with a 500 busy error; the real handler saved in black goes
        // back in finally, so later tests unblock normally.
        StartApp.server().on("/user/blackUser", request -> StubServer.Answer.error(500, "busy"));
        try {
            SettingActivity settings = settings("13800000001");
            settings.findViewById(R.id.rly_black_manager).performClick();
            BlackListManageActivity list = next(BlackListManageActivity.class);
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            idleUntil(() -> shownText(rows, "Bob") != null);
            tapSeen(rowShowing(rows, "Bob"), list.getString(R.string.hall_remove));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> list.getString(R.string.remove_from_blacklist_failure).equals(ShadowToast.getTextOfLatestToast()));
            idle(500);
            assertNotNull(shownText(rows, "Bob"));
        } finally {
            StartApp.server().on("/user/blackUser", black);
        }
    }

    /** The one-user blacklist screen (nothing in the app opens it; tested from the screen itself). */
    @Test
    public void theAddToBlacklistScreenBlocksThenUnblocksItsUser() {
        Store.User bob = store().findByAccount("13800000002");
        Store.User carol = store().findByAccount("13800000003");
        login("13800000002");
        // The screen takes the user to block as the account extra, here Carol's uid as a string,
        // while Bob is signed in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddBlackListActivity.class)
                .putExtra("account", String.valueOf(carol.uid));
        AddBlackListActivity screen = Robolectric.buildActivity(AddBlackListActivity.class, open).setup().get();
        idleUntil(() -> shownText(screen.findViewById(R.id.rl_content), "Carol") != null);
        TextView button = screen.findViewById(R.id.tv_add_black_list);
        assertEquals(screen.getString(R.string.join_blacklist), button.getText().toString());

        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> screen.getString(R.string.join_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        // Blocking puts Carol in Bob's blacklist in the store, and the button switches to its
        // remove text.
        assertEquals(Set.of(carol.uid), AccountArea.state(store()).blacklist.get(bob.uid));
        assertEquals(screen.getString(R.string.remove_blacklist), button.getText().toString());

        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> screen.getString(R.string.remove_blacklist_success).equals(ShadowToast.getTextOfLatestToast()));
        // Unblocking leaves an empty set under Bob's uid, not a removed entry.
        assertEquals(Set.of(), AccountArea.state(store()).blacklist.get(bob.uid));
        assertEquals(screen.getString(R.string.join_blacklist), button.getText().toString());
    }

    @Test
    public void anEmptyBlacklistShowsTheNoDataPage() {
        // No test here puts a blacklist entry for this account, so its list is empty.
        SettingActivity settings = settings("13800000003");
        settings.findViewById(R.id.rly_black_manager).performClick();
        BlackListManageActivity list = next(BlackListManageActivity.class);
        idleUntil(() -> shownText(list.findViewById(R.id.status_layout), list.getString(R.string.no_list_data)) != null);
    }

    @Test
    public void helpRowsOpenTheirPages() {
        SettingActivity settings = settings("13800000002");
        // Rows and pages are parallel arrays: the row at index i must open the page at index i.
        int[] rows = {R.id.rly_help, R.id.rly_contact_us, R.id.tv_community_norms, R.id.rly_content};
        String[] pages = {UriProvider.getHelpPage(), UriProvider.getContactUri(), UriProvider.getCommnunityNorms(),
                UriProvider.getFeedBackUrl()};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            CommonWebViewActivity page = next(CommonWebViewActivity.class);
            String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            // Only the start of the loaded address is compared, so anything added after the page's
            // address still passes.
            assertTrue(loaded, loaded.startsWith(pages[i]));
        }
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        SettingActivity settings = settings("13800000002");
        File cached = new File(settings.getCacheDir(), "image_cache/avatar.jpg");
        cached.getParentFile().mkdirs();
        // A 1024-byte file is written under image_cache in the cache folder, so the clear has
        // something to delete.
        Files.write(cached.toPath(), new byte[1024]);

        settings.findViewById(R.id.rly_clear_cache).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.clear_cache_prompt), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clear runs after the dialog's confirm, and 200 ms of idling are allowed before the
        // file is checked.
        idle(200);
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.cache_clean_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void labSwitchesTheEnvironmentAndSignsOut() {
        // Hal is signed in so the switch can be seen to sign him out: his uid must leave the
        // server's access tokens.
        Store.User hal = store().addUser("971-505550004", "12345678", "Hal", 1);
        SettingActivity settings = settings("505550004");
        settings.findViewById(R.id.rly_lab).performClick();
        LabActivity lab = next(LabActivity.class);
        RadioGroup envs = lab.findViewById(R.id.radioGroup);
        View current = lab.findViewById(envs.getCheckedRadioButtonId());
        // Each radio button's tag is its environment, and the checked one must match the current
        // environment.
        assertEquals(Env.getCurrentEnv(), current.getTag());

        // Takes the second button when the first is current, otherwise the first, so the pick
        // always differs from the current environment.
        View other = envs.getChildAt(current == envs.getChildAt(0) ? 1 : 0);
        other.performClick();
        idleUntil(() -> lab.isFinishing() && !store().accessTokens.containsValue(hal.uid));
        // The app saves the picked environment's code under KEY_ENVIRONMENT.
        assertEquals(((Env.EnvType) other.getTag()).code,
                ShareDataPrefs.getInstance(lab.getApplicationContext()).getInt(Env.KEY_ENVIRONMENT));
    }

    @Test
    public void testRowOpensTheTestPage() {
        SettingActivity settings = settings("13800000002");
        settings.findViewById(R.id.tv_test_dev).performClick();
        TestActivity test = next(TestActivity.class);
        // The test page is checked only by one of its views being present.
        assertNotNull(test.findViewById(R.id.split_png));
    }
}
