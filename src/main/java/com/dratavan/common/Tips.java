package com.dratavan.common;

/**
 * Short notices shown for features that are not there yet.
 */
public final class Tips {

    public static final String STAY_TUNED = "Coming soon, stay tuned";

    private Tips() {
    }
}
