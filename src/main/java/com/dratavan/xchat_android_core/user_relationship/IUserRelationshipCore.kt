package com.dratavan.xchat_android_core.user_relationship

import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.coremanager.CoreModule
import io.reactivex.z

interface IUserRelationshipCore :CoreModule {

    fun getLikeList(id :Long): z<PbHttpResp.PbLikeListResp>

    fun getLikeStatus(uid:Long): z<PbHttpResp.PbUserLikeStatusResp>

    /**
     * In the shown implementation, like and unLike emit only true. Any failure arrives as an error
     * instead.
     */
    fun like(uid:Long): z<Boolean>

    fun unLike(uid:Long): z<Boolean>

}
