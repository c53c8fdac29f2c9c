/*
 * Home-screen data layer: it turns HTTP calls to the home, room, country, banner, discovery,
 * feedback and invite services into RxJava Singles of beans for the UI. Each public method builds
 * a request from its arguments plus app state read when the method is called: current uid, auth
 * ticket, stored country code and current room uid. It sends that request through the Api proxy,
 * then either unwraps the JSON ServiceResult or maps the protobuf response into beans. Two pieces
 * of state outlive a call. One is the tab list kept in a field. The other is the country map kept
 * in shared preferences under a per-language key stamped with the country version, and
 * cacheCountryList stores a new version before refetching so the fresh entry carries the new
 * stamp.
 */
package com.dratavan.xchat_android_core.home.model;

import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHome;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoom;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeActivityBean;
import com.dratavan.xchat_android_core.home.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeMoreData;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeTopLineBean;
import com.dratavan.xchat_android_core.home.bean.InviteInfo;
import com.dratavan.xchat_android_core.home.bean.NewHomeMoreData;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.home.bean.PbHomeVo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.report.EventReporter;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeModel extends BaseModel implements IHomeModel {
    private static final String TAG = "HomeModel";

    /**
     * Endpoint declarations that RxNet.create turns into the api object in the constructor.
     * Methods taking a PbRequestBody or a PbHttpReq message are the protobuf calls and return
     * protobuf responses; all the others return JSON ServiceResult wrappers.
     */
    private interface Api {

        /**
         * The ticket parameter is filled by commitFeedback from the auth model, so callers only
         * supply uid, text and contact.
         */
        @POST("/feedback")
        Single<ServiceResult> commitFeedback(
                @Query("uid") String userId,
                @Query("feedbackDesc") String content,
                @Query("contact") String contactWay,
                @Query("ticket") String ticket
        );

        /**
         * 获取首页Banner
         */
        @GET("/home/v4/homeBanner")
        Single<ServiceResult<HomeBannerInfo>> getHomeBanner();

        /**
         * 首页国家分类列表
         */
        @GET("/home/v4/countryList")
        Single<ServiceResult<HomeCountryInfo>> getHomeCountryList();

        /**
         * 首页国家列表【更多】
         */
        @GET("/country/getCountryMap")
        Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList(
                @Header("Accept-Language") String language,
                @Query("languageId") int languageId
        );

        /**
         * 获取Hot country list
         *
         * @param language 语言环境
         */
        @GET("/country/getAreaHotCountryList")
        Single<ServiceResult<List<CountryInfo>>> getHotCountryList(@Query("language") String language);

        /**
         * 首页更多国家相应的房间列表
         */
        @GET("/home/v6/countryIndex")
        Single<ServiceResult<HomeMoreData>> getCountryRoomList(
                @Query("countryId") int countryId,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        /**
         * 首页Tab数据
         */
        @GET("/room/tag/v3/top")
        Single<ServiceResult<List<TabInfo>>> getMainTabList();

        /**
         * Tab数据
         */
        @GET("/home/v3/tagindex")
        Single<ServiceResult<ClassifiedRoomInfo>> getMainDataByTab(
                @Query("tagId") String tagId,
                @Query("pageNum") String pageNum,
                @Query("pageSize") String pageSize
        );

        /**
         * JSON form of the hot-room page, used by loadMoreHomeData; loadMoreHomeDataToPb uses the
         * protobuf endpoint declared just below instead.
         */
        @GET("/home/v6/hotRoom")
        Single<ServiceResult<NewHomeMoreData>> getMoreHomeListV4(@Query("uid") String uid,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("abbreviation") String abbreviation);


        /**
         * 热门房间
         */
        @POST("/home/pb/v6/hotRoom")
        Single<PbHttpResp.PbHotRoomResp> getMoreHomeListV6Pb(@Body PbRequestBody body);


        /**
         * 最近访问的房间
         */
        @POST("/relevantRoom/getRecentVisit")
        Single<ServiceResult<List<HomeRoom>>> getHistoryRooms(@Query("uid") long uid, @Query("page") String page, @Query("pageSize") String pageSize);

        /**
         * 获取与人相关的房间
         */
        @POST("/relevantRoom/getPersonallyRooms")
        Single<ServiceResult<List<HomeInfo>>> getPersonallyRooms(
                @Query("uid") String userId,
                @Query("showNum") int pageSize
        );

        /**
         * 获取最新上播的房间
         */
        @POST("/relevantRoom/getNewRooms")
        Single<ServiceResult<List<HomeRoom>>> getNewRooms(@Query("page") String page, @Query("pageSize") String pageSize);

        /**
         * Same path as the String overload above. getNewRooms uses this int form, while getNewRoom
         * converts its ints and uses the String form.
         */
        @POST("/relevantRoom/getNewRooms")
        Single<ServiceResult<List<HomeRoom>>> getNewRooms(@Query("page") int page, @Query("pageSize") int pageSize);
        /**
         * 获取正在上播的活跃用户列表
         */
        @POST("/relevantRoom/getActiveUsers")
        Single<ServiceResult<List<ActiveUser>>> getActiveUsers();

        /**
         * 获取活动列表
         */
        @GET("/banner/query/list")
        Single<ServiceResult<List<BannerInfo>>> getActivities(@Query("bannerType") int bannerType, @Query("uid") long uid);

        /**
         * 获取标签列表
         */
        @GET("/home/v4/titleList")
        Single<ServiceResult<List<TagListInfo>>> titleList(@Query("uid") long uid);

        /**
         * 标签房间列表
         */
        @GET("/home/v4/titleIndex")
        Single<ServiceResult<TitleIndexInfo>> titleIndex(@Query("titleId") long titleId,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize);

        /**
         * 删除弹框中的活动
         */
        @GET("/banner/dialog/del")
        Single<ServiceResult> setActivitySaw(@Query("actId") long actId, @Query("uid") long uid);
        /**
         * 新发现页
         */
        @GET("/discovery")
        Single<ServiceResult<FindInfo>> loadFindPage(@Query("uid") String uid);

        /**
         * 新发现页
         */
        @GET("/discovery/v2/get")
        Single<ServiceResult<FindInfo>> loadFindPageV2(@Query("uid") String uid);

        /**
         * 新人列表
         */
        @GET("/user/list/new")
        Single<ServiceResult<List<NewUser>>> loadNewUserList(@Query("page") String page, @Query("pageSize") String pageSize,@Query("uid") long uid);
        /**
         * 推荐房间
         */
        @GET("/user/recommend/room")
        Single<ServiceResult<UserRecommendRoomInfo>> loadRecommendRoom(@Query("uid") String uid);

        /**
         * Called by getInvite with a PbFeedbackQueryReq body that carries only the current uid.
         */
        @POST("/user/invite/pb/getInviteDetail")
        Single<PbHttpResp.PbInviteFriendsResp> getInvite(@Body PbRequestBody body);

        /**
         * JSON home feed used by loadHomeListV4; the abbreviation query is sent even when the
         * stored country code is an empty string.
         */
        @GET("/home/v6/home")
        Single<ServiceResult<List<HomeInfo>>> getHomeListV4(@Query("uid") String uid,
                                                       @Query("abbreviation") String abbreviation);

        /**
         * Protobuf home feed used by loadHomeListV6ToPb, whose request carries uid, room uid and
         * optionally the country abbreviation.
         */
        @POST("/home/pb/v6/home")
        Single<PbHttpResp.PbHomeResp> getHomeListV6Pb(@Body PbRequestBody body);

        /**
         * 热门房间
         */
        @POST("/home/v6/platform")
        Single<ServiceResult<List<HomeRoom>>> getHotRooms(
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );
        /**
         * 热门房间
         */
        @POST("/home/pb/v6/platform")
        Single<PbCommon.PbHttpBizResp> getHotRoomFormPb(
                @Body PbHttpReq.PbHomeReq body
        );
    }

    /**
     * Assigned once in the constructor and shared by every request method.
     */
    private Api api;
    /**
     * Last non-empty tab list delivered by getMainTabData. It stays null until the first such
     * success, and setTabInfoListNull empties it in place rather than dropping the reference.
     */
    private List<TabInfo> mTabInfoList;

    public HomeModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<List<HomeRoom>> getNewRooms(int page, int pageSize) {
        // A successful result yields its data. Any other result becomes an error carrying the
        // server's message, or the localized network-error text when the server sent none.
        return api.getNewRooms(page, pageSize)
                .compose(new BaseModel.Transformer<>())
                .flatMap(new Function<ServiceResult<List<HomeRoom>>, Single<List<HomeRoom>>>() {
                    @Override
                    public Single<List<HomeRoom>> apply(ServiceResult<List<HomeRoom>> result) {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        }
                        return Single.error(new Throwable(TextUtils.isEmpty(result.getMessage()) ? BasicConfig.INSTANCE.getString(R.string.netword_error) : result.getMessage()));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> getNewRoom(int page, int pageSize) {
        // Unlike getNewRooms, this hands back the raw ServiceResult, so the caller must check
        // isSuccess itself. The request runs on the io scheduler and is delivered on the Android
        // main thread.
        return api.getNewRooms(String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The rooms the user visited last, a page at a time.
     */
    @Override
    public Single<ServiceResult<List<HomeRoom>>> getHistoryRooms(long uid, String start, String limit) {
        // Same raw-result and scheduler pattern as getNewRoom; start and limit are forwarded
        // unchanged as the page and pageSize query values.
        return api.getHistoryRooms(uid, start, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> commitFeedback(long uid, String content, String contactWay) {
        // The uid is sent as a string, and the auth ticket is read when commitFeedback is called
        // rather than when the Single is subscribed.
        return api.commitFeedback(String.valueOf(uid), content, contactWay,
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        // On success the emitted value is the localized feedback_success string,
                        // not server data, so the UI can show it directly.
                        return Single.just(getContext()
                                .getString(R.string.feedback_success));
                    }
                    // A failure carries the server's message as is, with no network-error
                    // fallback, unlike getNewRooms and getActivities.
                    return Single.error(new Throwable(response.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<ActiveUser>> getActiveUsers() {
        return api.getActiveUsers()
                .compose(new BaseModel.Transformer<>())
                .compose(RxHelper.<List<ActiveUser>>handleBeanData());
    }

    @Override
    public Single<List<BannerInfo>> getActivities() {
        // Sends the fixed banner type 8 together with the current uid, read at call time. The
        // result is unwrapped by the same rule as getNewRooms: data on success, otherwise the
        // server message or the network-error text.
        return api.getActivities(8, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(new BaseModel.Transformer<>())
                .flatMap(new Function<ServiceResult<List<BannerInfo>>, Single<List<BannerInfo>>>() {
                    @Override
                    public Single<List<BannerInfo>> apply(ServiceResult<List<BannerInfo>> listServiceResult) {
                        if (listServiceResult.isSuccess()) {
                            return Single.just(listServiceResult.getData());
                        }
                        return Single.error(new Throwable(TextUtils.isEmpty(listServiceResult.getMessage())
                                ? BasicConfig.INSTANCE.getString(R.string.netword_error) : listServiceResult.getMessage()));
                    }
                });
    }

    /**
     * The country map JSON is stored under this prefix plus the language code. The same key with
     * "_VERSION" appended holds the COUNTRY_VERSION value that was current when the map was
     * written.
     */
    private static final String COUNTRY_LIST_LANG_PREFIX = "COUNTRY_LIST_LANG_";
    private static final String HOT_COUNTRY_LIST_PREFIX = "HOT_COUNTRY_LIST_";

    /**
     * The language code goes out twice: as the Accept-Language header and, converted by
     * MultiLanguageUtil, as the numeric languageId. The map step hands each response to
     * CacheCountryListFunction, so a good result is stored before it reaches the subscriber.
     */
    private Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> doGetCountryList(String language) {
        return api.getCountryList(language, MultiLanguageUtil.getInstance().getLanguageIndex(language))
                .compose(RxHelper.handleSchedulers())
                .map(new CacheCountryListFunction(language));
    }

    /**
     * Reads the country map for the current language from the preference cache. It goes to the
     * network only when nothing is stored, the stored map was written under another country
     * version, or the stored JSON fails to parse. A hit is wrapped in a
     * ServiceResult marked successful, so callers handle cached and fresh data the same way.
     */
    @Override
    public Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList() {
        String language = MultiLanguageUtil.getInstance().getLanguageCode();
        // For a language code such as "en", this gives the key "COUNTRY_LIST_LANG_en", and the
        // version stamp is read from "COUNTRY_LIST_LANG_en_VERSION".
        String key = COUNTRY_LIST_LANG_PREFIX + language;
        String value = SharedPreferenceUtils.get(key, "").toString();
        String storedVersion = String.valueOf(SharedPreferenceUtils.get(key + "_VERSION", ""));
        // A miss happens when the stored map is empty or its stamp differs from COUNTRY_VERSION.
        // For example, a stamp of "3" against a COUNTRY_VERSION of "4" fetches again, while "4"
        // against "4" with stored JSON serves the cache.
        if (TextUtils.isEmpty(value) || !storedVersion.equals(String.valueOf(SharedPreferenceUtils.get("COUNTRY_VERSION", "0")))) {
            return doGetCountryList(language);
        }
        LinkedHashMap<String, List<CountryInfo>> countryListInfoMap;
        try {
            // Gson rebuilds a LinkedHashMap from the stored JSON, so the key order written by
            // CacheCountryListFunction is kept for display.
            countryListInfoMap = new Gson().fromJson(value, new TypeToken<LinkedHashMap<String, List<CountryInfo>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // The corrupt entry is not removed here. The refetch overwrites it only if the new
            // response is successful and non-empty.
            return doGetCountryList(language);
        }
        ServiceResult<LinkedHashMap<String, List<CountryInfo>>> serviceResult = new ServiceResult<>();
        serviceResult.setData(countryListInfoMap);
        serviceResult.setCode(ServiceResult.CODE_SUCCESS);
        return Single.just(serviceResult);
    }

    @Override
    public Single<HomeCountryInfo> getHomeCountryList() {
        // No cache is read or written here, unlike getCountryList; the result is unwrapped by
        // handleBeanData after the scheduler transformer.
        return api.getHomeCountryList()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.<HomeCountryInfo>handleBeanData());
    }

    @Override
    public Single<List<HomeRoom>> getCountryRoomList(int countryId, int page, int pageSize) {
        return api.getCountryRoomList(countryId, page, pageSize)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<HomeMoreData>, Single<List<HomeRoom>>>() {
                    @Override
                    public Single<List<HomeRoom>> apply(ServiceResult<HomeMoreData> homeMoreDataServiceResult) {
                        // The three failure shapes are told apart. A null result gives the
                        // network-error text, an unsuccessful result gives the server message, and
                        // a success with no data gives an empty list rather than an error.
                        if (homeMoreDataServiceResult == null) {
                            return Single.error(new Throwable(
                                    BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        } else if (!homeMoreDataServiceResult.isSuccess()) {
                            return Single.error(new Throwable(homeMoreDataServiceResult.getMessage()));
                        } else if (homeMoreDataServiceResult.getData() == null) {
                            return Single.just(new ArrayList<HomeRoom>());
                        }
                        return Single.just(homeMoreDataServiceResult.getData().getRooms());
                    }
                });
    }

    @Override
    public Single<List<BannerInfo>> getHomeBanner() {
        return api.getHomeBanner()
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<HomeBannerInfo>, Single<List<BannerInfo>>>() {
                    @Override
                    public Single<List<BannerInfo>> apply(ServiceResult<HomeBannerInfo> homeBannerInfoServiceResult) {
                        // isSuccess is not checked. Any result that carries data is accepted, and
                        // what is emitted is the list nested inside HomeBannerInfo, not the
                        // HomeBannerInfo itself.
                        if (homeBannerInfoServiceResult == null || homeBannerInfoServiceResult.getData() == null) {
                            return Single.error(new Throwable(
                                    BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                        return Single.just(homeBannerInfoServiceResult.getData().getData());
                    }
                });
    }

    @Override
    public Single<ClassifiedRoomInfo> getMainDataByTab(int localTagId, int pageNum, int pageSize) {
        // Tag id and paging numbers are sent as strings. Here the exception and scheduler
        // transformers are applied after the success check, whereas most other methods here apply
        // the scheduler transformer first.
        return api.getMainDataByTab(String.valueOf(localTagId), String.valueOf(pageNum), String.valueOf(pageSize))
                .flatMap(new Function<ServiceResult<ClassifiedRoomInfo>, Single<ClassifiedRoomInfo>>() {
                    @Override
                    public Single<ClassifiedRoomInfo> apply(ServiceResult<ClassifiedRoomInfo> classifiedTabInfoService) {
                        if (classifiedTabInfoService.isSuccess()) {
                            // A success with no data becomes a ClassifiedRoomInfo holding an empty
                            // room list, so callers can read getRooms without a null check.
                            if (classifiedTabInfoService.getData() == null) {
                                ClassifiedRoomInfo classifiedTabInfo = new ClassifiedRoomInfo();
                                classifiedTabInfo.setRooms(new ArrayList<>());
                                return Single.just(classifiedTabInfo);
                            }
                            return Single.just(classifiedTabInfoService.getData());
                        }
                        return Single.error(new Throwable(classifiedTabInfoService.getMessage()));
                    }
                })
                .compose(RxHelper.<ClassifiedRoomInfo>handleException())
                .compose(RxHelper.<ClassifiedRoomInfo>handleSchedulers());
    }

    @Override
    public List<TabInfo> getmTabInfoList() {
        // Returns the cached list itself, so whatever a caller does to it also changes what later
        // callers see.
        return mTabInfoList;
    }

    @Override
    public void setTabInfoListNull() {
        // The list is cleared rather than set to null. Every holder of the list from
        // getmTabInfoList sees it emptied, and the next non-empty getMainTabData result replaces
        // the field with a new list.
        if (mTabInfoList != null) {
            mTabInfoList.clear();
        }
    }

    @Override
    public Single<List<TabInfo>> getMainTabData() {
        // 缓存获取到的首页Tab列表
        return api.getMainTabList()
                .compose(RxHelper.<List<TabInfo>>handleBeanData())
                .compose(RxHelper.<List<TabInfo>>handleSchedulers())
                .doOnSuccess(new Consumer<List<TabInfo>>() {
                    @Override
                    public void accept(List<TabInfo> mTabInfoList) {
                        // An empty or null response keeps the previous tab list, so a blank reply
                        // does not wipe tabs that were already cached.
                        if (CollectionUtils2.isEmpty(mTabInfoList)) {
                            return;
                        }
                        // The lambda parameter shares the field's name, so the field has to be
                        // reached through HomeModel.this.
                        HomeModel.this.mTabInfoList = mTabInfoList;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure is only logged here; the error still reaches the subscriber.
                        MLog.errorDefaultTag("启动获取首页Tab失败......");
                    }
                });
    }

    @Override
    public Single<List<NewUser>> loadNewUserList(String page, String pageSize) {
        // The current uid is added at call time. A success with null data becomes an empty list,
        // and a null result becomes an error with the exception_occurs text.
        return api.loadNewUserList(page, pageSize,ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<ServiceResult<List<NewUser>>>handleSchedulers())
                .flatMap(new Function<ServiceResult<List<NewUser>>, Single<List<NewUser>>>() {
                    @Override
                    public Single<List<NewUser>> apply(
                            ServiceResult<List<NewUser>> listServiceResult) {
                        if (listServiceResult!=null) {
                            if (listServiceResult.isSuccess()){
                               return Single.just(
                                       listServiceResult.getData()!=null?listServiceResult.getData():new ArrayList<>());
                            }else {
                                return Single.error(new Throwable(listServiceResult.getMessage()));
                            }
                        } else {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.exception_occurs)));
                        }
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> getPersonallyRooms(String userId) {
        // Always asks for a fixed showNum of 3 rooms and returns the raw result on the main thread
        // for the caller to check.
        return api.getPersonallyRooms(userId, 3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String uid) {
        // The country code is read from the "country_code_pre" preference, with an empty string
        // when it is absent, and is sent as is.
        String abbreviation = SharedPreferenceUtils.getString("country_code_pre","");
        return api.getHomeListV4(uid,abbreviation)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<PbHomeVo>> loadHomeListV6ToPb(long uid) {
        // A new reporter is made on each call. Success reports "200" with "success"; an error
        // reports "-1" with the throwable's message.
        EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_HOME");

        String abbreviation = SharedPreferenceUtils.getString("country_code_pre","");
        // The request carries the current uid and the current room uid. The abbreviation is set
        // only when non-empty, so an empty stored code leaves the protobuf field at its default
        // instead of sending an empty string.
        PbHttpReq.PbHomeReq.Builder builder = PbHttpReq.PbHomeReq.newBuilder()
                .setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .setRoomUid(AvRoomDataManager.get().getRoomUid());
        if (!TextUtils.isEmpty(abbreviation)){
            builder.setAbbreviation(abbreviation);
        }
        PbHttpReq.PbHomeReq pbHomeReq=builder.build();

        return api.getHomeListV6Pb(PbRequestBody.create(pbHomeReq))
                .compose(RxHelper.handleSchedulers())
                .map(new Function<PbHttpResp.PbHomeResp, List<PbHomeVo>>() {

                    @Override
                    public List<PbHomeVo> apply(@NonNull PbHttpResp.PbHomeResp pbHomeResp) {
                        List<PbHomeVo> pbHomeVos = new ArrayList<>();

                        // A null response or an empty section list yields an empty list, not an
                        // error, so the screen gets nothing to show rather than a failure.
                        if (pbHomeResp == null) return pbHomeVos;
                        if (CollectionUtils2.isEmpty(pbHomeResp.getDataList())) return pbHomeVos;

                        for (PbHome.PbHomeInfo pbHomeInfo : pbHomeResp.getDataList()) {
                            PbHomeVo homeInfo = PbHomeVo.BuildPbHomeVoFromPb(pbHomeInfo);
                            // Sections that PbHomeVo cannot build are skipped, and the loop moves
                            // on to the next one.
                            if (homeInfo == null) continue;
                            //热门推荐
                            if (pbHomeInfo.getType() == 2 || pbHomeInfo.getType() == 1) {
                                if (pbHomeInfo.getType() == 2) {
                                    homeInfo.setData(conversionHotRecommend(pbHomeInfo.getHodRecommendsList()));
                                }else {
                                    homeInfo.setData(conversionHotRecommend(pbHomeInfo.getRecommendsList()));
                                }
                                pbHomeVos.add(homeInfo);
                            }
                            //热门活动、功能主入口
                            else if (pbHomeInfo.getType() == 4 || pbHomeInfo.getType() == 8) {

                                // Types 4 and 8 share the banner conversion; only the source list
                                // differs, banners for 4 and functions for 8.
                                if (pbHomeInfo.getType() == 4) {//热门活动
                                    homeInfo.setData(conversionBanner(pbHomeInfo.getBannersList()));
                                }
                                else {//功能主入口
                                    homeInfo.setData(conversionBanner(pbHomeInfo.getFunctionList()));
                                }
                                pbHomeVos.add(homeInfo);
                            }
                            //活动房间
                            else if (pbHomeInfo.getType() == 9) {
                                homeInfo.setData(conversionHomeActivity(pbHomeInfo.getActiveRoomsList()));
                                pbHomeVos.add(homeInfo);
                            }
                            //头条
                            else if (pbHomeInfo.getType() == 10) {
                                homeInfo.setData(conversionHomeTopLine(pbHomeInfo.getTopLinesList()));
                                pbHomeVos.add(homeInfo);
                            }
                        }
                        // Sections of any type other than 1, 2, 4, 8, 9 or 10 are dropped even
                        // when they were built, and the kept sections stay in server order.
                        return pbHomeVos;
                    }
                })
                .doOnSuccess(new Consumer<List<PbHomeVo>>() {
                    @Override
                    public void accept(List<PbHomeVo> pbHomeVos) {
                        eventReporter.send("200","success");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        eventReporter.send("-1",throwable.getMessage());
                    }
                });
    }



    @Override
    public Single<List<NewHomeRoom>> loadMoreHomeDataToPb(int page, int pageSize) {

        String abbreviation = SharedPreferenceUtils.getString("country_code_pre","");
        // Builds the same request as loadHomeListV6ToPb plus page and pageSize, with the
        // abbreviation again set only when non-empty.
        PbHttpReq.PbHomeReq.Builder builder = PbHttpReq.PbHomeReq.newBuilder()
                .setPage(page)
                .setPageSize(pageSize)
                .setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .setRoomUid(AvRoomDataManager.get().getRoomUid());
        if (!TextUtils.isEmpty(abbreviation)){
            builder.setAbbreviation(abbreviation);
        }
        PbHttpReq.PbHomeReq pbHomeReq=builder.build();

        return api.getMoreHomeListV6Pb(PbRequestBody.create(pbHomeReq))
                .compose(RxHelper.handleSchedulers())
                .map(new Function<PbHttpResp.PbHotRoomResp, List<NewHomeRoom>>() {
                    @Override
                    public List<NewHomeRoom> apply(@NonNull PbHttpResp.PbHotRoomResp pbHotRoomResp) {

                        List<NewHomeRoom> pbHomeVos = new ArrayList<>();
                        // A null response or an empty room list yields an empty page rather than
                        // an error.
                        if (pbHotRoomResp == null ||CollectionUtils2.isEmpty(pbHotRoomResp.getDataList())) {
                            return pbHomeVos;
                        }
                        for (PbRoom.PbRoomVo pbRoomVo : pbHotRoomResp.getDataList()) {
                            // Rooms that NewHomeRoom cannot build are left out, so a page may hold
                            // fewer entries than the requested pageSize.
                            NewHomeRoom homeRoom = NewHomeRoom.BuildNewHomeRoomFormPb(pbRoomVo);
                            if (homeRoom == null) {
                                continue;
                            }
                            pbHomeVos.add(homeRoom);
                        }
                        return pbHomeVos;
                    }
                });
    }

    @Override
    public Single<List<NewHomeRoom>> loadMoreHomeData(int page, int pageSize) {
        String abbreviation = SharedPreferenceUtils.getString("country_code_pre","");
        // JSON twin of loadMoreHomeDataToPb. The uid is sent as a string and the abbreviation is
        // sent even when empty; handleCommon is given NewHomeMoreData::new.
        return api.getMoreHomeListV4(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),page, pageSize,abbreviation)
                .compose(RxHelper.<NewHomeMoreData>handleCommon(NewHomeMoreData::new))
                .flatMap(new Function<NewHomeMoreData, Single<List<NewHomeRoom>>>() {
                    @Override
                    public Single<List<NewHomeRoom>> apply(@NonNull NewHomeMoreData newHomeMoreData) {
                        List<NewHomeRoom> rooms = newHomeMoreData.getRooms();
                        // A null room list is replaced by an empty one, so subscribers never
                        // receive null.
                        return Single.just(rooms == null ? new ArrayList<>() : rooms);
                    }
                });
    }

    /**
     * Each of the conversion helpers below follows one pattern. Empty input returns a fresh empty
     * list, entries whose builder returns null are skipped, and the order is kept. For example,
     * three active rooms whose middle one fails to build yield a list of two.
     */
    private List<HomeActivityBean> conversionHomeActivity(List<PbHome.PbHomeActiveRoom> pbHomeActiveRoomList){

        if (CollectionUtils2.isEmpty(pbHomeActiveRoomList)) {
            return new ArrayList<>();
        }
        List<HomeActivityBean> homeActivityBeans = new ArrayList<>();
        for (PbHome.PbHomeActiveRoom pbHomeActiveRoom : pbHomeActiveRoomList) {
            HomeActivityBean homeActivityBean = HomeActivityBean.BuildHomeActivityFormPb(pbHomeActiveRoom);
            if (homeActivityBean == null) {
                continue;
            }
            homeActivityBeans.add(homeActivityBean);
        }
        return homeActivityBeans;
    }

    /**
     * Shared by the type 1 and type 2 home sections and by nothing else in this class.
     */
    private List<NewHomeRoom> conversionHotRecommend(List<PbRoom.PbRoomVo> pbHomeRoomList){
        if (CollectionUtils2.isEmpty(pbHomeRoomList)) {
            return new ArrayList<>();
        }
        List<NewHomeRoom> pbHomeRooms = new ArrayList<>();
        for (PbRoom.PbRoomVo PbHomeRoom : pbHomeRoomList) {
            NewHomeRoom pbHomeRoom = NewHomeRoom.BuildNewHomeRoomFormPb(PbHomeRoom);
            if (pbHomeRoom == null) {
                continue;
            }
            pbHomeRooms.add(pbHomeRoom);
        }
        return pbHomeRooms;
    }

    /**
     * Feeds the type 10 home section.
     */
    private List<HomeTopLineBean> conversionHomeTopLine(List<PbHome.PbHomeTopLine> pbHomeTopLineList){
        if (CollectionUtils2.isEmpty(pbHomeTopLineList)) {
            return new ArrayList<>();
        }
        List<HomeTopLineBean> homeTopLineBeans = new ArrayList<>();
        for (PbHome.PbHomeTopLine pbHomeTopLine : pbHomeTopLineList) {
            HomeTopLineBean homeTopLineBean = HomeTopLineBean.BuildHomeTopLineFormPb(pbHomeTopLine);
            if (homeTopLineBean == null) {
                continue;
            }
            homeTopLineBeans.add(homeTopLineBean);
        }
        return homeTopLineBeans;
    }

    /**
     * Feeds both the type 4 and the type 8 home sections.
     */
    private List<BannerInfo> conversionBanner(List<PbHome.PbHomeBanner> pbHomeBannerList){
        if (CollectionUtils2.isEmpty(pbHomeBannerList)) {
            return new ArrayList<>();
        }
        List<BannerInfo> bannerInfos = new ArrayList<>();
        for (PbHome.PbHomeBanner pbHomeBanner : pbHomeBannerList) {
            BannerInfo bannerInfo = BannerInfo.BuildBannerInfoFormPb(pbHomeBanner);
            if (bannerInfo == null) {
                continue;
            }
            bannerInfos.add(bannerInfo);
        }
        return bannerInfos;
    }

    @Override
    public Single<List<HomeRoom>> getHotRooms(int page, int pageSize) {
        // Only paging is set, with no uid, room uid or abbreviation. The message is passed as the
        // body directly rather than wrapped in PbRequestBody like the other protobuf calls.
        PbHttpReq.PbHomeReq pbHomeReq = PbHttpReq.PbHomeReq.newBuilder()
                .setPageSize(pageSize)
                .setPage(page)
                .build();
        return api.getHotRoomFormPb(pbHomeReq)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<PbCommon.PbHttpBizResp, Single<List<HomeRoom>>>() {
                    @Override
                    public Single<List<HomeRoom>> apply(PbCommon.PbHttpBizResp pbRoomResp) throws Exception {
                        if (pbRoomResp == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        }else {
                            // Only code 200 counts as success. The data field holds a serialized
                            // PbRoomVoListResp that is parsed here. If the bytes are malformed,
                            // parseFrom throws, and because apply declares throws Exception,
                            // RxJava delivers that as an error.
                            if (pbRoomResp.getCode()==200){
                                PbHttpResp.PbRoomVoListResp pbRoomVoListResp = PbHttpResp.PbRoomVoListResp.parseFrom(pbRoomResp.getData());
                                if (pbRoomVoListResp==null) {
                                    return Single.error(new Throwable(TextUtils.isEmpty(pbRoomResp.getMessage())
                                            ? BasicConfig.INSTANCE.getString(R.string.netword_error) : pbRoomResp.getMessage()));
                                }
                                List<HomeRoom> homeRoomList = getHotRoomList(pbRoomVoListResp.getListList());
                                return Single.just(homeRoomList);
                            }else {
                                // Any other code becomes an error with the server message, or the
                                // network-error text when the message is empty.
                                return Single.error(new Throwable(TextUtils.isEmpty(pbRoomResp.getMessage())
                                        ? BasicConfig.INSTANCE.getString(R.string.netword_error) : pbRoomResp.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Same skip-null pattern as the conversion helpers, but it builds HomeRoom beans for
     * getHotRooms.
     */
    private List<HomeRoom> getHotRoomList(List<PbRoom.PbRoomVo> pbRoomVoList){
        List<HomeRoom> roomList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(pbRoomVoList)) {
            return roomList;
        }

        for (PbRoom.PbRoomVo pbRoomVo : pbRoomVoList) {
            HomeRoom homeRoom = HomeRoom.BuildHomeRoomFormPb(pbRoomVo);
            if (homeRoom == null) {
                continue;
            }
            roomList.add(homeRoom);
        }
        return roomList;
    }

    private List<HomeItem> handleSubListToMainList(HomeInfo homeInfos, int showNum) {
        ArrayList<HomeItem> list = new ArrayList<>();
        if (homeInfos.getData() != null) {
            if (homeInfos.getData().isJsonArray()) {
                homeInfos.getData().getAsJsonArray().size();
            }
        }
        return list;
    }

    /**
     * Binds the language at fetch time, so a response is stored under the language that was
     * requested even if the app language changes before it arrives.
     */
    private class CacheCountryListFunction implements Function<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>, ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> {

        String language;

        public CacheCountryListFunction(String language) {
            this.language = language;
        }

        /**
         * Only a successful, non-empty map is written, because getCountryList treats a non-empty
         * stored string of the current country version as a cache hit. An empty or failed response written
         * here would stick until the country version changes. The result passes through unchanged
         * either way.
         */
        @Override
        public ServiceResult<LinkedHashMap<String, List<CountryInfo>>> apply(ServiceResult<LinkedHashMap<String, List<CountryInfo>>> linkedHashMapServiceResult) {
            // 只缓存非空的国家列表
            if (linkedHashMapServiceResult.isSuccess() && linkedHashMapServiceResult.getData() != null
                    && !linkedHashMapServiceResult.getData().isEmpty()) {
                // The map is written first, and then its version stamp is copied from the current
                // COUNTRY_VERSION. This is why cacheCountryList must store the new version before
                // it starts a refetch.
                String dataStr = new Gson().toJson(linkedHashMapServiceResult.getData());
                SharedPreferenceUtils.put(COUNTRY_LIST_LANG_PREFIX + language, dataStr);
                SharedPreferenceUtils.put(COUNTRY_LIST_LANG_PREFIX + language + "_VERSION",
                        String.valueOf(SharedPreferenceUtils.get("COUNTRY_VERSION", "0")));
            }
            return linkedHashMapServiceResult;
        }
    }

    /**
     * Stores a fetched hot-country list under the keyword it was requested for (see the
     * CacheCountryListFunction beside this class); like the country map, only a successful,
     * non-empty list is written.
     */
    public static void cacheHotCountryList(String keyword, ServiceResult<List<CountryInfo>> result) {
        // Every condition must hold before anything is written, so null, failed or empty results
        // leave any earlier entry untouched.
        if (result != null && result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
            SharedPreferenceUtils.put(HOT_COUNTRY_LIST_PREFIX + keyword, new Gson().toJson(result.getData()));
        }
    }

    private void refetchCountryList() {
        // Two fixed keys are removed before fetching.
        SharedPreferenceUtils.remove("COUNTRY_LIST_LANG1");
        SharedPreferenceUtils.remove("COUNTRY_LIST_LANG2");
        String lang = MultiLanguageUtil.getInstance().getLanguageCode();
        // Only the current language is refetched. Entries for other languages become misses
        // through the version mismatch and are fetched on their next getCountryList call.
        doGetCountryList(lang)
                .subscribe((listServiceResult, throwable) -> {

                });
    }

    @Override
    public void cacheCountryList(String countryListVersion) {
        // COUNTRY_VERSION is read as a String, with "0" when it has never been set.
        String tmpVersion = (String) SharedPreferenceUtils.get("COUNTRY_VERSION", "0");
        try {
            // For example, a stored "0" and a given "5" store "5" and refetch. A second call with
            // "5" then does nothing. Storing the version first makes the refetched entry carry
            // stamp "5".
            if (!tmpVersion.equals(countryListVersion)) {
                SharedPreferenceUtils.put("COUNTRY_VERSION", countryListVersion);
                refetchCountryList();
            }
        } catch (Exception e) {
            // If anything inside the block throws, the version is stored and the refetch is
            // started again without comparing versions.
            e.printStackTrace();
            SharedPreferenceUtils.put("COUNTRY_VERSION", countryListVersion);
            refetchCountryList();
        }
    }

    @Override
    public Single<ServiceResult<List<CountryInfo>>> getHotCountryList(String language) {
        // No cache is read or written here. The raw result is returned, and callers can store it
        // with cacheHotCountryList.
        return api.getHotCountryList(language).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<TagListInfo>> tagList(long gid) {
        // The gid argument is sent as the uid query of the title list request. Success yields the
        // data and failure the server message.
        return api.titleList(gid)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(new Function<ServiceResult<List<TagListInfo>>, Single<List<TagListInfo>>>() {
                    @Override
                    public Single<List<TagListInfo>> apply(ServiceResult<List<TagListInfo>> listServiceResult) {
                        if (listServiceResult.isSuccess()) {
                            return Single.just(listServiceResult.getData());
                        } else {
                            return Single.error(new Throwable(listServiceResult.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<TitleIndexInfo> titleIndex(long titleId, int page, int pageSize) {
        // Success yields the TitleIndexInfo; failure becomes an error with the server message.
        return api.titleIndex(titleId, page, pageSize)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(new Function<ServiceResult<TitleIndexInfo>, Single<TitleIndexInfo>>() {
                    @Override
                    public Single<TitleIndexInfo> apply(ServiceResult<TitleIndexInfo> tagIndexListServiceResult) {
                        if (tagIndexListServiceResult.isSuccess()) {
                            return Single.just(tagIndexListServiceResult.getData());
                        } else {
                            return Single.error(new Throwable(tagIndexListServiceResult.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<ServiceResult> setActivitySaw(long actId) {
        // Tells the server the current user has seen this activity and returns the raw result for
        // the caller to check.
        return api.setActivitySaw(actId, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<ServiceResult>handleSchedulers());
    }

    @Override
    public Single<FindInfo> loadFindPage(String uid) {
        // handleBeanData unwraps the FindInfo before the scheduler transformer; loadFindPageV2
        // below does the same against the v2 path.
        return api.loadFindPage(uid)
                .compose(RxHelper.<FindInfo>handleBeanData())
                .compose(RxHelper.<FindInfo>handleSchedulers());
    }

    @Override
    public Single<FindInfo> loadFindPageV2(String uid) {
        return api.loadFindPageV2(uid)
                .compose(RxHelper.<FindInfo>handleBeanData())
                .compose(RxHelper.<FindInfo>handleSchedulers());
    }

    @Override
    public Single<UserRecommendRoomInfo> loadRecommendRoom(String uid) {
        // observeOn comes before flatMap, so the success check below runs on the main thread.
        return api.loadRecommendRoom(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<UserRecommendRoomInfo>, Single<UserRecommendRoomInfo>>() {
                    @Override
                    public Single<UserRecommendRoomInfo> apply(ServiceResult<UserRecommendRoomInfo> result) {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<InviteInfo> getInvite() {
        // The invite request reuses the PbFeedbackQueryReq message type and carries only the
        // current uid.
        PbHttpReq.PbFeedbackQueryReq.Builder builder = PbHttpReq.PbFeedbackQueryReq.newBuilder()
                .setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        return api.getInvite(PbRequestBody.create(builder.build()))
                .compose(RxHelper.handleSchedulers())
                .map(new Function<PbHttpResp.PbInviteFriendsResp, InviteInfo>() {

                    @Override
                    public InviteInfo apply(@NonNull PbHttpResp.PbInviteFriendsResp inviteFriendsResp) {
                        InviteInfo inviteInfo = new InviteInfo();
                        // A null response gives an empty InviteInfo. Otherwise the method returns
                        // whatever buildInviteInfo returns.
                        if (inviteFriendsResp == null) return inviteInfo;
                        return inviteInfo.buildInviteInfo(inviteFriendsResp);
                    }
                });
    }

}
