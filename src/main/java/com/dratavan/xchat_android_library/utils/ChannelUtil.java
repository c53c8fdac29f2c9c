package com.dratavan.xchat_android_library.utils;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The distribution channel the app was set up with (BasicConfig), "" when none was set.
 */
public final class ChannelUtil {

    private ChannelUtil() {
    }

    public static String getChannel() {
        String channel = BasicConfig.INSTANCE.getChannel();
        return channel == null ? "" : channel;
    }
}
