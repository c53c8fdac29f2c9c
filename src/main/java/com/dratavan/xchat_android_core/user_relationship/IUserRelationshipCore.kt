/*
 * Declares the like-list, like-status, like and unlike calls as a core module. Each returns an
 * RxJava Single that emits one result or an error.
 */
package com.dratavan.xchat_android_core.user_relationship

import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.coremanager.CoreModule
import io.reactivex.Single

interface IUserRelationshipCore :CoreModule {

    fun getLikeList(id :Long): Single<PbHttpResp.PbLikeListResp>

    fun getLikeStatus(uid:Long): Single<PbHttpResp.PbUserLikeStatusResp>

    fun like(uid:Long): Single<Boolean>

    fun unLike(uid:Long): Single<Boolean>

}
