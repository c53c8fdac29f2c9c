/*
 * Contract for fetching a room's charm ranking a page at a time, filtered by a date type string,
 * as a Single wrapping a ServiceResult.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.Single;

public interface IRoomCharmModel extends IModel {

    Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String dateType);

}
