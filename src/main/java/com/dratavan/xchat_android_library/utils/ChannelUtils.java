package com.dratavan.xchat_android_library.utils;

/**
 * The distribution channel, under the name ChannelModel uses.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel() {
        return ChannelUtil.getChannel();
    }
}
