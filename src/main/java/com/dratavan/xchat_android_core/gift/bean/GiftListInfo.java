/*
 * Wraps a gift list and its version string built from a protobuf GiftListResp: BuildGiftListInfo
 * copies the version and passes the repeated gifts to getGiftListFormPb, which converts each one
 * through GiftInfo.BuildGiftInfoFormPb.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.selnerex.main.proto.PbGift;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GiftListInfo implements Serializable {

    /**
     * gift 礼物列表
     * giftVersion 礼物列表版本号
     */


    public static GiftListInfo BuildGiftListInfo(PbHttpResp.GiftListResp resp) {

        if (resp == null) {
            return null;
        }

        GiftListInfo info = new GiftListInfo();
        info.setGiftVersion(resp.getGiftVersion());
        info.setGift(getGiftListFormPb(resp.getGiftList()));
        return info;
    }

    /**
     * Never returns null: a new empty list when CollectionUtils2.isEmpty holds, otherwise the
     * converted gifts in input order, skipping any null results.
     */
    private static List<GiftInfo> getGiftListFormPb(List<PbGift.GiftVo> giftVoList) {
        List<GiftInfo> giftList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(giftVoList)) {
            return giftList;
        }

        for (PbGift.GiftVo giftVo : giftVoList) {
            GiftInfo gift = GiftInfo.BuildGiftInfoFormPb(giftVo);
            if (gift != null) {
                giftList.add(gift);
            }
        }

        return giftList;
    }

    private List<GiftInfo> gift;
    private String giftVersion;
}
