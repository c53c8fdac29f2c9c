package com.dratavan.xchat_android_core.module_im.conversation;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;

import io.reactivex.Single;

import java.util.List;

/**
 * 最近会话的管理者
 */
public interface ImRecentManager {

    Single<List<RecentListBean>> getRecentList();

    /**
     * Emits the removed entry.
     */
    Single<RecentListBean> removeRecent(RecentListBean recent);

    Single<Boolean> removeRecent(IMMessage.SessionType sessionType, String targetId);

    /**
     * Unread messages of the private and group conversations; with includeDisturb false, the
     * do-not-disturb conversations are left out.
     */
    Single<Integer> getUnreadCount(boolean includeDisturb);
}
