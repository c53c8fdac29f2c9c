package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.Single;

public interface IRoomContributeListModel extends IModel {
	/**
	 * Takes no parameters. getSingleRoomRanking below reads the current room's ranking of one type,
	 * a page at a time.
	 */
	Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary();

	Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String type);
}
