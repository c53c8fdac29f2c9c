/*
 * Declares the home screen's data operations as a model contract. Most members return an RxJava
 * Single that emits one result or one error. Some payloads stay wrapped in ServiceResult and
 * others arrive bare. Only cacheCountryList, getmTabInfoList and setTabInfoListNull run
 * synchronously. The country-list members share their element type with CacheCountryListFunction,
 * so that function fits the Single from getHotCountryList.
 */
package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.InviteInfo;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.home.bean.PbHomeVo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;

public interface IHomeModel extends IModel {

    Single<HomeCountryInfo> getHomeCountryList();

	Single<String> commitFeedback(long uid, String content, String contact);

	/**
	 * 家族召集提示
	 */
	Single<InviteInfo> getInvite();

    Single<List<ActiveUser>> getActiveUsers();

    /**
     * 设置活动入口小红点
     */
    Single<ServiceResult> setActivitySaw(long uid);

    Single<ServiceResult<List<HomeInfo>>> getPersonallyRooms(String countryCode);

    /**
     * Unlike getNewRooms and getHotRooms, this takes start and limit as Strings and keeps the
     * ServiceResult wrapper around the list.
     */
    Single<ServiceResult<List<HomeRoom>>> getHistoryRooms(long uid, String start, String limit);

    Single<List<HomeRoom>> getNewRooms(int start, int limit);

    Single<List<HomeRoom>> getHotRooms(int start, int limit);

    /**
     * The ServiceResult-wrapped list here matches the input and output type of
     * CacheCountryListFunction.
     */
    Single<ServiceResult<List<CountryInfo>>> getHotCountryList(String keyword);

    /**
     * A LinkedHashMap iterates in insertion order, so callers get the country groups in the order
     * they were added, keyed by String.
     */
    Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList();

    Single<List<HomeRoom>> getCountryRoomList(int country, int start, int limit);

    /**
     * Returns nothing and takes a country-list version string; no Single is returned, so callers
     * cannot observe completion or failure.
     */
    void cacheCountryList(String countryListVersion);

    Single<UserRecommendRoomInfo> loadRecommendRoom(String country);
    Single<FindInfo> loadFindPage(String country);
    Single<FindInfo> loadFindPageV2(String country);
    Single<List<BannerInfo>> getHomeBanner();
    Single<List<BannerInfo>> getActivities();
    Single<List<TabInfo>> getMainTabData();
    Single<List<NewHomeRoom>> loadMoreHomeData(int page, int pageSize);
    Single<List<NewHomeRoom>> loadMoreHomeDataToPb(int page, int pageSize);
    Single<ClassifiedRoomInfo> getMainDataByTab(int mTabId, int page, int pageSize);

    Single<List<PbHomeVo>> loadHomeListV6ToPb(long uid);
    Single<List<NewUser>> loadNewUserList(String countryId, String limit);
    Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String countryId);

    Single<ServiceResult<List<HomeRoom>>> getNewRoom(int start, int limit);
    /**
     * Returns a List directly instead of a Single, so the value is available at call time with no
     * subscription.
     */
    List<TabInfo> getmTabInfoList();
    void setTabInfoListNull();

    Single<TitleIndexInfo> titleIndex(long offset, int page, int size);
    Single<List<TagListInfo>> tagList(long tabId);
}
