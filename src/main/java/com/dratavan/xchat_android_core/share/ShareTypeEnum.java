/*
 * Names the share targets passed to ShareModel's reportShare, shareH5Success and shareRoomSuccess.
 */
package com.dratavan.xchat_android_core.share;

/**
 * 分享的类型
 *
 */

public enum ShareTypeEnum {
    FRIENDS,
    /**
     * 分享到facebook
     */
    FACEBOOK,
    /**
     * instagram
     */
    INSTAGRAM,
    /**
     * twitter
     */
    TWITTER,
    /**
     * copy
     */
    COPYLINE;
}
