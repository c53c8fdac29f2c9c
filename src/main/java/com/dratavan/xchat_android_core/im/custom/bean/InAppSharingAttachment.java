/*
 * Shared base for in-app sharing attachments, holding a sender uid and sharing info.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.share.bean.InAppSharingInfo;

public class InAppSharingAttachment extends CustomAttachment {

    protected String uid;
    protected InAppSharingInfo info;

    protected InAppSharingAttachment(int main, int sub) {
        // Assigns the inherited type codes directly.
        this.first = main;
        this.second = sub;
    }
}
