/*
 * Declares a custom attachment subtype that adds nothing to CustomAttachment.
 */
package com.dratavan.xchat_android_core.module_im.attachment;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class MicroQueueUpdateAttachment extends CustomAttachment {
}
