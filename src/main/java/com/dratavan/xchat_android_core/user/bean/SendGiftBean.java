/*
 * Turns one of six received gift or magic message types into a single display record for the gift
 * and combo animation, filling sender, receiver or receivers, image, send count and an animation
 * level. The level comes from getGiftPriceToLevel, fed with unit price times the item count. Magic
 * branches look up MagicInfo through ModelHelper and IMagicModel to get the icon and price, since
 * the message carries only the magic id. clone copies the receiver list so a copy's list can be
 * changed on its own.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok builds getters, setters, equals, hashCode and toString; for the boolean isWholeMic it
 * drops the "is" prefix, so the setter is setWholeMic.
 */
@Data
public class SendGiftBean implements Cloneable {
    private String comboId; // 连击id
    private long userId; // 送礼用户id
    private long targetUid; // 受礼用户id
    private int giftId; // 礼物id
    private String userName; // 用户昵称
    private String toUserName; // 受礼用户昵称
    private String userAvatar; // 用户头像
    private String giftImg; // 礼物图片
    /**
     * Stays 1 to 3 when set by the builder, since getGiftPriceToLevel returns only those values.
     */
    private int level = 1; // 动画等级
    /**
     * The builder never sets this, so every built bean keeps the 3500 ms default.
     */
    private long giftStayTime = 3500; // 礼物动画展示的时间, 默认3500ms
    /**
     * The builder sets this to comboNum times the per-send count, for example 3 combos of 2 gives
     * 6.
     */
    private int giftSendSize = 1; // 当前礼物数量(连击特效用)
    private int giftCount; // 当前礼物(连击次数)
    private long latestRefreshTime; // 最新的刷新时间(记录最新动作的时间)
    private int currentIndex; // 已展示的index
    private boolean isWholeMic; // 全麦礼物

    /**
     * Filled only by the two multi-receiver branches; starts empty rather than null.
     */
    private List<GiftReceiver> multiUsers = new ArrayList<>(); // 用于礼物多人的场景里

    // 动态判断礼物动画等级
    private final static int LEVEL_1_PRICE = 520;
    private final static int LEVEL_2_PRICE = 3000;
    private final static int LEVEL_3_PRICE = 10000;

