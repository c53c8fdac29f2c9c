/*
 * Contract for a user's radish gift records, paged and filtered by date and a type byte, and for
 * the radish wall of any given uid.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IRadishGiftModel extends IModel {
    Observable<RadishGiftResult> getRadishRecord(int page, int pageSize, long date, byte type);

    Observable<List<RadishWallInfo>> getRadishWall(long uid);
}
