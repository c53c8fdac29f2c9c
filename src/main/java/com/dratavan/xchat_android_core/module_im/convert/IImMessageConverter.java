/*
 * Declares the two-way mapping between the app's IMMessage model and an IM SDK's message (T),
 * recent-conversation (V) and conversation-type (B) types, including whole recent lists.
 */
package com.dratavan.xchat_android_core.module_im.convert;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;

import java.util.List;

public interface IImMessageConverter<T, V, B> {

    T deconvert(IMMessage message);

    IMMessage convert(T msg);

    IMMessage.SessionType getSessionType(B type);

    RecentListBean convertRecent(V recent);

    List<RecentListBean> convertRecentList(List<V> recentList);

    B getConversationType(IMMessage.SessionType sessionType);

}
