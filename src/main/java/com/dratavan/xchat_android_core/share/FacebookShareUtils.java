package com.dratavan.xchat_android_core.share;

/**
 * Facebook分享工具类
 *
 */
public class FacebookShareUtils {
}
