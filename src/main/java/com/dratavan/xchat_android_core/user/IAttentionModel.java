/*
 * Contract for paged following and fans lookups by user id; both return a Single, so results and
 * failures arrive through the stream.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.Single;

import java.util.List;

public interface IAttentionModel extends IModel{

    Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageNum);

    Single<FansListInfo> getFansList(long uid, int page, int pageNum);
}
