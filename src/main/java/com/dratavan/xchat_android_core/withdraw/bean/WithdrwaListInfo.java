package com.dratavan.xchat_android_core.withdraw.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class WithdrwaListInfo {
    public int cashProdId;
    private String cashProdName;
    public double diamondNum;
    public double cashNum;
    public boolean isSelected;
}
