/*
 * Holds app-wide constant values shared by other code: payment channel keys, the default country,
 * storage and bundle key strings, remote asset addresses, timing periods, relative storage
 * directory paths, paging sizes, page-type codes and parallel colour and drawable arrays for room
 * items. Every member is static and read directly, with no instance needed. Three longs
 * (KICK_OUT_PERIOD, PK_PUSH_TIME, NOTIFICATION_EFFECTIVE_TIME) are not final, so code can reassign
 * them at runtime and the change applies to all later readers. The nested questionType class
 * groups the feedback category codes.
 */
package com.dratavan.xchat_android_core;

import java.io.File;

public class Constants {

    /**
     * Channel names that callers compare against or send; the values are plain lowercase
     * identifiers.
     */
    public static final String CHARGE_GOOGLE_PAY = "google_pay";
    public static final String CHARGE_ALIPAY = "alipay";
    public static final String CHARGE_WX = "wx";

    /**
     * Dial code and country name that go together as the default pair; the code is digits only,
     * with no leading plus sign.
     */
    public static final String DEFAULT_COUNTRY_CODE = "971";
    public static final String DEFAULT_COUNTRY_NAME = "Arab Emirates";

    /**
     * These hold key names for the phone login's country name, country code and phone name, not
     * the data itself.
     */
    public static final String LOGIN_COUNTRY_NAME = "phoneLogin_conName";
    public static final String LOGIN_COUNTRY_CODE = "phoneLogin_conNum";
    public static final String LOGIN_PHONE_NAME = "phoneLogin_Name";

    public static final String NEW_USER_ICON = "https://img.static.example/newUserIcon.png";

    public static final String MATCHING_SVGA = "https://img.media.example/matching.svga";
    public static final String USER_MATCHING_SVGA = "https://img.media.example/start_match.svga";

    /**
     * 默认踢人时长
     */
    public static long KICK_OUT_PERIOD = 300000;
    /**
     * Has the same default value as KICK_OUT_PERIOD and, like it, is not final, so it can be
     * changed at runtime.
     */
    public static long PK_PUSH_TIME = 300000;

    /**
     * Key strings; the list key mixes letter case, so any lookup must use this constant rather
     * than a retyped string.
     */
    public static final String KICK_OUT_INTERVAL = "kick_out_interval";
    public static final String KICK_OUT_LIST = "kicK_out_list";

    /**
     * Not final, so it can be reassigned at runtime like the two periods above.
     */
    public static long NOTIFICATION_EFFECTIVE_TIME = 10000;
    /**
     * 亲密度房barID
     */
    public static final int DRAGON_BAR_ID = 40;

    /**
     * Each directory is a relative path under the same root as SELNEREX_DIR_NAME, for example
     * "com.dratavan.allo/config" where the separator is "/". The root is spelled out in each path,
     * so changing SELNEREX_DIR_NAME alone does not move these directories.
     */
    public static final String CONFIG_DIR =  "com.dratavan.allo" + File.separator + "config";

    /**
     * Built the same way as CONFIG_DIR; on a "/" platform this gives "com.dratavan.allo/logs".
     */
    public static final String LOG_DIR = "com.dratavan.allo" + File.separator + "logs";

    public static final String VOICE_DIR = "com.dratavan.allo" + File.separator + "voice";

    public static final String CACHE_DIR = "com.dratavan.allo" + File.separator + "cache";

    public static final String HTTP_CACHE_DIR = "com.dratavan.allo" + File.separator + "http";

    public static final String IMAGE_CACHE_DIR = "com.dratavan.allo" + File.separator + "image";

    /**
     * Equals the HTTP success status code 200.
     */
    public static final int RESULT_OK = 200;
    /**
     * Root name that the directory paths above spell out again; keep them in step when changing
     * either.
     */
    public static final String SELNEREX_DIR_NAME = "com.dratavan.allo";

    public static final String KEY_ROOM_IS_SHOW_ONLINE = "is_show_online";

    /**
     * Bundle值
     */
    public static final String IS_SEND = "isSend";

    /**
     * 房主
     */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    /**
     * 观众
     */
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int DEBUG_MAX_UID = 100000;


