/*
 * Captures every argument of one batch gift send in final fields at construction. When the
 * emission arrives, it forwards them together with the emitted value to
 * GiftModel.handleSendBatchGiftResult. The consumer is raw-typed, so accept casts the emission to
 * ServiceResult, and anything else throws a ClassCastException.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that stores the arguments of one batch send, so handleSendBatchGiftResult gets
 * them back together with the server result. A new instance is needed for each send.
 */
public final class BatchGiftSendConsumer implements Consumer {
    private final GiftModel giftModel;
    private final boolean isKnap;
    private final int giftId;
    private final int giftNum;
    /**
     * Holds the caller's list itself, not a copy, so changes made to it before accept runs are
     * what the handler sees.
     */
    private final List<Long> targetUids;
    private final int payType;
    private final int coinPrice;
    private final String comboId;
    private final long roomUid;
    private final String personalMsg;
    private final boolean isMulti;
    private final boolean isCombo;

    public BatchGiftSendConsumer(GiftModel giftModel, boolean isKnap, int giftId, int giftNum, List<Long> targetUids,
                                 int payType, int coinPrice, String comboId, long roomUid, String personalMsg,
                                 boolean isMulti, boolean isCombo) {
        this.giftModel = giftModel;
        this.isKnap = isKnap;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.targetUids = targetUids;
        this.payType = payType;
        this.coinPrice = coinPrice;
        this.comboId = comboId;
        this.roomUid = roomUid;
        this.personalMsg = personalMsg;
        this.isMulti = isMulti;
        this.isCombo = isCombo;
    }

    /**
     * Passes the eleven stored values in constructor order on the stored GiftModel, with the
     * emitted object last, cast to ServiceResult.
     */
    @Override
    public final void accept(Object o) throws Exception {
        this.giftModel.handleSendBatchGiftResult(this.isKnap, this.giftId, this.giftNum, this.targetUids,
                this.payType, this.coinPrice, this.comboId, this.roomUid, this.personalMsg, this.isMulti,
                this.isCombo, (ServiceResult) o);
    }
}
