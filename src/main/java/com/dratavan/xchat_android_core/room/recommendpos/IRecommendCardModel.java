/*
 * Declares one asynchronous query for a paged list of recommend cards, filtered by a kept-status
 * value.
 */
package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;

import io.reactivex.Single;

import java.util.List;

public interface IRecommendCardModel {


    Single<List<RecommendCard>> getBagList(int keptStatus, int page, int pageSize);


}
