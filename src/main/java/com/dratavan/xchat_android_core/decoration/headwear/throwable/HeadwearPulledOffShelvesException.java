package com.dratavan.xchat_android_core.decoration.headwear.throwable;

/**
 * The server refused a purchase or gift (code 6202) because the item is no longer on sale.
 */
public class HeadwearPulledOffShelvesException extends Exception {
    public HeadwearPulledOffShelvesException(String message) {
        super(message);
    }
}
