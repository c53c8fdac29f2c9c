/*
 * Declares the family operations that callers use. Every method except getMyFamily and
 * getCustomServiceInfo returns an RxJava Single, which emits one result or an error; those two
 * return at once. Listing calls take a page, as an int or a String, and sometimes a size, and they
 * answer with wrapper beans such as RespFamily or RespFamilymember, while most actions answer with
 * a plain String. The four calls for rewards and family creation return the whole ServiceResult,
 * so the caller reads its code and data itself.
 */
package com.dratavan.xchat_android_core.family.model;

import android.text.TextUtils;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.dratavan.xchat_android_core.family.bean.FindBannerInfo;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyParam;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyResBean;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyGameList;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.dratavan.xchat_android_core.base.IModel;

/**
 * Families: the user's family, plaza, ranking, members, currency and games.
 */
public interface IFamilyModel extends IModel {

    /**
     * Emits the banners as a bare list rather than inside a wrapper bean.
     */
    Single<List<FindBannerInfo>> loadFamilyBanner();

    Single<String> syncMyFamilyFromServer();

    Single<FamilyInfo> loadFamilyHomeInfo(String familyId);

    /**
     * Search and the plain list both emit RespFamily, a page of FamilyInfo under familys. The page
     * is an int here, unlike the String pages of the ranking and member calls.
     */
    Single<RespFamily> searchFamilyInfos(String familyName, int page);

    Single<RespFamily> loadFamilyInfoList(int page);

    Single<FamilyPlazaInfo> loadFamilyPlaza();

    /**
     * rankType picks the ranking, and page and size go as Strings. The result holds the ranked
     * families under familys.
     */
    Single<RespFamilyRankList> loadFamilyRankingList(int rankType, String page, String size);

    Single<String> applyJoinFamily(String familyId, String verification);

    Single<String> inviteIntoFamily(String targetUid);

    Single<String> joinFamilyGroup(String groupId, String verification);

    Single<FamilyInfo> loadFamilySimpleInfo(String familyId);

    Single<String> exitFamily();

    Single<FamilyMoneyManagementInfo> loadFamilyBillSummary();

    Single<FamilyInfo> refreshFamilyCurrencyAmount();

    /**
     * The amount is a double, matching the double balance and totals of FamilyMoneyManagementInfo.
     */
    Single<String> contributeCurrency(double amount);

    /**
     * The target uid is a String while the amount is a double, as in contributeCurrency.
     */
    Single<String> transferCurrency(String toFamilyUid, double amount);

    Single<String> modifyFamilyInfo(String familyId, String familyName, String familyIconFilePath, String verifyType);

    /**
     * Unlike the other list calls, this emits a bare List of FamilyGameInfo and takes an int page
     * and pageSize.
     */
    Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int page, int pageSize);

    /**
     * Emits one page of members plus the family's total count, so count can be larger than the
     * size of members.
     */
    Single<RespFamilymember> loadFamilyMemberList(String familyId, String page, String size);

    /**
     * Narrows by team id and key with an int page and size, and reuses RespFamilymember for the
     * result.
     */
    Single<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int size);

    /**
     * Gives the same result shape as loadFamilyMemberList, narrowed by word.
     */
    Single<RespFamilymember> searchFamilyMemberList(String familyId, String page, String size, String word);

    /**
     * Emits a TradeMoneyRecord whose recordMonVos group the rows by month. time is passed as a
     * String alongside page and size.
     */
    Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String page, String size, String time);

    Single<String> kickOutFamily(String targetId);

    Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo();

    /**
     * RewardId is a long, and the result stays wrapped in ServiceResult.
     */
    Single<ServiceResult<RewardInfo>> receiveReward(String familyId, long RewardId);

    Single<ServiceResult<CreateFamilyParam>> createFamilyParam();

    /**
     * leaderUid is a long, and the icon is given as a file path.
     */
    Single<ServiceResult<CreateFamilyResBean>> createFamily(long leaderUid, String iconFilePath, String familyName);

    Single<ServiceResult<Boolean>> familyCreateSuccessNotice(String familyId, long RewardId);

    /**
     * Returns at once rather than through a Single.
     */
    FamilyInfo getMyFamily();

    FamilyCustomServiceInfo getCustomServiceInfo();
}
