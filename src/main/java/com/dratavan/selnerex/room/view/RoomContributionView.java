/*
 * View contract receiving the room contribution data as one object, or an error message tied to a
 * position.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * 房间贡献榜
 */
public interface RoomContributionView extends IMvpBaseView {

    void showContributionData(RoomContributeDataInfo dataInfo);

    void showContributionError(int position, String error);
}
