/*
 * Contract for loading a page of users as a list through an RxJava Single; the page number is the
 * only input.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

public interface IRoomInviteModel extends IModel {
	Single<List<UserInfo>> getPageMembers(int pageNum);
}
