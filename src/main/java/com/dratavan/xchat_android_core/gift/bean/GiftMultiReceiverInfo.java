/*
 * Carries one gift send to several receivers: uid, nick and avatar, the targetUsers list, gift id,
 * count and details, a RoomCharmBean, and combo state grouped by comboId.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftMultiReceiverInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;

    private List<GiftReceiver> targetUsers;
    private int giftId;
    private int giftNum;
    private GiftInfo gift;
    private RoomCharmBean roomCharmVo;
    private boolean combo;
    private int comboNum;//本次赠送的连击数量
    private boolean useNobleGold;
    private String comboId; //连送ID
}
