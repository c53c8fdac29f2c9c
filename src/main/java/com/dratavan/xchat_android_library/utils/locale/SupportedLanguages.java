/*
 * Language codes the device locale must match for "system" mode to follow it.
 */
package com.dratavan.xchat_android_library.utils.locale;

public class SupportedLanguages {
    public static final String[] languages = {
            "en", "ar", "tr", "id"
    };
}
