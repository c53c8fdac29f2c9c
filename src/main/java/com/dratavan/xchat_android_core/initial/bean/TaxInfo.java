/*
 * Holds a red-packet tax rate and its tip text, built from the protobuf tax message by a factory
 * that returns null for null input, with Lombok supplying accessors.
 */
package com.dratavan.xchat_android_core.initial.bean;

import com.selnerex.main.proto.PbInit;

import lombok.Data;

@Data
public class TaxInfo {
    private double rate;
    private String tips;

    public static TaxInfo BuildTaxInfoFormPb(PbInit.PbRedpacketTaxRateVo pbRedpacketTaxRateVo) {
        if (pbRedpacketTaxRateVo == null) {
            return null;
        }
        TaxInfo taxInfo = new TaxInfo();
        taxInfo.setRate(pbRedpacketTaxRateVo.getRate());
        taxInfo.setTips(pbRedpacketTaxRateVo.getTips());
        return taxInfo;
    }
}
