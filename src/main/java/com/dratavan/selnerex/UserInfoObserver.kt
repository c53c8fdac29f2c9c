/*
 * Observer for a single user-info result whose subscribe, success and error callbacks all do
 * nothing.
 */
package com.dratavan.selnerex

import com.dratavan.xchat_android_core.user.bean.UserInfo
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class UserInfoObserver : SingleObserver<UserInfo> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(userInfo: UserInfo) {

    }

    override fun onError(e: Throwable) {

    }
}
