package com.dratavan.xchat_android_core.room.face;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import java.util.List;

/**
 * The room faces: the online face config, sending a face into the room and handing received ones to the mic views.
 */
public interface IDynamicFaceModel extends IModel {

    void onReceiveOnlineFaceJson(String json);

    void onReceiveChatRoomMessages(List<IMMessage> messages);

    List<FaceInfo> getFaceInfos();

    FaceInfo findFaceInfoById(int faceId);

    boolean isShowingFace();

    boolean canUseNobleFaceOrNot(FaceInfo faceInfo);

    void sendFace(FaceInfo faceInfo);
}
