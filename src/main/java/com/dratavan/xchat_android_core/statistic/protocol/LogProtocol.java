/*
 * Holds the fixed names used in log records. Topic and Event give the string labels for log topics
 * and event types, CommonKey gives the map keys that records share, and LogLevel gives numeric
 * severities from 1 to 5. Each enum keeps its value in a field set by its constructor and returns
 * it through a getter, so callers send that string or number rather than the constant name.
 */
package com.dratavan.xchat_android_core.statistic.protocol;

public class LogProtocol {
    /**
     * getName returns the label stored with each topic, for example "IMLog" for TOPIC_IM_LOG, and
     * not the Java constant name.
     */
    public enum Topic {
        TOPIC_SYSTEM_LOG("SystemLog"),
        TOPIC_IM_LOG("IMLog"),
        TOPIC_AUDIO_LOG("AudioLog"),
        TOPIC_SOCIALIZATION_LOG("SocializationLog"),
        TOPIC_OTHER_SDK_LOG("OtherSDKLog"),
        TOPIC_BUSINESS_LOG("BusinessLog"),
        TOPIC_MONSTER_LOG("MonsterLog"),
        TOPIC_USER_INFO_CHANGE_LOG("UserInfoChangeLog"),
        TOPIC_GOOGLE_PAY_LOG("GooglePayLog"),
        JSON_ERROR("JsonError");
        private String name;

        Topic(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Event labels mix naming styles, such as "ImLogin", "Gift_P2P" and "pay_result_process_new",
     * so the getName value must be used exactly as written.
     */
    public enum Event {
        // System表
        //从设备获取
        EVENT_APNS("APNs"),
        EVENT_LINK_ME("LinkMe"),
        EVENT_MEMORY_WARNING("MemoryWarning"),
        EVENT_NULL_CRASH("NullCrash"),
        //IM 表
        EVENT_IM_LOGIN("ImLogin"),
        EVENT_IM_FRIEND("ImFriend"),
        EVENT_IM_MESSAGE("ImMessage"),
        EVENT_IM_CHANNEL("ImChannel"),
        EVENT_IM_KICK("ImKick"),
        EVENT_IM_KICKED("ImKicked"),
        EVENT_IM_UNKNOWN("ImUnknown"),
        //Audio 表
        EVENT_AUDIO_SDK("AudioSDK"),
        EVENT_AUDIO_CHANNEL("AudioChannel"),
        //Socialization 表
        EVENT_SHARE("Share"),
        //数据库表：
        EVENT_REALM("Realm"),
        EVENT_WCDB("WCDB"),
        // 其他SDK,不好归类的，
        EVENT_NUMBER_GAME_CHANNEL("numberGame_channel"),
        //Business表
        EVENT_GIFT_P2P("Gift_P2P"),
        EVENT_GIFT_CHANNEL("Gift_channel"),
        EVENT_PURSE("Purse"),
        EVENT_NOBLE("Noble"),
        EVENT_REGISTER("Register"),
        EVENT_LOGIN("Login"),
        EVENT_VERIFY_CODE("VerifyCode"),
        EVENT_FILL_USER_DATA("FillUserData"),
        //Monster 表
        EVENT_MONSTER_WILL_APPEAR("Monster_willAppear"),
        EVENT_MONSTER_GAME_RESULT("Monster_gameResult"),
        EVENT_MONSTER_ONGOING_MONSTER("Monster_onGoingMonster"),
        //房间
        EVENT_ROOM_GET("room_get"),
        //支付
        EVENT_PAY_INIT("pay_init"),
        EVENT_PAY_RESULT("pay_result"),
        EVENT_PAY_SERVICE("pay_result_service"),
        EVENT_PAY_PROCESS("pay_result_process"),
        EVENT_PAY_CONSUME("pay_result_consume"),
        EVENT_PAY_PROCESS_NEW("pay_result_process_new"),
        //修改用户信息
        EVENT_USER_INFO_CHANGE_PROCESS("UserInfoChange_process"),
        EVENT_USER_INFO_CHANGE_SERVICE("UserInfoChange_service"),
        // 解析json错误
        EVENT_JSON_SYSTEM_MSG("SystemMsgJsonError");

        private String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * These names are map keys, not values. StatisticManager.sendAliyunLog looks up KEY_TOPIC's
     * "__topic__" in a wrapper's content map to print the topic.
     */
    public enum CommonKey {
        KEY_LOG_LEVEL("LogLevel"),
        KEY_IP("ip"),
        KEY_DEVICE_ID("device_id"),
        KEY_PHONE_MODEL("model"),
        KEY_OS("OS"),
        KEY_OS_VERSION("OSVersion"),
        KEY_APP_VERSION("AppVersion"),
        KEY_TOPIC("__topic__"),
        KEY_EVENT_ID("event_id"),
        KEY_ERROR("error"),
        KEY_SUCCESS("success"),
        KEY_UID("uid"),
        KEY_ROOM_ID("room_id"),
        /**
         * KEY_HANDLE_UID uses camel case, unlike the snake-case keys such as room_id and device_id
         * above it.
         */
        KEY_HANDLE_UID("handleUid");

        private String name;

        CommonKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Levels rise with severity, from LEVEL_VERBOSE at 1 to LEVEL_ERROR at 5, so comparing
     * getLevel values ranks two levels.
     */
    public enum LogLevel {
        LEVEL_VERBOSE(1),
        LEVEL_DEBUG(2),
        LEVEL_INFO(3),
        LEVEL_WARN(4),
        LEVEL_ERROR(5);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            // Returns the number passed to the constructor, not the ordinal. For LEVEL_INFO that
            // is 3, while its ordinal is 2.
            return level;
        }
    }
}
