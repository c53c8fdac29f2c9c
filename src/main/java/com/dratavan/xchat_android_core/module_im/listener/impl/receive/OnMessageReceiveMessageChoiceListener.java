/*
 * Filters received messages by session type and then by target id before handing them to
 * onMessageReceiveChoice. Every constructor ends in the list form, which stores the target ids and
 * requires a non-empty session type list. onMessageReceive checks the type first and the target id
 * second.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <p>  As you know, 我是来筛消息的 </p>
 *
 */
public abstract class OnMessageReceiveMessageChoiceListener extends OnIMMessageReceiveListener {
    /**
     * Null means there is no target filter. It stays null when the ids are null or an empty array.
     */
    private List<String> targetIds = null;
    private final List<IMMessage.SessionType> sessionTypeList;


    @Override
    public void onMessageReceive(IMMessage message) {
        // A message whose session type is not in the list is dropped, whatever its target id.
        if (!sessionTypeList.contains(message.getSessionType())) {
            return;
        }
        if (targetIds == null) {
            onMessageReceiveChoice(message);
        } else {
            // List.contains matches by equals. For example, ids "a" and "b" pass a message with
            // target "a" and drop one with target "c".
            if (targetIds.contains(message.getTargetId())) {
                onMessageReceiveChoice(message);
            }
        }
    }

    /**
     * @param sessionType 目标targetId的session类型: 单聊, 群聊, 聊天室
     */
    public OnMessageReceiveMessageChoiceListener(IMMessage.SessionType sessionType) {
        // The cast selects the varargs constructor with a null array, leaving targetIds null.
        this(sessionType, (String[]) null);
    }

    /**
     * @param sessionType 目标targetId的session类型: 单聊, 群聊, 聊天室
     * @param targetIds  哪些会话的targetIds, 数组, 可空
     */
    public OnMessageReceiveMessageChoiceListener(IMMessage.SessionType sessionType, String... targetIds) {
        this(Collections.singletonList(sessionType), targetIds);
    }

    /**
     * @param sessionTypeList 目标targetId的session类型: 单聊, 群聊, 聊天室(可多选)
     * @param targetIds 哪些会话的targetIds, 数组, 可空
     */
    public OnMessageReceiveMessageChoiceListener(List<IMMessage.SessionType> sessionTypeList, String... targetIds) {
        // Arrays.asList wraps the given array as a fixed-size list, and that list is the filter.
        if (targetIds != null && targetIds.length > 0) {
            this.targetIds = Arrays.asList(targetIds);
        }

        // This check runs after targetIds is set. A null or empty list throws, so once
        // construction succeeds sessionTypeList is never null.
        if (sessionTypeList == null || sessionTypeList.isEmpty()) {
            throw new IllegalArgumentException("sessionType 不能为null");
        }
        this.sessionTypeList = sessionTypeList;
    }

    /**
     * 选中的收到消息监听器
     *
     * @param message 收到的IM消息
     */
    public abstract void onMessageReceiveChoice(IMMessage message);

    private IMMessage.SessionType checkSessionType(IMMessage.SessionType sessionType) {
        if (sessionType == null) {
            throw new IllegalArgumentException("sessionType 不能为null");
        }
        return sessionType;
    }
}
