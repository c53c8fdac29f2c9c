/*
 * Keeps the logged-in user's family in memory and exposes the family HTTP endpoints as RxJava
 * Singles. Many calls read the current uid from the auth model, fail before any request when it is
 * missing, send the request through the private Api interface, and turn an unsuccessful
 * ServiceResult into an error carrying the server message. The cached family is rebuilt by
 * syncMyFamilyFromServer on login and on each FamilyMineEvent, patched by the detail, bill and
 * modify calls, and cleared on exit and logout. Every write through setMyFamily posts a
 * FamilyUpdateEvent. The returned Singles are cold, so no request is sent until a caller
 * subscribes.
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

/**
 * Implements IFamilyModel with its state in instance fields, so getMyFamily and
 * getCustomServiceInfo reflect only the syncs, loads and patches made on this same instance.
 */
public class FamilyModel extends BaseModel implements IFamilyModel {

    /**
     * Family of the current user, or null when there is none or nothing has filled it yet.
     * setMyFamily replaces it and announces the change, and sameAsMyFamily replaces it silently.
     * The bill summary and modify calls mutate this same object in place and then re-post it.
     */
    private FamilyInfo myFamily;
    /**
     * Set only by the first successful loadFamilyCustomServiceInfo and returned from then on
     * without a request. Nothing in this class resets it, so it outlives logout, and a later login
     * skips reloading it.
     */
    private FamilyCustomServiceInfo customServiceInfo;
    /**
     * Created in registerFamilyEvent, which the constructor calls once. It holds the
     * FamilyMineEvent subscription for the life of the model.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Proxy for the endpoint interface declared at the end of this class. Each method returns a
     * Single of the raw ServiceResult, which the methods here unwrap either with
     * RxHelper.handleBeanData or with an explicit isSuccess check.
     */
    private final Api api = RxNet.create(Api.class);

    public FamilyModel() {
        EventBus.getDefault().register(this);
        registerFamilyEvent();
    }

    private Single<FamilyInfo> loadFamilyIdByUid(String uid) {
        return api.loadFamilyIdByUid(uid)
                .compose(RxHelper.handleBeanData())
                .compose(new BaseModel.Transformer<>());
    }

    /**
     * Each FamilyMineEvent starts a full resync of the cached family. The resync is
     * fire-and-forget: its observer ignores both result and error, so a failed sync leaves the
     * previous cache in place.
     */
    private void registerFamilyEvent() {
        mCompositeDisposable = new CompositeDisposable();
        RxBusHelper.subscribe(FamilyMineEvent.class, mCompositeDisposable, familyMineEvent -> {
            syncMyFamilyFromServer().subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
            // For event types 9, 10, 11 and 12 a currency event is also posted, right away and
            // without waiting for the resync started above. Every other type only resyncs.
            if (familyMineEvent.getType() == 11
                    || familyMineEvent.getType() == 12
                    || familyMineEvent.getType() == 9
                    || familyMineEvent.getType() == 10) {
                RxBusHelper.post(new FamilyCurrencyUpdateEvent());
            }
        });
    }

    /**
     * 如果拉取的信息与用户当前正加入的族员信息一致(有可能没有加入家族)才可进行族员信息的更新
     */
    private void sameAsMyFamily(FamilyInfo mFamilyInfo) {
        // A null input leaves the cache untouched. Example: with cached id "A", a fetched family
        // "A" replaces the cache, while a fetched family "B" replaces it only when its enter
        // status is 1. Unlike setMyFamily, no FamilyUpdateEvent is posted.
        if (null == mFamilyInfo) return;
        // With no cached family, only the enter-status branch can fill the cache.
        if ((null != myFamily && myFamily.getFamilyId().equals(mFamilyInfo.getFamilyId()))
                || mFamilyInfo.getEnterStatus() == 1) {
            this.myFamily = mFamilyInfo;
        }
    }

    /**
     * 家族基本信息拉取成功之后需设置并通知更新
     */
    private void setMyFamily(FamilyInfo mFamilyInfo) {
        // Posts the new value even when it is null, so subscribers hear about leaving as well as
        // joining. The in-place patches elsewhere call this with the same object only to trigger
        // the event.
        this.myFamily = mFamilyInfo;
        RxBusHelper.post(new FamilyUpdateEvent(this.myFamily));
    }

