/*
 * Resolves a user's noble rank data (level, display name, badges, banners, opening effects and
 * permission flags) from NobleDataManager's per-level config and rights, from UserInfo, or from a
 * chat message's sender and attachment, and loads the resulting images into Fresco views. Resource
 * strings are classified by getResourceType into local file names, http URLs, "#RRGGBB" colors,
 * ".svga" animations and bubble names. That classification decides how getLocalResourcePath,
 * getDrawable, getColor and loadResource treat a string. Headwear can go through Glide, where the
 * bitmap is split into frames and looped; other images go through Fresco controllers, and view
 * tags keep late results for an old URL from landing on a reused view. Debug builds can fill users
 * with random mock noble data built from the same config.
 */
package com.dratavan.xchat_android_core.noble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.im.custom.bean.Attachment;
import com.dratavan.xchat_android_core.module_im.bean.attachment.NotificationAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageSplitter;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class NobleUtil {

    /**
     * 开场特效是否为 svga 动画
     *
     * @param level
     */
    public static boolean needShowSvgaOpenEffect(int level) {
        // A level with no config counts as having no svga effect.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return false;
        }
        List<String> openEffectList = nobleConfig.getOpenEffect();
        if (CollectionUtils2.isEmpty(openEffectList)) {
            return false;
        }
        // Only the first configured effect decides, and the suffix check ignores case, so
        // "open.SVGA" also matches.
        String openEffect = openEffectList.get(0);
        return openEffect.toLowerCase().endsWith(".svga");
    }

    /**
     * 踢人权限
     *
     * @param level 判断字段：prevent
     * @return true 可以被踢
     */
    public static boolean canKickMicroOrNot(String level) {
        // An empty level string means the user holds no noble rank, so kicking is allowed; a
        // non-numeric string makes Integer.valueOf throw NumberFormatException, which is not
        // caught here.
        if (TextUtils.isEmpty(level)) {
            return true;
        }

        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(level));
        if (nobleRight == null) {
            return true;
        }
        // The prevent flag inverts into the result: a rank whose right has prevent set returns
        // false, meaning it cannot be kicked off the mic.
        return !nobleRight.isPrevent();
    }
    /**
     * Same rule as the string overload for an already-parsed level; a level without a NobleRight
     * entry is kickable.
     */
    public static boolean canKickMicroOrNot(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return true;
        }
        return !nobleRight.isPrevent();
    }

    /**
     * 踢出房间，或拉黑权限, 大于等于6都不能被踢出房间或者黑名单
     *
     * @param level
     */
    public static boolean canKickOutRoomOrBlock(int level) {
        // Plain threshold with no config lookup: level 5 returns true, while level 6 and above
        // return false.
        return level < 6;
    }

    /**
     * 踢出房间，或拉黑权限
     */
    public static boolean canKickOutRoomOrBlock(UserInfo userInfo) {
        if (userInfo == null || userInfo.getNobleInfo() == null) {
            // 如果userInfo 信息还没有获得，永远返回允许踢出或拉黑权限
            return true;
        } else {
            return canKickOutRoomOrBlock(userInfo.getNobleInfo().getLevel());
        }
    }

    /**
     * 连续进入房间闪现
     *
     * @param level
     * @return true 可以闪现
     */
    public static boolean canShowEnterRoomWelcome(int level) {
        // Zero and negative levels are treated as having no noble rank and never get the entry
        // welcome.
        if (level <= 0) {
            return false;
        }

        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return false;
        }
        return nobleRight.isEnterNotice();
    }

    /**
     * The message must be non-null; a null sender or missing level object yields null rather than
     * an empty string.
     */
    public static String getExperLevelUrl(IMMessage message) {
        UserInfo senderInfo = message.getSenderInfo();
        if (senderInfo != null && senderInfo.getUserLevelVo() != null) {
            return senderInfo.getUserLevelVo().getExperUrl();
        }
        return null;
    }

    /**
     * Returns the sender's badge list as stored on the sender, or null when the message or its
     * sender is missing.
     */
    public static List<BadgeWear> getBadges(String request, IMMessage message) {
        if (message == null) {
            return null;
        }

        UserInfo senderInfo = message.getSenderInfo();
        if (senderInfo == null) {
            return null;
        }

        return senderInfo.getBadgeUserVo();
    }

    public static String getCarName(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }

        BaseDecoration carInfo = userInfo.getCarInfo();

        if (carInfo == null) {
            return null;
        }

        return carInfo.getName();
    }

    /**
     * Notification messages carry their own user info, which is preferred; the sender info is the
     * fallback when the attachment has none.
     */
    public static String getCarName(IMMessage message) {
        if (message == null) {
            return null;
        }
        UserInfo userInfo = null;
        if (message.getAttachment() instanceof NotificationAttachment) {
            userInfo = ((NotificationAttachment) message.getAttachment()).getUserInfo();
        }
        if (userInfo == null) {
            userInfo = message.getSenderInfo();
        }
        if (userInfo == null) {
            return null;
        }
        return getCarName(userInfo);
    }

    public static boolean getIsNewUser(IMMessage message) {
        if (message == null) {
            return false;
        }

        UserInfo senderInfo = message.getSenderInfo();
        if (senderInfo == null) {
            return false;
        }

        return senderInfo.isNewUser();
    }

    public static boolean getIsOfficial(IMMessage message) {
        if (message == null) {
            return false;
        }

        UserInfo senderInfo = message.getSenderInfo();
        if (senderInfo == null) {
            return false;
        }

        return senderInfo.isOfficial();
    }

    /**
     * userInfo ，如 experUrl：经验值图标url 字段名，timeUrl：在线时长图标url字段名，charmUrl：魅力图标url字段名
     *
     * @param fieldName
     * @param userInfo
     */
    public static String getLevel(String fieldName, UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        if (userInfo.getUserLevelVo() == null) {
            return "";
        }
        // The three accepted keys map to the experience, online-time and charm icon URLs; any
        // other key returns an empty string.
        if (Objects.equals("experUrl", fieldName)) {
            return userInfo.getUserLevelVo().getExperUrl();
        } else if (Objects.equals("timeUrl", fieldName)) {
            return userInfo.getUserLevelVo().getLevelOnlineUrl();
        } else if (Objects.equals("charmUrl", fieldName)) {
            return userInfo.getUserLevelVo().getCharmUrl();
        }

        return "";
    }

    /**
     * 根据 msg 拿到贵族等级，
     *
     * @param message
     */
    public static String getNobleLevel(IMMessage message) {
        // The result is always a decimal string, with "0" as the default when no source yields a
        // level.
        if (message == null) {
            return "0";
        }
        UserInfo senderInfo = message.getSenderInfo();

        String nobleLevel = "0";
        if (senderInfo == null) {
            // With no sender info, the level comes first from the attachment's own noble info,
            // then from the attachment data parsed as JSON into an Attachment whose sender carries
            // noble users.
            if (message.getAttachment() != null &&
                    message.getAttachment().getNobleInfo() != null) {
                // Concatenating with "" turns the int level into text, for example 5 becomes "5".
                nobleLevel = message.getAttachment().getNobleInfo().getLevel() + "";
            } else {
                if (message.getAttachment() != null && message.getAttachment().getData() != null){
                    Attachment attachment = JsonParser.parseJsonObject(message.getAttachment().getData().toString(),Attachment.class);
                   if (attachment != null &&  attachment.getSenderInfo() != null) {
                       if (attachment.getSenderInfo().getNobleUsers() != null) {
                           nobleLevel  = attachment.getSenderInfo().getNobleUsers().getLevel() + "";
                       }
                   }
                }
            }

        } else {
            // When sender info exists, the attachment is not consulted at all, even if the sender
            // has no noble info and the level stays "0".
            if (senderInfo.getNobleInfo() != null) {
                nobleLevel = senderInfo.getNobleInfo().getLevel() + "";
            }
        }
        return nobleLevel;
    }

    /**
     * 根据 msg 拿到发送者的贵族徽章
     *
     * @param message
     */
    public static String getResource(IMMessage message) {
        if (message == null) {
            return null;
        }
        UserInfo senderInfo = message.getSenderInfo();
        if (senderInfo == null) {
            return null;
        }
        NobleInfo nobleInfo = senderInfo.getNobleInfo();
        if (nobleInfo == null) {
            return null;
        }
        // This returns the badge stored on the sender's noble info, not the badge from the level
        // config.
        return nobleInfo.getBadge();
    }

    /**
     * 根据 userInfo 拿到贵族等级，一般用于传入成员
     *
     * @param userInfo
     */
    public static String getLevel(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        if (userInfo.getNobleInfo() == null) {
            return "";
        }
        // Unlike getNobleLevel, a missing noble info gives "" here rather than "0"; hasRightToDo
        // relies on this to deny access.
        return String.valueOf(userInfo.getNobleInfo().getLevel());
    }

    /**
     * Looks up the level's config and picks its large badge; a missing config gives "".
     */
    public static String getBadgeByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return "";
        }
        return getBiggerBadge(nobleConfig.getBadge(), level);
    }

    /**
     * Levels 1 through 7 read the second entry, so their badge list needs at least two elements;
     * every other level reads the first.
     */
    private static String getBiggerBadge(List<String> badge, int level) {
        if (CollectionUtils2.isEmpty(badge)) {
            return "";
        }
        switch (level) {
            case 1:
                return badge.get(1);
            case 2:
                return badge.get(1);
            case 3:
                return badge.get(1);
            case 4:
                return badge.get(1);
            case 5:
                return badge.get(1);
            case 6:
                return badge.get(1);
            case 7:
                return badge.get(1);
            default:
                return badge.get(0);
        }
    }

    /**
     * Same lookup as getBadgeByLevel, but it picks the small badge entry.
     */
    public static String getSmallBadgeByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return "";
        }
        return getSmallBadge(nobleConfig.getBadge(), level);
    }

    /**
     * Every branch, including the default, returns the first entry, so the small badge never
     * depends on the level.
     */
    private static String getSmallBadge(List<String> badge, int level) {
        if (CollectionUtils2.isEmpty(badge)) {
            return "";
        }
        switch (level) {
            case 1:
                return badge.get(0);
            case 2:
                return badge.get(0);
            case 3:
                return badge.get(0);
            case 4:
                return badge.get(0);
            case 5:
                return badge.get(0);
            case 6:
                return badge.get(0);
            case 7:
                return badge.get(0);
            default:
                return badge.get(0);
        }
    }

    /**
     * 根据等级获取第一个 banner
     *
     * @param level
     */
    public static String getBannerByLevel(int level) {
        // Only the first configured banner is used; a missing config or an empty list falls
        // through to "".
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig != null) {
            List<String> banner = nobleConfig.getBanner();
            if (!CollectionUtils2.isEmpty(banner)) {
                return banner.get(0);
            }
        }

        return "";
    }

    /**
     * Returns the first configured opening effect, with null rather than "" when there is no
     * config or no effect.
     */
    public static String getOpenEffectByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return null;
        }
        List<String> openEffectList = nobleConfig.getOpenEffect();
        if (CollectionUtils2.isEmpty(openEffectList)) {
            return null;
        }
        return openEffectList.get(0);
    }

    /**
     * 根据等级获取贵族名字，如"男爵"等
     *
     * @param level
     */
    public static String getNobleName(int level) {
        // A NobleRight must exist for the level even though the localized array normally supplies
        // the name.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return "";
        }
        String[] nobleNameStrings = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.noble_names);
        String result = nobleRight.getName();
        // The array is indexed by level minus one, so level 1 reads entry 0; an index outside the
        // array is caught and the name from NobleRight is kept.
        try {
            result = nobleNameStrings[level - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据等级获取贵族名字，等级为字符串
     *
     * @param level
     */
    public static String getNobleName(String level) {
        if (TextUtils.isEmpty(level)) {
            return "";
        }
        // Integer.valueOf runs outside the try block, so a non-numeric level throws instead of
        // falling back to the right's name.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(level));
        if (nobleRight == null) {
            return "";
        }
        String[] nobleNameStrings = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.noble_names);
        String result = nobleRight.getName();
        try {
            // Parsed a second time here; an out-of-range index is caught and keeps
            // nobleRight.getName().
            result = nobleNameStrings[Integer.valueOf(level) - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据level, 统计值大于0的 byte 权限字段个数
     *
     * @param level
     */
    public static int getNobleRightItemCounts(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return 0;
        }
        int count = 0;
        // Reflection walks every declared field of NobleRight and counts byte-valued fields
        // greater than zero; boolean and other fields are skipped.
        Field[] fields = NobleRight.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // Field.get boxes a primitive byte into Byte, so the Byte.class check is the one
                // that matches; a field holding null makes getClass throw, and the catch then
                // turns the whole count into 0.
                Class<?> clazz = field.get(nobleRight).getClass();
                if (clazz.equals(byte.class) ||
                        clazz.equals(Byte.class)) {
                    Byte value = (Byte) field.get(nobleRight);
                    if (value > 0) {
                        count++;
                    }
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 对于某项功能，有没有权限
     *
     * @param typeName， halo 麦上光圈
     *                  headwear 麦上装扮
     *                  badge, 个人徽章，房间徽章，屏幕徽章, true为有权限，false为没有权限
     *                  bubble 聊天气泡
     *                  enterHide 用户进房间是否隐身  boolean
     * @param userInfo
     */
    private static boolean hasRightToDo(String typeName, UserInfo userInfo) {
        // Guards the UserInfo overload: an empty type, a null user or a user without noble info is
        // denied before any rights lookup.
        if (TextUtils.isEmpty(typeName)) {
            return false;
        }
        if (userInfo == null) {
            return false;
        }
        // getLevel returns "" for users without noble info, and a parsed level of 0 is treated as
        // no rank.
        int level = IntUtils.parseInt(getLevel(userInfo));
        if (level == 0) {
            return false;
        }

        return hasRightToDo(typeName, level);
    }

    /**
     * 根据 level 和 typeName， 判断有没有权限
     *
     * @param typeName
     * @param level
     */
    private static boolean hasRightToDo(String typeName, int level) {
        // Non-positive levels and empty type names are denied, as is a level that has no
        // NobleRight entry.
        if (level <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(typeName)) {
            return false;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return false;
        }
        // Starts as granted, so "enterHide", "cardbg", "zonebg", "recommend" and any unknown type
        // are allowed for every level that has a NobleRight.
        boolean result = true;
        switch (typeName) {
            // "level" is granted without reading any flag.
            case "level":
                return true;
            case "enterHide":
                break;
            case "headwear":
                // Each listed type maps to one flag; for example "headwear" at a level whose right
                // has micDecorate false returns false.
                result = nobleRight.isMicDecorate();
                break;
            case "cardbg":
            case "zonebg":
                break;
            case "banner":// 登场特效
                result = nobleRight.isEnterNotice();
                break;
            case "open_effect":
                result = nobleRight.isOpenEffect();
                break;
            case "halo":
                result = nobleRight.isMicHalo();
                break;
            case "badge":
                // The badge right is granted if any one of the user, room or screen medal flags is
                // set.
                result = nobleRight.isUserMedal() || nobleRight.isRoomMedal() || nobleRight.isScreenMedal();
                break;
            case "bubble":
                result = nobleRight.isChatBubble();
                break;
            case "recommend":

                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 将 src 拼装成本地文件路径
     *
     * @return 是个文件地址， 传给 fresco 需要注意
     */
    public static String getLocalResourcePath(String src) {
        // Both the resource directory and src must be non-empty, otherwise the result is "".
        String resourcesPath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcesPath) || TextUtils.isEmpty(src)) {
            return "";
        }

        // Only type 1 (a plain local name) produces a path; URLs, colors, svga animations and
        // bubble names all return "".
        int type = getResourceType(src);

        String path = "";
        switch (type) {
            case 1:// 本地图片
                // The local name gets the resource directory prepended and ".png" appended, for
                // example "headwear_4" becomes "<resourcesPath>/headwear_4.png".
                path = resourcesPath + File.separator + src + ".png";
                break;
            case 2:// 网络图片
                break;
            case 3:// 简单色值
                break;
            case 4:// 动画
                break;
            case 5:
                break;
            default:

                break;
        }

        return path;
    }

    /**
     * 将 src 解码成 Drawable，本地图片拼装成文件路径
     *
     * @param context
     * @param src
     */
    public static Drawable getDrawable(Context context, String src) {
        String resourcesPath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcesPath) || TextUtils.isEmpty(src)) {
            return null;
        }

        // Network sources keep src unchanged as the path, local names are expanded to a ".png"
        // file in the resource directory, and every other type gets an empty path.
        int type = getResourceType(src);

        String path = src;
        if (type != 2) {
            if (type == 1) {
                path = resourcesPath + File.separator + src + ".png";
            } else {
                path = "";
            }
        }
        // decodeFile returns null for an empty path or an unreadable file; the BitmapDrawable is
        // still created, but it wraps no bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 从本地数据中， 获取展示内容
     *
     * @param typeName  get userInfo value from nobleInfo， like ："headwear"，
     *                  "cardbg", "zonebg"， "open_effect"，"banner"，"halo"，
     *                  "badge"，"bubble"， "enterHide"，
     * @param userInfo
     */
    public static Object getResource(String typeName,
                                     UserInfo userInfo) {

        // The permission check comes first, so a user lacking the right for this type gets "" even
        // when the noble info holds a value.
        if (!hasRightToDo(typeName, userInfo)) {
            return "";
        }

        if (userInfo == null) {
            return "";
        }
        if (userInfo.getNobleInfo() == null) {
            return "";
        }

        // Level, badge and enterHide come back as strings; the remaining types return the noble
        // info values as they are stored.
        if (Objects.equals("level", typeName)) {
            return String.valueOf(userInfo.getNobleInfo().getLevel());
        } else if (Objects.equals("badge", typeName)) {
            return String.valueOf(userInfo.getNobleInfo().getBadge());
        } else if (Objects.equals("enterHide", typeName)) {
            return String.valueOf(userInfo.getNobleInfo().getEnterHide());
        } else if (Objects.equals("headwear", typeName)) {
            return userInfo.getNobleInfo().getHeadWear();
        } else if (Objects.equals("cardbg", typeName)) {
            return userInfo.getNobleInfo().getCardBg();
        } else if (Objects.equals("zonebg", typeName)) {
            return userInfo.getNobleInfo().getZoneBg();
        } else if (Objects.equals("open_effect", typeName)) {
            return userInfo.getNobleInfo().getOpenEffect();
        } else if (Objects.equals("banner", typeName)) {
            return userInfo.getNobleInfo().getBanner();
        } else if (Objects.equals("bubble", typeName)) {
            return userInfo.getNobleInfo().getBubble();
        } else if (Objects.equals("halo", typeName)) {
            return userInfo.getNobleInfo().getHalo();
        } else if (Objects.equals("recommend", typeName)) {

        }
        // "recommend" and any unmatched type end here with an empty string.
        return "";
    }

    /**
     * @param src
     * @return -1：类型不确定 1：本地图片 2：网络图片 3：简单色值 4：动画 5：气泡
     */
    public static int getResourceType(String src) {
        // The order of checks matters: ".svga" is tested before "http", so a URL ending in .svga
        // is typed 4, not 2.
        if (TextUtils.isEmpty(src)) {
            return -1;
        } else if (src.toLowerCase().endsWith(".svga")) {
            return 4;
        } else if (src.toLowerCase().startsWith("http")) {
            // "#768BFF" gives 3, "bubble_1.9" gives 5, and anything else that is non-empty, such
            // as "headwear_4", gives 1.
            return 2;
        } else if (src.startsWith("#")) {
            return 3;
        } else if (src.toLowerCase().startsWith("bubble")) {
            return 5;
        }
        return 1;
    }

    /**
     * 将 src 转成 color
     *
     * @param src 色值 如 #768BFF
     */
    public static int getColor(String src) {
        // Opaque white is the result for empty input and for any src that is not a "#" color.
        int res = Color.argb(255, 255, 255, 255);
        if (TextUtils.isEmpty(src)) {
            return res;
        }
        if (getResourceType(src) == 3) {
            Integer a = 255;
            Integer r = a;
            Integer g = a;
            Integer b = a;
            // Each pair of hex digits is parsed in turn; for "#768BFF" this gives r=118, g=139,
            // b=255.
            try {
                r = Integer.valueOf(src.substring(1, 3), 16);
                g = Integer.valueOf(src.substring(3, 5), 16);
                // If src is too short, the failing substring throws, which is caught, and any
                // component not yet parsed stays 255: "#12" gives r=18, g=255, b=255.
                b = Integer.valueOf(src.substring(5, 7), 16);
            } catch (Exception e) {
                e.printStackTrace();

            }

            res = Color.argb(255, r, g, b);
        }

        return res;
    }

    /**
     * Non-debug builds return 0, which is fully transparent as an ARGB color; debug builds pick
     * one of four fixed colors through getColor.
     */
    public static int getRandomColor() {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return 0;
        }
        String[] colorStrings = new String[]{"#767BFC", "#9E64F9", "#E43B57", "#FF9622"};
        Random random = new Random();
        int index = random.nextInt(colorStrings.length);
        return getColor(colorStrings[index]);
    }

    public static String getRandomBubble() {
        // Each candidate starts with "bubble", so getResourceType classifies the result as type 5.
        String[] bubbles = {"bubble_1.9", "bubble_2.9", "bubble_3.9", "bubble_4.9"};
        Random random = new Random();
        int index = random.nextInt(bubbles.length);
        return bubbles[index];
    }

    /**
     * Picks a uniformly random entry; a null or empty list gives "".
     */
    private static String getRandomNobleResource(List<String> dataList) {
        if (CollectionUtils2.isEmpty(dataList)) {
            return "";
        }
        Random random = new Random();
        int index = random.nextInt(dataList.size());
        return dataList.get(index);
    }

    /**
     * 用配置补全 userInfo 中贵族信息缺失的 banner 和开场特效
     *
     * @param userInfo
     */
    public static UserInfo setCompletedNobleInfo(UserInfo userInfo) {
        // userInfo must be non-null because it is dereferenced at once; a user without noble
        // users, or with a level that has no config, is returned untouched.
        if (userInfo.getNobleUsers() == null) {
            return userInfo;
        }
        NobleInfo nobleUsers = userInfo.getNobleUsers();
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(nobleUsers.getLevel());
        if (nobleConfig == null) {
            return userInfo;
        }
        // Only blank fields are filled, each with the first entry of the matching config list;
        // values already present are kept.
        if (TextUtils.isEmpty(nobleUsers.getBanner())) {
            List<String> banner = nobleConfig.getBanner();
            if (!CollectionUtils2.isEmpty(banner)) {
                nobleUsers.setBanner(banner.get(0));
            }
        }
        if (TextUtils.isEmpty(nobleUsers.getOpenEffect())) {
            List<String> openEffectList = nobleConfig.getOpenEffect();
            if (!CollectionUtils2.isEmpty(openEffectList)) {
                nobleUsers.setOpenEffect(openEffectList.get(0));
            }
        }
        // The completed object is stored through setNobleInfo, and the same UserInfo instance is
        // returned after the in-place changes.
        userInfo.setNobleInfo(nobleUsers);
        return userInfo;
    }

    /**
     * Debug-only; the noble data goes onto a new UserInfo built from info, so the caller's object
     * does not receive this NobleInfo.
     */
    private static UserInfo setMockNobleInfo(UserInfo info, int level) {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return info;
        }
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return info;
        }

        UserInfo dest = new UserInfo(info);
        NobleInfo nobleInfo = new NobleInfo();

        nobleInfo.setLevel(level);
        nobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), level));
        nobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        nobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        // Both the opening effect and the banner are drawn from the config's banner list, and each
        // draw is independent, so the two can differ.
        nobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        nobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        nobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));

        dest.setNobleInfo(nobleInfo);

        return dest;
    }

    /**
     * 随机设置 userInfo的nobleInfo 假数据
     *
     * @param value
     */
    public static UserInfo setRandomMockNobleInfo(UserInfo value) {
        // nextInt(count + 1) draws from 0 to count inclusive, for example 0 through 7 when the
        // manager reports 7 ranks; a drawn level without config leaves the value unchanged.
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return value;
        }
        int level = NobleDataManager.get().getNobleCounts();
        Random random = new Random();
        int index = random.nextInt(level + 1);

        return setMockNobleInfo(value, index);
    }

    public static NobleInfo getMockNobleInfo() {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return null;
        }
        // Fixed sample values are set first, so the result is still a complete noble info when the
        // random level has no config.
        NobleInfo nobleInfo = new NobleInfo();
        nobleInfo.setLevel(7);
        nobleInfo.setBadge("badge_13");
        nobleInfo.setCardBg("https://img.sample-host.example/cardbg_7.png");
        nobleInfo.setZoneBg("https://img.sample-host.example/zonebg_7.png");
        nobleInfo.setOpenEffect("banner_7");
        nobleInfo.setBanner("banner_7");
        nobleInfo.setHeadWear("headwear_4");
        nobleInfo.setHalo("#FF9622");
        nobleInfo.setBubble("bubble_4.9_android");

        // The random level works as in setRandomMockNobleInfo; when config exists, every sample
        // field is overwritten with data from that level.
        int level = NobleDataManager.get().getNobleCounts();
        Random random = new Random();
        int index = random.nextInt(level + 1);
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(index);
        if (nobleConfig == null) {
            return nobleInfo;
        }

        nobleInfo.setLevel(index);
        nobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), index));
        nobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        nobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        nobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        nobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        nobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));

        return nobleInfo;
    }

    /**
     * 加载资源到 simpleDraweeView
     *
     * @param typeName
     */
    public static void loadResource(String typeName, SimpleDraweeView simpleDraweeView,
                                    int type) {
        // Defaults to the non-headwear path, which loads the image through a Fresco controller.
        loadResource(typeName, simpleDraweeView, type, false);
    }

    public static void loadResource(String typeName, SimpleDraweeView simpleDraweeView) {
        // The type argument is passed through as 0 and is not read by the four-argument overload.
        loadResource(typeName, simpleDraweeView, 0);
    }

    public static void loadResource(String typeName,
                                    SimpleDraweeView simpleDraweeView,
                                    int type,
                                    boolean isHeadwear) {
        // Nothing is loaded, and the view keeps its current image, when the resource directory or
        // the name is empty.
        String resourcesPath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcesPath) || TextUtils.isEmpty(typeName)) {
            return;
        }

        int typeResource = getResourceType(typeName);

        String path = "";
        switch (typeResource) {
            case 1:// 本地图片
                // A local name expands to a ".png" in the resource directory, a URL is used as is,
                // a color returns without touching the view, and other types leave the path empty.
                path = resourcesPath + File.separator + typeName + ".png";
                break;
            case 2:// 网络图片
                path = typeName;
                break;
            case 3:// 简单色值
                return;
            case 4:// 动画
                break;
            case 5:

                break;

            default:

                break;
        }

        // The scale type is set before either branch, so headwear and plain images are both
        // stretched to the view bounds.
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (!isHeadwear) {
            if (typeResource == 2) {
                loadImageWithUri(Uri.parse(path), simpleDraweeView);
            } else {
                // A local file that does not exist, including the empty path left for svga and
                // bubble names, ends the load with the view unchanged.
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }

                loadImageWithUri(Uri.fromFile(file), simpleDraweeView);
            }
        } else {
            // Headwear skips the file-existence check and goes to Glide, which splits the bitmap
            // into animation frames.
            loadHeadWears(path, simpleDraweeView);
        }

    }

    public static void loadHeadWears(String src, SimpleDraweeView simpleDraweeView) {
        if (simpleDraweeView == null) {
            return;
        }
        // src must be non-null; http URLs get the "|imageView2/2/h/180" suffix appended, and the
        // tag and Glide request both use that final string.
        final String url = src.startsWith("http") ? (src + "|imageView2/2/h/180") : src;
        // The untagged view tag records which URL is pending; it is separate from the keyed
        // fresco_img_tag used by loadImageWithUri, so the two do not overwrite each other.
        simpleDraweeView.setTag(url);
        // Clears the old image right away so a reused view does not keep showing the previous
        // headwear while this one loads.
        simpleDraweeView.setImageDrawable(null);
        GlideApp.with(simpleDraweeView.getContext())
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    // Returning false from both callbacks lets Glide go on to notify the target
                    // normally.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    // Nothing is released here because the view receives a new AnimationDrawable
                    // built from split frames.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 图片地址未变时，切分成帧循环播放
                        if (url.equals(simpleDraweeView.getTag())) {
                            // ImageSplitter.splits turns the one bitmap into frames, each shown
                            // for 200 ms and looped, so five frames give a one-second cycle.
                            List<Drawable> drawableList = ImageSplitter.splits(url, resource);
                            AnimationDrawable animationDrawable = new AnimationDrawable();
                            for (int i = 0; i < drawableList.size(); i++) {
                                animationDrawable.addFrame(drawableList.get(i), 200);
                            }
                            simpleDraweeView.setImageDrawable(animationDrawable);
                            animationDrawable.setOneShot(false);
                            animationDrawable.start();
                        }
                    }
                });

    }

    /**
     * Passing the old controller lets Fresco reuse the view's resources, and tap-to-retry lets the
     * user reload a failed image.
     */
    private static void loadImageWithUri(Uri uri, SimpleDraweeView simpleDraweeView) {
        if (uri == null) {
            return;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(simpleDraweeView.getController())
                .setTapToRetryEnabled(true)
                .build();
        simpleDraweeView.setController(controller);
        // The keyed tag records the last URI requested for this view, under R.id.fresco_img_tag.
        simpleDraweeView.setTag(R.id.fresco_img_tag, uri);
    }

    /**
     * The caller must set the view's tag under id to tag before calling; the listener checks that
     * pair to decide whether to play.
     */
    public static void loadMicHeadWear(String url, SimpleDraweeView imageView, int id, String tag) {
        if (imageView == null) {
            return;
        }
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String controllerId, ImageInfo imageInfo, Animatable animatable) {
                // If the view was rebound to another tag by the time the image arrives, the
                // animation is not started, which keeps recycled views from animating stale
                // headwear.
                if (imageView.getTag(id) == null) return;
                if (!imageView.getTag(id).equals(tag)) return;
                if (animatable != null) {
                    animatable.start();
                }
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(imageView.getController())
                .setControllerListener(controllerListener)
                .build();
        imageView.setController(controller);
        imageView.setTag(R.id.fresco_img_tag, url);
    }

    /**
     * 加载头饰
     *
     * @param h5Url
     * @param localUrl
     * @param headwearImgView
     */
    public static void loadHeadWear(String h5Url, String localUrl, SimpleDraweeView headwearImgView) {
        // 先看 H5 头饰
        if (StringUtils2.isNotEmpty(h5Url)) {
            // A non-empty H5 URL wins and goes straight to Fresco; only when it is empty is the
            // local name used.
            loadHeadWearWebp(headwearImgView, h5Url);
        } else if (StringUtils2.isNotEmpty(localUrl)) {// 再看 localResource
            // isHeadwear true sends the local resource through loadHeadWears; if both arguments
            // are empty, nothing happens and the view keeps its previous image.
            loadResource(localUrl, headwearImgView, 0, true);
        }
    }

    /**
     * 加载 webp 格式的头饰
     *
     * @param headwearImgView
     * @param headwearUrl
     */
    @SuppressLint("CheckResult")
    public static void loadHeadWearWebp(SimpleDraweeView headwearImgView, String headwearUrl) {
        // An empty URL or a null view is ignored; otherwise the URL is handed to the shared Fresco
        // loader without frame splitting.
        if (StringUtil.isEmpty(headwearUrl) || headwearImgView == null) {
            return;
        }

        loadImageWithUri(Uri.parse(headwearUrl),headwearImgView);
    }
}
