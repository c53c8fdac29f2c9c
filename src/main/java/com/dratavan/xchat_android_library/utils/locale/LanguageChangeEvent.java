/*
 * Posted on EventBus by setLanguage after a change; it stores no fields.
 */
package com.dratavan.xchat_android_library.utils.locale;

public class LanguageChangeEvent {

    public LanguageChangeEvent(String language) {
    }
}