    @Override
    public Single<List<FindBannerInfo>> loadFamilyBanner() {
        // handleBeanData turns the ServiceResult of a list into the list itself, as the return
        // type shows. No uid or login check is made for the banner.
        return api.loadFamilyBanner()
                .compose(RxHelper.handleBeanData())
                .compose(new BaseModel.Transformer<>());
    }

    /**
     * Rebuilds the cache in two requests: the user's family lookup, then the full detail of that
     * family. Without a logged-in uid it succeeds with a message string instead of erroring, and
     * it makes no request and no cache change.
     */
    @Override
    public Single<String> syncMyFamilyFromServer() {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.just(BasicConfig.INSTANCE.getString(R.string.no_uid));
        }
        // Only the Transformer is applied, not handleBeanData, because the next step needs the
        // whole ServiceResult to tell a failed lookup apart from a successful one that carries no
        // data.
        return api.loadFamilyIdByUid(String.valueOf(uid))
                .compose(new BaseModel.Transformer<>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, SingleSource<FamilyInfo>>() {
                    @Override
                    public SingleSource<FamilyInfo> apply(ServiceResult<FamilyInfo> familyIdServiceResult) {
                        // An unsuccessful lookup becomes an error with the server message, and the
                        // final step is skipped, so the cache keeps its old value.
                        if (familyIdServiceResult.isSuccess()) {
                            FamilyInfo familyId = familyIdServiceResult.getData();
                            /**
                             * familyId == null 未加入家族 或者已经提交申请加入还未处理;但需要刷新用户的家族标记来更新家族标识
                             */
                            if (familyId == null) {
                                // An empty FamilyInfo keeps the chain going, so the last step
                                // still runs and can clear the cache.
                                return Single.just(new FamilyInfo());
                            }
                            // The detail call may already store the result through sameAsMyFamily.
                            // The step below then stores it again and posts the event.
                            return loadFamilyHomeInfo(familyId.getFamilyId());
                        }
                        return Single.error(new Throwable(familyIdServiceResult.getMessage()));
                    }
                })
                .flatMap(new Function<FamilyInfo, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(FamilyInfo familyInfo) {
                        // A non-null family id is taken as membership. Otherwise the cache is set
                        // to null, and a null FamilyUpdateEvent is still posted.
                        if (familyInfo.getFamilyId() != null) {
                            setMyFamily(familyInfo);
                        } else {
                            setMyFamily(null);
                        }
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.sync_success));
                    }
                });
    }

    /**
     * Fetches one family's detail as seen by the current uid. The result is emitted for any family
     * id, but it is written to the cache only under the rules of sameAsMyFamily. Browsing another
     * family therefore replaces the user's own only when its enter status is 1.
     */
    @Override
    public Single<FamilyInfo> loadFamilyHomeInfo(String familyId) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.loadFamilyHomeInfo(familyId, String.valueOf(uid))
                .compose(new BaseModel.Transformer<>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, SingleSource<FamilyInfo>>() {
                    @Override
                    public SingleSource<FamilyInfo> apply(ServiceResult<FamilyInfo> familyInfoServiceResult) {
                        // The data passes through sameAsMyFamily before it is emitted, so the
                        // cache is updated before the subscriber sees the result.
                        if (familyInfoServiceResult.isSuccess()) {
                            sameAsMyFamily(familyInfoServiceResult.getData());
                            return Single.just(familyInfoServiceResult.getData());
                        }
                        return Single.error(new Exception(familyInfoServiceResult.getMessage()));
                    }
                });
    }

    /**
     * Searches families by name in pages of a fixed size of 20. The page and the size are both
     * sent as strings. Example: page 2 sends page=2 and pageSize=20.
     */
    @Override
    public Single<RespFamily> searchFamilyInfos(String familyName, int page) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.searchFamilyInfos(String.valueOf(uid), familyName, String.valueOf(page), String.valueOf(20))
                .flatMap(new Function<ServiceResult<RespFamily>, SingleSource<RespFamily>>() {
                    @Override
                    public SingleSource<RespFamily> apply(ServiceResult<RespFamily> familyListServiceResult) {
                        if (familyListServiceResult.isSuccess()) {
                            return Single.just(familyListServiceResult.getData());
                        } else {
                            return Single.error(new Throwable(familyListServiceResult.getMessage()));
                        }
                    }
                })
                .compose(new Transformer<>());
    }

    /**
     * Uses the same fixed page size of 20 as the search, but the ServiceResult is unwrapped by
     * handleBeanData instead of a manual isSuccess check.
     */
    @Override
    public Single<RespFamily> loadFamilyInfoList(int page) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.loadFamilyInfoList(String.valueOf(uid), String.valueOf(page), String.valueOf(20))
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }

    /**
     * Loads the plaza data for the current uid. A missing uid fails with the no_find_uid message
     * rather than no_uid.
     */
    @Override
    public Single<FamilyPlazaInfo> loadFamilyPlaza() {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.loadFamilyPlaza(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }

    /**
     * Passes rankType, page and size through unchanged, with rankType sent as type. No uid is
     * sent, so no login check is made.
     */
    @Override
    public Single<RespFamilyRankList> loadFamilyRankingList(int rankType, String page, String size) {
        return api.loadFamilyRankingList(rankType, page, size)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }

    /**
     * Sends a join request with the verification text as the content form field. On success it
     * emits the server's own message, not a local string. The cache is left as it is.
     */
    @Override
    public Single<String> applyJoinFamily(String familyId, String verification) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.applyJoinFamily(familyId, String.valueOf(uid), verification)
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<Void>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<Void> voidServiceResult) {
                        if (voidServiceResult.isSuccess()) {
                            return Single.just(voidServiceResult.getMessage());
                        } else {
                            return Single.error(new Exception(voidServiceResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Invites targetUid on behalf of the current user. Success emits the server message and
     * changes no local state.
     */
    @Override
    public Single<String> inviteIntoFamily(String targetUid) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.inviteIntoFamily(String.valueOf(uid), targetUid)
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<Void>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<Void> voidServiceResult) {
                        if (voidServiceResult.isSuccess()) {
                            return Single.just(voidServiceResult.getMessage());
                        } else {
                            return Single.error(new Throwable(voidServiceResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Takes its uid from the caller instead of the auth model and returns the raw ServiceResult,
     * so the caller checks isSuccess itself. optTye is sent as the type query parameter.
     */
    public Single<ServiceResult<Void>> inviteIntoFamilyAccept(String uid, String inviteId, int optTye) {
        return api.inviteIntoFamilyAccept(uid, inviteId, optTye).compose(new Transformer<>());
    }

    /**
     * Joins a chat group: groupId is sent as chatId, verification as message, and the auth ticket
     * from the auth model is added. The server's data string is ignored, and a fixed local success
     * text is emitted.
     */
    @Override
    public Single<String> joinFamilyGroup(String groupId, String verification) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.joinFamilyGroup(groupId, String.valueOf(uid), ticket, verification)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) {
                        if (stringServiceResult.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.join_group_success));
                        } else {
                            return Single.error(new Throwable(stringServiceResult.getMessage()));
                        }
                    }
                })
                .compose(new Transformer<>());
    }


    /**
     * Fetches a family by id alone, with no uid and no login check. It applies
     * RxHelper.handleSchedulers instead of the BaseModel transformer.
     */
    @Override
    public Single<FamilyInfo> loadFamilySimpleInfo(String familyId) {
        return api.loadFamilySimpleInfo(familyId)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Leaves the cached family. With no cached family it errors before any request, so some
     * earlier call must have filled the cache. The uid test here rejects only zero.
     */
    @Override
    public Single<String> exitFamily() {
        if (myFamily == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_join_family)));
        }
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        // myFamily.getFamilyId() is read now, when the Single is built, not later when it is
        // subscribed.
        return api.exitFamily(myFamily.getFamilyId(), String.valueOf(uid))
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) {
                        if (stringServiceResult.isSuccess()) {
                            // Clearing the cache posts a null FamilyUpdateEvent before the success
                            // text is emitted.
                            setMyFamily(null);
                            // A separate subscription fetches the user from the user model and
                            // sets that object's family id to "0". It is not awaited, so the
                            // success below is emitted whether or not it finishes, and its failure
                            // is only logged.
                            ModelHelper.getModel(IUserModel.class).getUserInfo(uid).subscribe((userInfo, throwable) -> {
                                if (throwable != null) {
                                    MLog.error("获取用户信息出错了..");
                                    return;
                                }
                                userInfo.setFamilyId("0");
                            });
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.has_exited_family));
                        }
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    }
                });
    }

    /**
     * Reads the money summary for the current uid, sent as targetUid. On success the total amount
     * is copied into the cached family, which is then re-posted. With no cached family the summary
     * is still returned, but nothing is stored.
     */
    @Override
    public Single<FamilyMoneyManagementInfo> loadFamilyBillSummary() {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.loadFamilyBillSummary(String.valueOf(uid))
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<FamilyMoneyManagementInfo>, SingleSource<FamilyMoneyManagementInfo>>() {
                    @Override
                    public SingleSource<FamilyMoneyManagementInfo> apply(ServiceResult<FamilyMoneyManagementInfo> managementInfoServiceResult) {
                        if (managementInfoServiceResult.isSuccess()) {
                            FamilyMoneyManagementInfo mManagementInfo = managementInfoServiceResult.getData();
                            if (myFamily != null) {
                                // Example: a summary total of 500 sets the cached family money to
                                // 500, and listeners receive the same object again through the
                                // update event.
                                myFamily.setFamilyMoney(mManagementInfo.getTotalAmount());
                                setMyFamily(myFamily);
                            }
                            return Single.just(mManagementInfo);
                        }
                        return Single.error(new Throwable(managementInfoServiceResult.getMessage()));
                    }
                });
    }

    /**
     * Depends on the side effect of loadFamilyBillSummary: once the summary has patched myFamily,
     * the same cached object is emitted. With no cached family the summary request is still made,
     * and the result is then an error.
     */
    @Override
    public Single<FamilyInfo> refreshFamilyCurrencyAmount() {
        return loadFamilyBillSummary()
                .flatMap(new Function<FamilyMoneyManagementInfo, SingleSource<FamilyInfo>>() {
                    @Override
                    public SingleSource<FamilyInfo> apply(FamilyMoneyManagementInfo familyMoneyManagementInfo) {
                        if (myFamily != null) {
                            return Single.just(myFamily);
                        } else {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_family)));
                        }
                    }
                });
    }


    /**
     * Donates amount from the current user. The amount is sent as a double and is passed through
     * as given. Success posts FamilyCurrencyUpdateEvent and emits a local text; the server message
     * is used only on failure.
     */
    @Override
    public Single<String> contributeCurrency(double amount) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.contributeCurrency(String.valueOf(uid), amount)
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) {
                        if (serviceResult.isSuccess()) {
                            RxBusHelper.post(new FamilyCurrencyUpdateEvent());
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.contribute_success));
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                });
    }

    /**
     * Transfers amount from the current user to toFamilyUid, which is sent as targetUid. Like a
     * donation it posts FamilyCurrencyUpdateEvent on success, but it emits the server's message
     * rather than a local text.
     */
    @Override
    public Single<String> transferCurrency(String toFamilyUid, double amount) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.transferCurrency(String.valueOf(uid), toFamilyUid, amount)
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) {
                        if (stringServiceResult.isSuccess()) {
                            RxBusHelper.post(new FamilyCurrencyUpdateEvent());
                            return Single.just(stringServiceResult.getMessage());
                        } else {
                            return Single.error(new Throwable(stringServiceResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends the changes for familyId. The icon path goes out as the inputfile query parameter, and
     * all values travel in the query string. The cache patch below runs whatever familyId was
     * passed; it does not check that it matches the cached family.
     */
    @Override
    public Single<String> modifyFamilyInfo(String familyId, String familyName, String familyIconFilePath, String verifyType) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        // Only the fields the caller passed non-empty are copied from the response into the cached
        // family. Empty arguments keep the cached values even if the server returned others. The
        // whole object is then re-posted. With no cached family nothing is copied or posted.
        return api.modifyFamilyInfo(String.valueOf(uid), familyId,
                familyName, familyIconFilePath, verifyType)
                .compose(new Transformer<>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<FamilyInfo> familyInfoServiceResult) {
                        if (familyInfoServiceResult.isSuccess()) {
                            FamilyInfo newFamilyInfo = familyInfoServiceResult.getData();
                            if (myFamily != null) {
                                if (!TextUtils.isEmpty(verifyType)) {
                                    myFamily.setVerifyType(newFamilyInfo.getVerifyType());
                                }
                                if (!TextUtils.isEmpty(familyName)) {
                                    myFamily.setFamilyName(newFamilyInfo.getFamilyName());
                                }
                                if (!TextUtils.isEmpty(familyIconFilePath)) {
                                    myFamily.setFamilyIcon(newFamilyInfo.getFamilyIcon());
                                }
                                setMyFamily(myFamily);
                            }
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.modify_success));
                        }
                        return Single.error(new Throwable(familyInfoServiceResult.getMessage()));
                    }
                });
    }

    /**
     * Loads one page of the family's games, with page and pageSize sent as ints. Only the games
     * list from the response wrapper is emitted.
     */
    @Override
    public Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int page, int pageSize) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        return api.loadFamilyGameList(String.valueOf(uid), familyId, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>())
                .flatMap(new Function<RespFamilyGameList, SingleSource<List<FamilyGameInfo>>>() {
                    @Override
                    public SingleSource<List<FamilyGameInfo>> apply(RespFamilyGameList familyGameList) {
                        // The wrapper is already unwrapped by handleBeanData at this point, so
                        // this step only picks out its games.
                        return Single.just(familyGameList.getGames());
                    }
                });
    }

    /**
     * Pages through all members of familyId. searchFamilyMemberList is the keyword variant and
     * uses a different endpoint.
     */
    @Override
    public Single<RespFamilymember> loadFamilyMemberList(String familyId, String page, String size) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.loadFamilyMemberList(String.valueOf(uid), familyId, page, size)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }

    /**
     * Lists users outside team tid that match key, with paging sent as ints.
     */
    @Override
    public Single<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int size) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.getNotInTeamMember(String.valueOf(uid), tid, key, page, size)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());

    }

    /**
     * Uses the same paging strings as the full list, with word sent as the key filter.
     */
    @Override
    public Single<RespFamilymember> searchFamilyMemberList(String familyId, String page, String size, String word) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.searchFamilyMemberList(String.valueOf(uid), familyId, page, size, word)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }

    /**
     * Makes no login check: targetUid, page, size and time are sent exactly as given.
     */
    @Override
    public Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String page, String size, String time) {
        return api.loadFamilyMemberBillRecordList(targetUid, page, size, time)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<>());
    }


    /**
     * Here uid is a boxed Long; it is unboxed for the comparison and turned into decimal text for
     * the request. Success emits a fixed local text, and the server's data string is not used.
     */
    @Override
    public Single<String> kickOutFamily(String targetId) {
        final Long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.kickOutFamily(String.valueOf(uid), targetId)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) {
                        if (stringServiceResult.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.kick_out_success));
                        } else {
                            return Single.error(new Throwable(stringServiceResult.getMessage()));
                        }
                    }
                })
                .compose(new Transformer<>());
    }

    /**
     * Serves from the cache when it is set; otherwise it loads and stores the result on success. A
     * failure stores nothing, so the next call tries again.
     */
    @Override
    public Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo() {
        if (customServiceInfo != null) return Single.just(customServiceInfo);
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (uid <= 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        }
        return api.loadFamilyCustomServiceInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<FamilyCustomServiceInfo>, SingleSource<FamilyCustomServiceInfo>>() {
                    @Override
                    public SingleSource<FamilyCustomServiceInfo> apply(ServiceResult<FamilyCustomServiceInfo> familyCustomServiceServiceResult) {
                        if (familyCustomServiceServiceResult.isSuccess()) {
                            // The cache is written inside the stream, so it is filled only once a
                            // subscriber runs the request.
                            customServiceInfo = familyCustomServiceServiceResult.getData();
                            return Single.just(customServiceInfo);
                        } else {
                            return Single.error(new Throwable(familyCustomServiceServiceResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * RewardId is sent as the uid query parameter of the receive endpoint, and the raw
     * ServiceResult goes back to the caller without an isSuccess check.
     */
    @Override
    public Single<ServiceResult<RewardInfo>> receiveReward(String familyId, long RewardId) {
        return api.receivReward(familyId, RewardId)
                .compose(new Transformer<>());

    }

    /**
     * Loads the create-family parameters with no login check and returns the raw ServiceResult.
     */
    @Override
    public Single<ServiceResult<CreateFamilyParam>> createFamilyParam() {
        return api.createFamilyParam()
                .compose(new Transformer<>());
    }

    /**
     * leaderUid is sent as leader, iconFilePath as icon and familyName as name. The new family is
     * not cached here, so getMyFamily stays unchanged until a later sync.
     */
    @Override
    public Single<ServiceResult<CreateFamilyResBean>> createFamily(long leaderUid, String iconFilePath, String familyName) {
        return api.createFamily(leaderUid, iconFilePath, familyName)
                .compose(new BaseModel.Transformer<>());
    }

    /**
     * As with receiveReward, RewardId is sent as the uid query parameter.
     */
    @Override
    public Single<ServiceResult<Boolean>> familyCreateSuccessNotice(String familyId, long RewardId) {
        return api.familyCreateSuccessNotice(familyId, RewardId)
                .compose(new Transformer<>());
    }

    /**
     * Runs on the main thread after login. It resyncs the family, ignoring any error, and loads
     * the service info only when none is cached. Both requests are fire-and-forget.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        MLog.debug("FamilyModel用户登录成功后....");
        syncMyFamilyFromServer().subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        if (getCustomServiceInfo() == null) {
            loadFamilyCustomServiceInfo().subscribe(new SingleObserver<FamilyCustomServiceInfo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(FamilyCustomServiceInfo familyCustomServiceInfo) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Logout clears only the family, which posts a null update. The custom service info stays
     * cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        MLog.debug("FamilyModel用户登出成功后....");
        setMyFamily(null);
    }

    /**
     * Returns the live cached object rather than a copy, so changes a caller makes to it also
     * change the cache. Null means no family, or nothing has filled the cache yet.
     */
    @Override
    public FamilyInfo getMyFamily() {
        return myFamily;
    }

    @Override
    public FamilyCustomServiceInfo getCustomServiceInfo() {
        return customServiceInfo;
    }

    /**
     * Endpoint definitions, each returning the server's ServiceResult envelope. Most endpoints
     * take their values as query parameters even on POST; applyJoinFamily is the only one using
     * form fields.
     */
    private interface Api {

        /**
         * 获取所有家族界面轮播推荐
         */
        @GET("/family/v3/banner")
        Single<ServiceResult<List<FindBannerInfo>>> loadFamilyBanner();

        /**
         * 根据用户UID查询用户家族信息
         */
        @GET("/family/userFamily")
        Single<ServiceResult<FamilyInfo>> loadFamilyIdByUid(@Query("uid") String uid);

        /**
         * 家族绩效排行
         */
        @GET("/family/charm/rank")
        Single<ServiceResult<RespFamilyRankList>> loadFamilyRankingList(@Query("type") int type,
                                                                   @Query("page") String page,
                                                                   @Query("pageSize") String size);

        /**
         * 家族列表
         */
        @GET("/family/list")
        Single<ServiceResult<RespFamily>> loadFamilyInfoList(@Query("uid") String uid,
                                                        @Query("page") String page,
                                                        @Query("pageSize") String size);

        /**
         * 用户家族信息查询
         */
        @GET("/family/detail")
        Single<ServiceResult<FamilyInfo>> loadFamilyHomeInfo(@Query("familyId") String familyID,
                                                        @Query("uid") String uid);

        /**
         * 申请加入家族
         */
        @POST("/family/apply")
        @FormUrlEncoded
        Single<ServiceResult<Void>> applyJoinFamily(@Field("familyId") String familyId,
                                             @Field("uid") String uid,
                                             @Field("content") String content);

        /**
         * 从家族广场进来
         */
        @GET("/family/square")
        Single<ServiceResult<FamilyPlazaInfo>> loadFamilyPlaza(@Query("uid") String uid);

        /**
         * 根据家族ID查询家族信息
         */
        @GET("/family/familyInfo")
        Single<ServiceResult<FamilyInfo>> loadFamilySimpleInfo(@Query("familyId") String familyId);

        /**
         * 邀请进入家族
         */
        @POST("/family/invite")
        Single<ServiceResult<Void>> inviteIntoFamily(@Query("uid") String uid,
                                                @Query("targetId") String targetId);

        /**
         * 邀请收到之后点击同意
         */
        @POST("/family/invitation/accept")
        Single<ServiceResult<Void>> inviteIntoFamilyAccept(@Query("uid") String uid,
                                                      @Query("inviteId") String inviteId,
                                                      @Query("type") int type);
        /**
         * @param groupId
         *            普通群、家族群
         * @param uid
         *            当前用户uid
         */
        @POST("/family/group/member/join")
        Single<ServiceResult<String>> joinFamilyGroup(@Query("chatId") String groupId,
                                               @Query("uid") String uid,
                                               @Query("ticket") String ticket,
                                               @Query("message") String message);

        /**
         * 私信创建家族成功通知目标用户
         */
        @GET("/family/familyCreateSuccessNotice")
        Single<ServiceResult<Boolean>> familyCreateSuccessNotice(@Query("familyId") String familyId,
                                                            @Query("uid") long uid);
        /**
         * 退出家族
         */
        @POST("family/quit")
        Single<ServiceResult<String>> exitFamily(@Query("familyId")String familyId, @Query("uid")String uid);

        /**
         * Full member list of a family, paged with string page values.
         */
        @GET("/family/allFamilymembers")
        Single<ServiceResult<RespFamilymember>> loadFamilyMemberList(@Query("uid")String uid,
                                                                @Query("familyId")String familyId,
                                                                @Query("page")String page,
                                                                @Query("pageSize")String pageSize);

        /**
         * Member search within a family, with the search word sent as key.
         */
        @GET("/family/familymember")
        Single<ServiceResult<RespFamilymember>> searchFamilyMemberList(@Query("uid")String uid,
                                                                  @Query("familyId")String familyId,
                                                                  @Query("page")String page,
                                                                  @Query("pageSize")String pageSize,
                                                                  @Query("key")String key);

        /**
         * Users not in team tid, filtered by key, with int paging.
         */
        @GET("/family/disJoin")
        Single<ServiceResult<RespFamilymember>> getNotInTeamMember(@Query("uid")String uid,
                                                              @Query("tid")String tid,
                                                              @Query("key")String key,
                                                              @Query("page")int page,
                                                              @Query("pageSize")int pageSize);

        /**
         *接受领取奖励
         */
        @POST("/family/receiveReward")
        Single<ServiceResult<RewardInfo>> receivReward(@Query("familyId") String familyId,
                                                  @Query("uid") long uid);

        /**
         * 创建家族
         */
        @POST("/family/familyParams")
        Single<ServiceResult<CreateFamilyParam>> createFamilyParam();

        /**
         * Creates a family from a leader uid, an icon path and a name. Only the query keys reach
         * the server; the Java parameter names play no part in the request.
         */
        @POST("/family/addFamily")
        Single<ServiceResult<CreateFamilyResBean>> createFamily(@Query("leader") long leaderUid,
                                                           @Query("icon") String description,
                                                           @Query("name") String announcementContent);

        /**
         * 修改家族信息
         */
        @POST("/family/modify")
        Single<ServiceResult<FamilyInfo>> modifyFamilyInfo(@Query("uid") String uid,
                                                      @Query("familyId") String familyId,
                                                      @Query("familyName") String familyName,
                                                      @Query("inputfile") String inputfile,
                                                      @Query("verifyType") String verifyType);

        /**
         * 家族游戏列表
         */
        @GET("/family/game/list")
        Single<ServiceResult<RespFamilyGameList>> loadFamilyGameList(@Query("uid") String uid,
                                                                @Query("familyId") String familyId,
                                                                @Query("page") int page,
                                                                @Query("pageSize") int pageSize);
        /**
         * 获取家族账务摘要
         */
        @GET("/family/money/summary")
        Single<ServiceResult<FamilyMoneyManagementInfo>> loadFamilyBillSummary(@Query("targetUid") String currentUid);


        /**
         * 添加家族币
         */
        @POST("/family/money/donate")
        Single<ServiceResult<String>> contributeCurrency(@Query("uid") String uid, @Query("amount") double amount);

        /**
         * Moves currency from uid to targetUid, with the amount sent as a double.
         */
        @POST("/family/money/trade")
        Single<ServiceResult<String>> transferCurrency(@Query("uid") String uid,
                                                  @Query("targetUid") String targetUid,
                                                  @Query("amount") double amount);
        /**
         * 踢出家族
         */
        @POST("/family/kick")
        Single<ServiceResult<String>> kickOutFamily(@Query("uid") String currentUid, @Query("targetId") String targetUid);

        /**
         * 搜索家族信息
         */
        @GET("/family/family/search")
        Single<ServiceResult<RespFamily>> searchFamilyInfos(@Query("uid") String currentUid, @Query("key") String key,
                                                       @Query("page") String page, @Query("pageSize") String pageSize);

        /**
         * 家族客服信息
         */
        @GET("/family/customservice")
        Single<ServiceResult<FamilyCustomServiceInfo>> loadFamilyCustomServiceInfo(@Query("uid") String currentUid);

        /**
         * 分页拉取账务流水列表
         */
        @GET("/family/member/money/record")
        Single<ServiceResult<TradeMoneyRecord>> loadFamilyMemberBillRecordList(@Query("targetUid") String targetUid, @Query("page") String page,
                                                                          @Query("pageSize") String pageSize, @Query("time") String time);
    }

}
