/*
 * Field-less event object; its type alone is the signal posted.
 */
package com.dratavan.xchat_android_core.module_im.event;

public class UpDataCountEvent {
    public UpDataCountEvent() {
    }
}
