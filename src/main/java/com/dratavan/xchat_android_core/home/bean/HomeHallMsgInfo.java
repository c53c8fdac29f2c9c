/*
 * Models one row of the hall chat list, such as a text message, a gift or a time tip. It
 * implements MultiItemEntity so a multi-type adapter can call getItemType and pick the left, right
 * or tip layout. messageType is a separate field that tells what kind of message the row holds.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeHallMsgInfo implements Serializable,MultiItemEntity {
    public static final transient int MESSAGE_TYPE_TEXT = 0X1;
    public static final transient int MESSAGE_TYPE_GIFT = 0X2;
    public static final transient int MESSAGE_TYPE_TIME = 0X3;

    /**
     * These layout codes are independent of the MESSAGE_TYPE values even though both use 1 to 3;
     * only itemType reaches the adapter.
     */
    public static final transient int ITEM_TYPE_LEFT = 0X1;
    public static final transient int ITEM_TYPE_RIGHT = 0X2;
    public static final transient int ITEM_TYPE_TIP = 0X3;
    /**
     * 消息来源ID
     */
    private String fromAccount;
    /**
     * 消息来源头像
     */
    private String senderAvatar;
    /**
     * 消息来源昵称
     */
    private String nick;
    /**
     * 消息内容
     */
    private CharSequence content;
    /**
     * 用户等级图标
     */
    private String userLevelUrl;
    /**
     * 魅力等级图标
     */
    private String userCharmLevelUrl;
    /**
     * 贵族等级图标
     */
    private String nobleLevel;
    /**
     * 用户在线时长等级图标
     */
    private String userTimeLevelUrl;

    private String targetNick;
    /**
     * 礼物图片
     */
    private String giftImage;
    /**
     * 礼物数量
     */
    private int giftCount;
    /**
     * 发送消息的时间
     */
    private String formatTime;

    /**
     * 消息类型
     */
    private int messageType = MESSAGE_TYPE_TEXT;
    /**
     * item显示类型：左边、右边或提示
     */
    private int itemType;

    /**
     * itemType defaults to 0, which matches no ITEM_TYPE constant, so the creator of each row must
     * set it before the row is shown.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