    public static final String ROOM_TYPE = "ROOM_TYPE";
    /**
     * 房间UID
     */
    public static final String ROOM_UID = "ROOM_UID";

    /**
     * Key names for the mic position, mic user id and gender fields.
     */
    public static final String ROOM_UPDATE_KEY_POSTION = "micPosition";
    public static final String ROOM_UPDATE_KEY_UID = "micUid";
    public static final String ROOM_UPDATE_KEY_GENDER = "gender";

    public static final String SHOW_PWD_DIALOG = "SHOW_PWD_DIALOG";
    public static final String SHOW_CAR_GUIDE = "show_car_guide";

    /**
     * Five text colours, and roomItemTipColor below has five drawables, so one index from 0 to 4
     * selects from either array.
     */
    public static final String[] roomItemTipTextColor = {
            "#ff84af",
            "#0BC6C6",
            "#FFB300",
            "#9E8AF7",
            "#6588D6"};

    public static final int[] roomItemTipColor = new int[]{
            R.drawable.bg_room_item_tip_color_ff84af,
            R.drawable.bg_room_item_tip_color_0bc6c6,
            R.drawable.bg_room_item_tip_color_ffb300,
            R.drawable.bg_room_item_tip_color_9e8af7,
            R.drawable.bg_room_item_tip_color_6588f6,};
    /**
     * Six entries, so valid indexes run 0 to 5, unlike the five-entry tip arrays above.
     */
    public static final int[] roomRecommendBackground = {
            R.drawable.bg_home_recommend_11,
            R.drawable.bg_home_recommend_12,
            R.drawable.bg_home_recommend_13,
            R.drawable.bg_home_recommend_14,
            R.drawable.bg_home_recommend_15,
            R.drawable.bg_home_recommend_16,
    };


    public static final String EXT_DATA1 = "data1";
    public static final String EXT_DATA = "data";


    /**
     * Paging counts from 1; popular lists start one page later, at 2.
     */
    public static final int PAGE_START = 1;

    public static final int PAGE_SIZE = 20;
    public static final int POPULAR_PAGE_START = 2;
    public static final int PAGE_HOME_HOT_SIZE = 12;

    public static final int BILL_PAGE_SIZE = 50;

    /**
     * These codes are unique only within their group: 100 and 101 also appear as
     * FAN_MAIN_PAGE_TYPE and FAN_NO_MAIN_PAGE_TYPE.
     */
    public static final int PAGE_TYPE_AV_ROOM_ACTIVITY = 100;
    public static final int PAGE_TYPE_USER_INFO_ACTIVITY = 101;
    public static final int PAGE_TYPE_MAIN_FRAGMENT = 102;

    public static final int FAN_MAIN_PAGE_TYPE = 100;
    public static final int FAN_NO_MAIN_PAGE_TYPE = 101;

    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_ROOM_INFO = "key_room_info";
    public static final String KEY_CHAT_ROOM_INFO_MIC = "micQueue";
    public static final String KEY_CHAT_ROOM_INFO_ROOM = "roomInfo";
    public static final String KEY_MAIN_POSITION = "key_main_position";
    public static final String KEY_MAIN_TAB_LIST = "main_tab_list";

    public static final String KEY_HOME_LIST = "key_home_list";
    public static final String KEY_HOME_HOT_LIST = "key_home_hot_list";
    public static final String KEY_HOME_NO_HOT_LIST = "key_home_no_hot_list";
    public static final String KEY_PAGE_TYPE = "page_type";
    public static final String KEY_POSITION = "position";
    public static final String TOP_TITLE = "top_title";
    public static final String HOME_TAB_INFO = "home_tab_info";
    /**
     * Holds the Unicode left-to-right mark, an invisible character that sets text direction.
     */
    public static final String U200E = "\u200e";

    /**
     * Feedback category codes, numbered 1 to 5.
     */
    public static final class questionType {
        //用户反馈分类
        public static final int TYPE_BUG = 1;       //bug
        public static final int TYPE_ADVICE = 2;    //功能建议
        public static final int TYPE_RECHARGE = 3;  //充值问题
        public static final int TYPE_OTHER = 4;     //其他
        public static final int TYPE_APP_UPLOAD = 5; //应用上架
    }
}