    /**
     * A null or unrecognised argument matches no instanceof branch and returns a bean holding only
     * field defaults.
     */
    public static SendGiftBean buildSendGiftBean(Object receivedInfo) {
        SendGiftBean gift = new SendGiftBean();
        if (receivedInfo instanceof GiftReceiveInfo) {
            GiftReceiveInfo giftReceiveInfo = (GiftReceiveInfo) receivedInfo;
            gift.setComboId(giftReceiveInfo.getComboId());
            gift.setUserId(giftReceiveInfo.getUid());
            gift.setGiftId(giftReceiveInfo.getGiftId());
            gift.setTargetUid(giftReceiveInfo.getTargetUid());
            gift.setUserName(giftReceiveInfo.getNick());
            gift.setToUserName(giftReceiveInfo.getTargetNick());
            gift.setGiftImg(giftReceiveInfo.getGift().getGiftUrl());
            gift.setUserAvatar(giftReceiveInfo.getAvatar());
            // Combo count multiplies the shown size but not the level below.
            gift.setGiftSendSize(giftReceiveInfo.getComboNum() * giftReceiveInfo.getGiftNum());
            // Level uses price times gift count only, for example a gift priced 100 sent 10 at a
            // time gives 1000 and level 2, however many combos follow.
            gift.setLevel(getGiftPriceToLevel(giftReceiveInfo.getGift().getGoldPrice() * giftReceiveInfo.getGiftNum()));
        } else if (receivedInfo instanceof MultiGiftReceiveInfo) {
            MultiGiftReceiveInfo multiGiftReceiveInfo = (MultiGiftReceiveInfo) receivedInfo;
            gift.setComboId(multiGiftReceiveInfo.getComboId());
            gift.setUserId(multiGiftReceiveInfo.getUid());
            // Whole-mic gifts have no single target, so the target uid is 0 and the receiver name
            // is the literal "All".
            gift.setTargetUid(0);
            gift.setGiftId(multiGiftReceiveInfo.getGiftId());
            gift.setUserName(multiGiftReceiveInfo.getNick());
            gift.setToUserName("All");
            gift.setWholeMic(true);
            gift.setGiftImg(multiGiftReceiveInfo.getGift().getGiftUrl());
            gift.setUserAvatar(multiGiftReceiveInfo.getAvatar());
            gift.setGiftSendSize(multiGiftReceiveInfo.getComboNum() * multiGiftReceiveInfo.getGiftNum());
            gift.setLevel(getGiftPriceToLevel(multiGiftReceiveInfo.getGift().getGoldPrice() * multiGiftReceiveInfo.getGiftNum()));
        } else if (receivedInfo instanceof GiftMultiReceiverInfo) {
            GiftMultiReceiverInfo giftMultiReceiverInfo = (GiftMultiReceiverInfo) receivedInfo;
            gift.setComboId(giftMultiReceiverInfo.getComboId());
            gift.setUserId(giftMultiReceiverInfo.getUid());
            gift.setGiftId(giftMultiReceiverInfo.getGiftId());
            gift.setUserName(giftMultiReceiverInfo.getNick());
            // Appends to the existing list, so receivers are added only when the message has at
            // least one target.
            if (giftMultiReceiverInfo.getTargetUsers() != null && giftMultiReceiverInfo.getTargetUsers().size() > 0) {
                gift.getMultiUsers().addAll(giftMultiReceiverInfo.getTargetUsers());
            }
            gift.setGiftImg(giftMultiReceiverInfo.getGift().getGiftUrl());
            gift.setUserAvatar(giftMultiReceiverInfo.getAvatar());
            gift.setGiftSendSize(giftMultiReceiverInfo.getComboNum() * giftMultiReceiverInfo.getGiftNum());
            gift.setLevel(getGiftPriceToLevel(giftMultiReceiverInfo.getGift().getGoldPrice() * giftMultiReceiverInfo.getGiftNum()));
        } else if (receivedInfo instanceof MagicReceivedInfo) {
            MagicReceivedInfo magicReceivedInfo = (MagicReceivedInfo) receivedInfo;
            gift.setComboId(magicReceivedInfo.getComboId());
            gift.setUserId(magicReceivedInfo.getUid());
            // For magic the magic id is stored in the gift id field.
            gift.setGiftId(magicReceivedInfo.getMagicId());
            gift.setUserName(magicReceivedInfo.getNick());
            gift.setTargetUid(magicReceivedInfo.getTargetUid());
            gift.setToUserName(magicReceivedInfo.getTargetNick());
            // Icon and price are not in the message, so they come from the magic model by id.
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicReceivedInfo.getMagicId());
            gift.setGiftImg(magicInfo.getIcon());
            gift.setUserAvatar(magicReceivedInfo.getAvatar());
            gift.setGiftSendSize(magicReceivedInfo.getComboNum() * magicReceivedInfo.getNumber());
            gift.setLevel(getGiftPriceToLevel(magicInfo.getPrice() * magicReceivedInfo.getNumber()));
        } else if (receivedInfo instanceof MultiMagicReceivedInfo) {
            MultiMagicReceivedInfo multiMagicReceivedInfo = (MultiMagicReceivedInfo) receivedInfo;
            gift.setComboId(multiMagicReceivedInfo.getComboId());
            gift.setUserId(multiMagicReceivedInfo.getUid());
            // The single-target magic branch keeps the message's target uid; this whole-mic branch
            // stores 1 instead.
            gift.setTargetUid(1);
            gift.setGiftId(multiMagicReceivedInfo.getMagicId());
            gift.setUserName(multiMagicReceivedInfo.getNick());
            gift.setToUserName("All");
            gift.setWholeMic(true);
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(multiMagicReceivedInfo.getMagicId());
            gift.setGiftImg(magicInfo.getIcon());
            gift.setUserAvatar(multiMagicReceivedInfo.getAvatar());
            gift.setGiftSendSize(multiMagicReceivedInfo.getComboNum() * multiMagicReceivedInfo.getNumber());
            gift.setLevel(getGiftPriceToLevel(magicInfo.getPrice() * multiMagicReceivedInfo.getNumber()));
        } else if (receivedInfo instanceof MagicMultiReceiverInfo) {
            MagicMultiReceiverInfo magicMultiReceiverInfo = (MagicMultiReceiverInfo) receivedInfo;
            gift.setComboId(magicMultiReceiverInfo.getComboId());
            gift.setUserId(magicMultiReceiverInfo.getUid());
            gift.setGiftId(magicMultiReceiverInfo.getMagicId());
            gift.setUserName(magicMultiReceiverInfo.getNick());
            if (magicMultiReceiverInfo.getTargetUsers() != null && magicMultiReceiverInfo.getTargetUsers().size() > 0) {
                // Magic targets are a different type, so each is copied field by field into a new
                // GiftReceiver with uid, nick and avatar.
                for (int i = 0; i < magicMultiReceiverInfo.getTargetUsers().size(); i++) {
                    GiftReceiver giftReceiver = new GiftReceiver();
                    giftReceiver.setUid(magicMultiReceiverInfo.getTargetUsers().get(i).getUid());
                    giftReceiver.setNick(magicMultiReceiverInfo.getTargetUsers().get(i).getNick());
                    giftReceiver.setAvatar(magicMultiReceiverInfo.getTargetUsers().get(i).getAvatar());
                    gift.getMultiUsers().add(giftReceiver);
                }
            }
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicMultiReceiverInfo.getMagicId());
            gift.setGiftImg(magicInfo.getIcon());
            gift.setUserAvatar(magicMultiReceiverInfo.getAvatar());
            gift.setGiftSendSize(magicMultiReceiverInfo.getComboNum() * magicMultiReceiverInfo.getNumber());
            // The cast makes the multiplication happen in double rather than in the integer type.
            gift.setLevel(getGiftPriceToLevel((double) magicInfo.getPrice() * magicMultiReceiverInfo.getNumber()));
        }
        return gift;
    }

    /**
     * Below 520 gives 1, 520 up to just under 3000 gives 2, and 3000 or more gives 3; for example
     * exactly 520 gives 2 and exactly 3000 gives 3.
     */
    protected static int getGiftPriceToLevel(double giftPrice) {
        if (giftPrice < LEVEL_1_PRICE) {
            return 1;
        } else if (giftPrice >= LEVEL_1_PRICE && giftPrice < LEVEL_2_PRICE) {
            return 2;
        } else {
            // >= LEVEL_2_PRICE
            return 3;
        }
    }

    /**
     * super.clone copies fields shallowly; if it throws, the trace is printed and null is
     * returned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SendGiftBean clone = null;
        try {
            clone = (SendGiftBean) super.clone();
            if (multiUsers != null) {
                // A new list lets the copy add or remove receivers without touching the original,
                // though both lists hold the same GiftReceiver objects.
                clone.multiUsers = new ArrayList<>(multiUsers);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
