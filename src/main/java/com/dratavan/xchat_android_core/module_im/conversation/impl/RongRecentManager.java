/*
 * Wraps the Rong IM client's callback calls for recent conversations as RxJava Singles. Each SDK
 * onSuccess becomes the Single's value, and each ErrorCode becomes a Throwable whose text is the
 * code's value and message joined by a colon. The list and the unread total ask Rong only for
 * private and group conversations. The message converter from IIMManager turns Rong conversations
 * into RecentListBean objects, and it also maps a session type back to a Rong conversation type
 * for removal.
 */
package com.dratavan.xchat_android_core.module_im.conversation.impl;

import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.conversation.ImRecentManager;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;

import io.reactivex.Single;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The recent list kept by Rong IM, converted through the manager's message converter.
 */
public class RongRecentManager implements ImRecentManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile RongRecentManager instance;

    public static RongRecentManager getInstance() {
        if (instance == null) {
            synchronized (RongRecentManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new RongRecentManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Single<List<RecentListBean>> getRecentList() {
        return Single.create(emitter -> RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                emitter.onSuccess(IIMManager.getInstance().getMessageConverter().convertRecentList(conversations));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                emitter.onError(new Throwable(e.getValue() + ":" + e.getMessage()));
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP));
    }

    @Override
    public Single<RecentListBean> removeRecent(RecentListBean recent) {
        // Maps the SDK's Boolean back to the bean that was passed in, so the caller gets the same
        // recent whether Rong reports true or false; only an SDK error fails the Single.
        return removeRecent(recent.getSessionType(), recent.getTargetId()).map(removed -> recent);
    }

    @Override
    public Single<Boolean> removeRecent(IMMessage.SessionType sessionType, String targetId) {
        // The converter's result is cast to Rong's ConversationType before the Single exists, so a
        // converter returning another type throws ClassCastException at call time, not through the
        // Single.
        Conversation.ConversationType type = (Conversation.ConversationType)
                IIMManager.getInstance().getMessageConverter().getConversationType(sessionType);
        return Single.create(emitter -> RongIMClient.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                emitter.onSuccess(removed);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                emitter.onError(new Throwable(e.getValue() + ":" + e.getMessage()));
            }
        }));
    }

    @Override
    public Single<Integer> getUnreadCount(boolean includeDisturb) {
        // Fetches the whole private and group list again on each call and adds up the unread
        // counts itself, rather than keeping a running total.
        return Single.create(emitter -> RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int count = 0;
                for (Conversation conversation : conversations) {
                    // Conversations set to do-not-disturb are counted only when includeDisturb is
                    // true; for example, unread 3 in a normal chat and 5 in a muted one give 3, or
                    // 8 with includeDisturb.
                    if (includeDisturb || conversation.getNotificationStatus() != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        count += conversation.getUnreadMessageCount();
                    }
                }
                emitter.onSuccess(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                emitter.onError(new Throwable(e.getValue() + ":" + e.getMessage()));
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP));
    }
}
