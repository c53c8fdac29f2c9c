/*
 * Object values go through save, which writes Gson JSON under a fixed key, and read, which parses
 * it back into the requested class; the saving time, splash picture path, web host name and
 * match-dialog flag are stored as plain preference values instead. Each call fetches the
 * preferences file from BasicConfig's app context, and every write uses apply, so it is committed
 * in the background.
 */
package com.dratavan.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.gson.Gson;

/**
 * What the app keeps across starts: the signed-in account and its ticket, the third-party profile,
 * the gift list, the start configuration and splash, and a few flags; JSON in SharedPreferences.
 */
public final class DemoCache {

    /**
     * Every key below lives in this one private preferences file, so renaming it leaves data
     * already stored unreachable.
     */
    private static final String PREFS = "demo_cache";
    private static final Gson GSON = new Gson();

    private DemoCache() {
    }

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(String key, Object value) {
        // A null value is written as putString(key, null), which the editor treats as removing the
        // key, so a later read returns null.
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        try {
            // JSON that no longer fits the class, for example after a field changes type, throws a
            // RuntimeException from Gson; the caller then gets null as if nothing were cached.
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        save("current_account", accountInfo);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return read("current_account", AccountInfo.class);
    }

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        save("ticket", ticketInfo);
    }

    public static TicketInfo readTicketInfo() {
        return read("ticket", TicketInfo.class);
    }

    public static void saveThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        save("third_user", thirdUserInfo);
    }

    public static void saveGiftList(GiftListInfo giftListInfo) {
        save("gift_list", giftListInfo);
    }

    public static GiftListInfo readGiftList() {
        return read("gift_list", GiftListInfo.class);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        save("init_info", initInfo);
    }

    public static InitInfo readInitInfo() {
        return read("init_info", InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        prefs().edit().putLong("init_info_time", time).apply();
    }

    public static long readInitInfoSavingTime() {
        // Returns 0 when no saving time has ever been stored.
        return prefs().getLong("init_info_time", 0);
    }

    public static void saveSplashInfo(SplashComponent splash) {
        save("splash", splash);
    }

    public static SplashComponent readSplashInfo() {
        return read("splash", SplashComponent.class);
    }

    public static void saveSplashPicture(String path) {
        prefs().edit().putString("splash_picture", path).apply();
    }

    public static String readSplashPicture() {
        // Returns an empty string rather than null when no path was saved, so callers test for
        // emptiness.
        return prefs().getString("splash_picture", "");
    }

    public static void saveWebHostName(String hostName) {
        prefs().edit().putString("web_host_name", hostName).apply();
    }

    /** True until saveFirstMatchDialog has been called once. */
    public static boolean readFirstMatchDialog() {
        return prefs().getBoolean("first_match_dialog", true);
    }

    public static void saveFirstMatchDialog() {
        prefs().edit().putBoolean("first_match_dialog", false).apply();
    }
}
