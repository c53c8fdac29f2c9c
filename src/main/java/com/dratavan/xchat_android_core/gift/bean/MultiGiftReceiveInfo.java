/*
 * Like GiftReceiveInfo, but with one sender and several targets: targetUids holds their ids and
 * targetUsers holds their GiftReceiver details, with no per-target nick or avatar fields.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MultiGiftReceiveInfo implements Serializable {
    private long uid; //送礼人ID
    /**
     * Nothing in this class ties targetUids to targetUsers in length or order.
     */
    private List<Long> targetUids;
    private int giftId;
    private int giftNum;
    private String nick;
    private String avatar;
    private GiftInfo gift;
    private List<GiftReceiver> targetUsers;
    private RoomCharmBean roomCharmVo;
    private boolean combo;
    private int comboNum;
    private String comboId;
}
