package com.dratavan.constant;

/**
 * App-wide constants.
 */
public final class AppConstants {

    /** Shown when a task or link points at something this version cannot open. */
    public static final String NOT_SUPPORTED_TIP = "This version does not support it yet";

    private AppConstants() {
    }
}
