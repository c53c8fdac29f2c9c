/*
 * Bridges an RxJava send-gift call to GiftModel: the constructor captures every parameter of one
 * send, and when the Single emits, accept forwards those values together with the emitted object
 * to handleSendGiftResult. All fields are final, so one instance belongs to one send request.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.functions.Consumer;

public final class GiftSendConsumer implements Consumer {
    private final GiftModel giftModel;
    private final String comboId;
    private final boolean isBatch;
    private final int giftId;
    private final int giftNum;
    private final int receiveType;
    private final long uid;
    private final long roomUid;
    private final long targetUid;
    private final String extra;
    private final boolean isGold;

    public GiftSendConsumer(GiftModel giftModel, String comboId, boolean isBatch, int giftId, int giftNum, int receiveType,
                            long uid, long roomUid, long targetUid, String extra, boolean isGold) {
        this.giftModel = giftModel;
        this.comboId = comboId;
        this.isBatch = isBatch;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.receiveType = receiveType;
        this.uid = uid;
        this.roomUid = roomUid;
        this.targetUid = targetUid;
        this.extra = extra;
        this.isGold = isGold;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The raw Consumer type lets any object arrive; the emitted value is cast to
        // ServiceResult, so anything else throws ClassCastException out of accept.
        this.giftModel.handleSendGiftResult(this.comboId, this.isBatch, this.giftId, this.giftNum,
                this.receiveType, this.uid, this.roomUid, this.targetUid, this.extra,
                this.isGold, (ServiceResult) o);
    }
}
