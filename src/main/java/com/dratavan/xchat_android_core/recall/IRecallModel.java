/*
 * Contract for checking whether a user counts as lost and for sending a go-back request with an
 * invite code.
 */
package com.dratavan.xchat_android_core.recall;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;

import io.reactivex.Single;

public interface IRecallModel extends IModel {

    Single<CheckLostUserInfo> checkLostUser(long uid);

    void goBack(String uid, String inviteCode);
}
