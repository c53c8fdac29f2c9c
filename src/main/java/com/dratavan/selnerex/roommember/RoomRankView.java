/*
 * The MVP view contract for the rank screen. The presenter delivers the rank list, the own-entry
 * summary (which may be null) or a load failure.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourMeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface RoomRankView extends IMvpBaseView {

    void showRankList(List<RoomRankHalfHourRankInfo> list);

    void showMeInfo(RoomRankHalfHourMeInfo info);


    void showLoadError();
}
