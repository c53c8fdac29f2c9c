/*
 * Converts a GiftMultiReceiverInfo into either a single-target GiftReceiveInfo or a
 * MultiGiftReceiveInfo through two stateless static methods. Both copy the sender, gift, room
 * charm and combo fields unchanged. They differ in how they handle the target list: the first
 * keeps only its first receiver, and the second keeps all receivers plus a parallel list of their
 * uids.
 */
package com.dratavan.xchat_android_core.gift.toolbox;

import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftToolbox {

    /**
     * Takes the target uid, nick and avatar from the first entry of getTargetUsers only, so any
     * further receivers are dropped from the result.
     */
    public static GiftReceiveInfo transformToGiftReceiveInfo(GiftMultiReceiverInfo receiverInfo) {
        // An empty target list makes get(0) throw IndexOutOfBoundsException, so callers must pass
        // at least one receiver.
        GiftReceiver receiver = receiverInfo.getTargetUsers().get(0);
        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
        receiveInfo.setUid(receiverInfo.getUid());
        receiveInfo.setNick(receiverInfo.getNick());
        receiveInfo.setAvatar(receiverInfo.getAvatar());

        receiveInfo.setGiftId(receiverInfo.getGiftId());
        receiveInfo.setGiftNum(receiverInfo.getGiftNum());
        receiveInfo.setGift(receiverInfo.getGift());

        receiveInfo.setTargetUid(receiver.getUid());
        receiveInfo.setTargetNick(receiver.getNick());
        receiveInfo.setTargetAvatar(receiver.getAvatar());

        receiveInfo.setRoomCharmVo(receiverInfo.getRoomCharmVo());

        receiveInfo.setCombo(receiverInfo.isCombo());
        receiveInfo.setComboNum(receiverInfo.getComboNum());
        receiveInfo.setComboId(receiverInfo.getComboId());
        return receiveInfo;
    }

    public static MultiGiftReceiveInfo transformToMultiGiftReceiveInfo(GiftMultiReceiverInfo receiverInfo) {
        MultiGiftReceiveInfo multiReceiveInfo = new MultiGiftReceiveInfo();
        multiReceiveInfo.setUid(receiverInfo.getUid());
        multiReceiveInfo.setAvatar(receiverInfo.getAvatar());
        multiReceiveInfo.setNick(receiverInfo.getNick());

        multiReceiveInfo.setGiftId(receiverInfo.getGiftId());
        multiReceiveInfo.setGiftNum(receiverInfo.getGiftNum());
        multiReceiveInfo.setGift(receiverInfo.getGift());

        multiReceiveInfo.setRoomCharmVo(receiverInfo.getRoomCharmVo());

        multiReceiveInfo.setCombo(receiverInfo.isCombo());
        multiReceiveInfo.setComboNum(receiverInfo.getComboNum());
        multiReceiveInfo.setComboId(receiverInfo.getComboId());

        // The copy is shallow: the new list holds the same GiftReceiver objects as receiverInfo,
        // so clearing avatars here also changes them on the input.
        ArrayList<GiftReceiver> targetUsers = new ArrayList<>(receiverInfo.getTargetUsers());
        for (GiftReceiver receiver : targetUsers) {
            receiver.setAvatar("");
        }
        multiReceiveInfo.setTargetUsers(targetUsers);

        // Uids are read in list order with duplicates kept, so targets with uids 5, 7, 5 give [5,
        // 7, 5], matching targetUsers index for index.
        List<Long> targetUids = new ArrayList<>();
        for (GiftReceiver receiver : receiverInfo.getTargetUsers()) {
            targetUids.add(receiver.getUid());
        }
        multiReceiveInfo.setTargetUids(targetUids);
        return multiReceiveInfo;
    }
}
