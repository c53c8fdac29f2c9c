/*
 * Declares a keyword search that yields search entries wrapped in the server's ServiceResult,
 * leaving callers to check success themselves.
 */
package com.dratavan.xchat_android_core.contacts;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import io.reactivex.Single;

import java.util.List;

public interface IContactModel extends IModel {

    Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String searchKey);

}
