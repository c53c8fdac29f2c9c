/*
 * Implements the gift dialog's send listener with all four callbacks left empty. Sends to one
 * user, sends to several mics, magic sends and user-info clicks are all accepted and then ignored.
 * The GiftSendCallback arguments are never called.
 */
package com.dratavan.selnerex.roomlistener;

import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

import java.util.List;

public class NoOpMicRoomListener implements GiftDialog.GiftSendListener {

    @Override
    public void sendGiftToUser(GiftInfo giftInfo, long micUid, String nickName, int number, String message, boolean isKnap, GiftDialog.GiftSendCallback callback) {

    }

    @Override
    public void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> users, int selectedCount, String num, boolean isOnlyBackpack, boolean batGift, GiftDialog.GiftSendCallback giftDialog) {

    }

    @Override
    public void onUserInfoClick(long uid) {

    }

    @Override
    public void sendMagicToUser(MagicInfo magicInfo, long uid, GiftDialog.GiftSendCallback giftDialog) {

    }
}
