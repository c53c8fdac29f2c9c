/*
 * Event wrapping a badge notice attachment, which is set at construction and can be replaced later
 * through the setter.
 */
package com.dratavan.xchat_android_core.badge;

import com.dratavan.xchat_android_core.im.custom.bean.BadgeNoticeAttachment;

public class BadgeNoticeEvent {

    private BadgeNoticeAttachment attachment;

    /**
     * The attachment is stored exactly as given, and null is accepted.
     */
    public BadgeNoticeEvent(BadgeNoticeAttachment attachment) {
        this.attachment = attachment;
    }

    public BadgeNoticeAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(BadgeNoticeAttachment attachment) {
        this.attachment = attachment;
    }
}
