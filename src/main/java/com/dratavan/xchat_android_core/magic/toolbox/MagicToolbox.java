/*
 * Converts a MagicMultiReceiverInfo into a MultiMagicReceivedInfo. It copies the sender, magic and
 * combo fields one to one and reduces the list of target users to their uids.
 */
package com.dratavan.xchat_android_core.magic.toolbox;

import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

import java.util.ArrayList;
import java.util.List;

public class MagicToolbox {

    /**
     * Builds a new object on each call and only reads the input. The input's target user list must
     * be non-null because the loop iterates it directly; an empty list gives an empty targetUids.
     */
    public static MultiMagicReceivedInfo transformToMultiMagicReceivedInfo(MagicMultiReceiverInfo multiReceiverInfo) {
        MultiMagicReceivedInfo receivedInfo = new MultiMagicReceivedInfo();
        receivedInfo.setUid(multiReceiverInfo.getUid());
        receivedInfo.setAvatar(multiReceiverInfo.getAvatar());
        receivedInfo.setNick(multiReceiverInfo.getNick());
        receivedInfo.setMagicId(multiReceiverInfo.getMagicId());
        receivedInfo.setNumber(multiReceiverInfo.getNumber());
        receivedInfo.setPathAnim(multiReceiverInfo.getPathAnim());
        receivedInfo.setNeedShowExplode(multiReceiverInfo.isNeedShowExplode());
        receivedInfo.setExplodeAnim(multiReceiverInfo.getExplodeAnim());
        receivedInfo.setPosition(multiReceiverInfo.getPosition());

        receivedInfo.setCombo(multiReceiverInfo.isCombo());
        receivedInfo.setComboNum(multiReceiverInfo.getComboNum());
        receivedInfo.setComboId(multiReceiverInfo.getComboId());

        // Keeps the order of getTargetUsers, so receivers A (uid 7) then B (uid 9) become [7, 9];
        // repeated uids are kept as they are.
        List<Long> targetUids = new ArrayList<>();
        List<MagicReceiver> targetUsers = multiReceiverInfo.getTargetUsers();
        for (MagicReceiver receiver : targetUsers) {
            targetUids.add(receiver.getUid());
        }
        receivedInfo.setTargetUids(targetUids);
        return receivedInfo;
    }
}
