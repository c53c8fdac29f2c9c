/*
 * Holds the shared pricing and sale-currency data for a purchasable decoration. Lombok @Data
 * generates accessors, equals, hashCode and toString for the fields, and the is…Sale checks
 * compare currencyType with CurrencyType codes.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseDecoration implements Serializable {
    private String name;
    private int price;
    private int renewPrice;
    private int originalPrice;
    private int radishPrice;
    private int radishRenewPrice;
    private int radishOriginalPrice;
    private String priceStr;
    private boolean enableStatus;
    /**
     * Defaults to 0, which equals CurrencyType.GOLD, so isGoldSale is true until another value is
     * set.
     */
    private int currencyType = 0;
    private int labelType;
    protected int nobleId;

    public static final int TAG_TYPE_NORMAL = 0;
    public static final int TAG_TYPE_NEW = 1;
    public static final int TAG_TYPE_DISCOUNT = 2;
    public static final int TAG_TYPE_LIMIT = 3;
    public static final int TAG_TYPE_EXCLUSIVE = 4;
    public static final int TAG_TYPE_DIAMOND = 5;
    public static final int TAG_TYPE_SILVER = 6;



    /**
     * Id, days, renew and combined sale return fixed defaults here (0, 0, false, false), since
     * this class stores no field for them.
     */
    public long getDecorationId() {
        return 0L;
    }

    public int getDays() {
        return 0;
    }

    public int getRealPrice() {
        return price;
    }

    public boolean isRenew() {
        return false;
    }

    public boolean isGoldSale() {
        return currencyType == CurrencyType.GOLD;
    }

    public boolean isDiamondSale() {
        return currencyType == CurrencyType.DIAMOND;
    }

    public boolean isRadishSale() {
        return currencyType == CurrencyType.SILVER;
    }

    public boolean isGoldAndRadishSale() {
        return false;
    }

    public int getRealRadishPrice() {
        return radishPrice;
    }

    protected boolean free;
}
