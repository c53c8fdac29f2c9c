/*
 * Contract for the public hall: entering a room, sending a message, and paging the current user's
 * history from the server; every call returns an Rx stream rather than a direct result.
 */
package com.dratavan.xchat_android_core.public_chat_hall.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * 公聊大厅-Model层
 * </p>
 */
public interface IPublicChatHallModel extends IModel {

    /**
     * 进入聊天室
     *
     * @param publicChatRoomId 聊天室id，如果是0则获取后台配置的聊天室
     * @param enterRoomIgnore  进入聊天室需要忽略的情况
     * @return 进入状况
     */
    Observable<Boolean> enterRoom(long publicChatRoomId, int enterRoomIgnore);

    /**
     * 发送聊天室消息
     *
     * @param chatRoomMessage 消息实体
     * @param resend          是否是重发消息
     */
    Single<IMMessage> sendChatRoomMessage(IMMessage chatRoomMessage, boolean resend);



    /**
     * Returns one page of the current user's history, requested with query type 1 in
     * PublicChatHallModel.
     */
    Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page);

    /**
     * Makes the same request as above, but with query type 2.
     */
    Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page);


}
