/*
 * Holds the family shown on the family home screen and exposes the family actions as Singles bound
 * to presenter destruction, which callers subscribe to. loadFamilyHome fetches a family by id and
 * caches it in familyInfo. applyJoinFamily, joinGroup and the event handlers then read that cached
 * family, so a load must come first. From creation to destruction the presenter listens on the
 * event bus for currency, family and member updates and forwards them to the view.
 * sendCreateNotice is the one method that subscribes itself, reporting its outcome through
 * onOperationResult.
 */
package com.dratavan.selnerex.family.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.FamilyJoinView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class FamilyHomePresenter extends BaseMvpPresenter<FamilyJoinView> {
    /**
     * Cached by loadFamilyHome and replaced by a matching FamilyUpdateEvent; null before the first
     * successful load.
     */
    private FamilyInfo familyInfo;

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    /**
     * Holds the event bus subscriptions; created in onCreatePresenter and disposed in
     * onDestroyPresenter.
     */
    private CompositeDisposable disposable;

    @Override
    public void onCreatePresenter(Bundle savedInstance) {
        super.onCreatePresenter(savedInstance);
        // Must be created before observeFamilyEvents, which passes it to each subscription.
        this.disposable = new CompositeDisposable();
        observeFamilyEvents();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void observeFamilyEvents() {
        // Currency and member updates both make the view show a message keyed by the cached
        // family's id.
        RxBusHelper.subscribe(FamilyCurrencyUpdateEvent.class, disposable,
                new Consumer<FamilyCurrencyUpdateEvent>() {
                    @Override
                    public void accept(FamilyCurrencyUpdateEvent familyCurrencyUpdateEvent) throws Exception {
                        getMvpView().showMessage(familyInfo.getFamilyId());
                    }
                });

        RxBusHelper.subscribe(FamilyUpdateEvent.class, disposable, new Consumer<FamilyUpdateEvent>() {
            @Override
            public void accept(FamilyUpdateEvent familyUpdateEvent) throws Exception {
                // An update for the cached family replaces the cache and redraws the view; updates
                // for other families are ignored.
                if (familyUpdateEvent.getFamilyInfo() != null
                        && familyInfo.getFamilyId().equals(familyUpdateEvent.getFamilyInfo().getFamilyId())) {
                    familyInfo = familyUpdateEvent.getFamilyInfo();
                    getMvpView().showFamily(familyUpdateEvent.getFamilyInfo());
                } else if (familyUpdateEvent.getFamilyInfo() == null
                        && familyInfo.getEnterStatus() == 1) {
                    // Reached only when the update carries no family and the cached family's enter
                    // status is 1.
                    getMvpView().close();
                }
            }
        });

        RxBusHelper.subscribe(FamilyMemberUpdateEvent.class, disposable, new Consumer<FamilyMemberUpdateEvent>() {
            @Override
            public void accept(FamilyMemberUpdateEvent familyMemberUpdateEvent) throws Exception {
                getMvpView().showMessage(familyInfo.getFamilyId());
            }
        });
    }

    public Single<String> applyJoinFamily(String reason) {
        // Without a loaded family there is no id to apply to, so a failed Single is returned and
        // nothing is sent.
        if (familyInfo == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }
        return ModelHelper.getModel(IFamilyModel.class).applyJoinFamily(familyInfo.getFamilyId(), reason)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Unlike applyJoinFamily, this does not read the cached family.
     */
    public Single<String> exitFamily() {
        return ModelHelper.getModel(IFamilyModel.class).exitFamily()
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * The cache is filled in the flatMap, so familyInfo changes only after the caller subscribes
     * and the load succeeds.
     */
    public Single<FamilyInfo> loadFamilyHome(String familyId) {
        return ModelHelper.getModel(IFamilyModel.class).loadFamilyHomeInfo(familyId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<FamilyInfo, SingleSource<? extends FamilyInfo>>() {
                    @Override
                    public SingleSource<? extends FamilyInfo> apply(FamilyInfo loadedFamilyInfo) throws Exception {
                        familyInfo = loadedFamilyInfo;
                        return Single.just(familyInfo);
                    }
                });
    }

    public Single<String> joinGroup(String groupId, String extension) {
        return ModelHelper.getModel(IFamilyModel.class).joinFamilyGroup(groupId, extension)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<String, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(String s) throws Exception {
                        // After the join succeeds, the view is told to show a message for the
                        // cached family, and the model's string then passes on unchanged.
                        getMvpView().showMessage(familyInfo.getFamilyId());
                        return Single.just(s);
                    }
                });
    }

    /**
     * The uid is sent as its decimal string.
     */
    public Single<String> inviteMember(long uid) {
        return ModelHelper.getModel(IFamilyModel.class).inviteIntoFamily(String.valueOf(uid))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Unwraps the ServiceResult. A null result becomes a network error, a success with data yields
     * that data, and anything else, including a success with null data, fails with the result's
     * own message.
     */
    public Single<RewardInfo> receiveReward(String familyId, long optionId) {
        return ModelHelper.getModel(IFamilyModel.class).receiveReward(familyId, optionId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<ServiceResult<RewardInfo>, SingleSource<? extends RewardInfo>>() {
                    @Override
                    public SingleSource<? extends RewardInfo> apply(ServiceResult<RewardInfo> result) throws Exception {
                        if (result == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        } else if (result.isSuccess() && result.getData() != null) {
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public void sendCreateNotice(String familyName) {
        // Subscribes here rather than returning the Single; the current user's uid is read at call
        // time.
        requestCreateNotice(familyName, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        if (getMvpView() != null) {
                            // A success reports the Boolean from the server together with an empty
                            // message.
                            getMvpView().onOperationResult(s, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a message, or arriving after the view is gone, are
                        // dropped without telling the view.
                        if (e != null && !TextUtils.isEmpty(e.getMessage()) && getMvpView() != null) {
                            getMvpView().onOperationResult(false, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Public so callers can subscribe themselves; sendCreateNotice is its user within this class.
     */
    public Single<Boolean> requestCreateNotice(String familyName, long uid) {
        return ModelHelper.getModel(IFamilyModel.class).familyCreateSuccessNotice(familyName, uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(result -> {
                    // Unwraps the ServiceResult with the same rules as receiveReward.
                    if (result == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                    } else if (result.isSuccess() && result.getData() != null) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }
}
