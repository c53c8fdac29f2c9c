/*
 * Integer codes for the sale currency held in BaseDecoration.currencyType.
 */
package com.dratavan.xchat_android_core.decoration.bean;

public interface CurrencyType {

    int GOLD = 0;
    int DIAMOND = 1;
    int SILVER = 2;

}
