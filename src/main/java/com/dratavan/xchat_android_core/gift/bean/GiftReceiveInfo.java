/*
 * Data bean for one gift event with one sender and one target, holding ids, count, names, avatars,
 * the nested GiftInfo, combo state and a RoomCharmBean.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; serializing an instance also needs
 * non-null GiftInfo and RoomCharmBean values to be Serializable.
 */
@Data
public class GiftReceiveInfo implements Serializable{
    private long uid;
    private long targetUid;
    private int giftId;
    private int giftNum;
    private String targetNick;
    private String targetAvatar;
    private String nick;
    private String avatar;
    private GiftInfo gift;
    private boolean combo;
    private int comboNum;
    private RoomCharmBean roomCharmVo;
    private boolean useNobleGold;
    private String comboId;
}
