package com.dratavan.xchat_android_core.im.custom;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * Makes the attachments of the hall messages (first 32): their payload is kept as the plain data
 * JSON that CustomAttachment holds.
 */
public final class AttachManager {

    private AttachManager() {
    }

    public static CustomAttachment getCustomAttachment(int first, int second) {
        return new CustomAttachment(first, second);
    }
}
