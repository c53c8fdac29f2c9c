/*
 * Contract for the gift-magic feature: loading and caching the magic catalog, reading a user's
 * received-magic wall, sending magic to one or several users, and broadcasting the sent result as
 * a room IM message.
 */
package com.dratavan.xchat_android_core.magic;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import io.reactivex.Single;

import java.util.List;

public interface IMagicModel extends IModel {

    /**
     * RxBus key for the next-combo event posted after a successful single send.
     */
    public static final String K_EVENT_MAGIC_COMBO = "k_event_magic_combo";

    /**
     * RxBus key for the next-combo event posted after a successful batch send.
     */
    public static final String K_EVENT_MULTI_MAGIC_COMBO = "k_event_multi_magic_combo";

    /**
     * Returns the in-memory list without loading; it may be null before the first successful
     * fetch.
     */
    List<MagicInfo> getCacheMagicList();

    Single<List<MagicInfo>> getLocalMagicList();

    /**
     * Returns null when the list is empty or holds no entry for the id.
     */
    MagicInfo getMagicInfo(int giftId);

    Single<List<MagicInfo>> getRemoteMagicList();

    Single<List<MagicInfo>> getTargetMagicWall(long uid);

    Single<MagicMultiReceiverInfo> sendBatchMagic(final int giftId, final int giftNum, final List<Long> targetUids, final boolean isAllMic);

    /**
     * The combo values are passed to the server, and the combo id is attached to the result.
     */
    Single<MagicMultiReceiverInfo> sendBatchMagic(final int giftId, final int giftNum, final List<Long> targets, final boolean isAllMic, final boolean isCombo, final int comboNum, final String comboId);

    Single<MagicReceivedInfo> sendMagic(final int magicId, final long targetUid);

    Single<MagicReceivedInfo> sendMagic(final int magicId, final long targetUid, final boolean isCombo, final int comboNum, final String comboId);

    Single<IMMessage> sendSingleMagicMessage(final MagicReceivedInfo magicReceivedInfo);

}
