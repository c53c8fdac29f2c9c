/*
 * Contract, registered as a CoreModule rather than an IModel, for loading the list of room setting
 * tabs of a given type and for fetching room info into a Callback.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_library.coremanager.CoreModule;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

import io.reactivex.Single;

import java.util.List;

public interface IRoomSettingModel extends CoreModule {
	Single<List<RoomSettingTabInfo>> requestTagAll(String type);

	void requestRoomInfoFromService(String uid, Callback<RoomInfo> callback);
}
