package com.dratavan.xchat_android_core.praise;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

/**
 * isPraised(uid, isLikeUid) asks whether uid likes isLikeUid, so argument order sets the
 * direction.
 */
public interface IPraiseModel extends IModel {

    /**
     * 喜欢用户
     * @param likedUid 对方uid
     * @param isPraise 是否喜欢
     */
    Single<String> praise(long likedUid, boolean isPraise);

    /**
     * 查询用户是否喜欢指定用户
     */
    Single<Boolean> isPraised(long uid, long isLikeUid);

    /**
     * 取消喜欢
     */
    Single<String> deleteLike(long likedUid);

}
