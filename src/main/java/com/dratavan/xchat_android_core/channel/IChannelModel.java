package com.dratavan.xchat_android_core.channel;

import com.dratavan.xchat_android_core.base.IModel;

/**
 * The channel statistics model. It offers no calls: ChannelModel reports on its own when the
 * current user's info is complete.
 */
public interface IChannelModel extends IModel {
}
