package com.dratavan.xchat_android_core.utils.net;

/**
 * The server refused a purchase or gift because the gold balance is too low.
 */
public class BalanceNotEnoughExeption extends Exception {
    public BalanceNotEnoughExeption(String message) {
        super(message);
    }
}
