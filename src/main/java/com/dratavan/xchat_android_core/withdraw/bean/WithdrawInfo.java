package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class WithdrawInfo implements Serializable {
    public String alipayAccount;
    public String alipayAccountName;
    public double diamondNum;
    public boolean isNotBoundPhone;
}
