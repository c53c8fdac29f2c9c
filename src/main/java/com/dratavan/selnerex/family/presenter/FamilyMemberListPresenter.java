/*
 * Pages through the members of the user's family and offers member actions for an EmptyStateView.
 * loadCurrentPage fetches the stored next page and refreshMembers resets that page to 1. Both go
 * through requestMemberPage, which refuses to start while the loading flag is set and moves the
 * page forward on success. The bus subscription made in onCreatePresenter is held in a
 * CompositeDisposable that onDestroyPresenter disposes. Kick-out and currency transfer are single
 * requests bound to the DESTROY event.
 */
package com.dratavan.selnerex.family.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.EmptyStateView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public class FamilyMemberListPresenter extends BaseMvpPresenter<EmptyStateView> {

    private CompositeDisposable disposables;

    private int page = 1;
    private boolean loading = false;

    /**
     * Each FamilyMemberUpdateEvent makes the view show its empty state; the subscription is added
     * to disposables, so that field must exist before this runs.
     */
    private void registerMemberUpdateListener() {
        RxBusHelper.subscribe(FamilyMemberUpdateEvent.class, disposables, new Consumer<FamilyMemberUpdateEvent>() {
            @Override
            public void accept(FamilyMemberUpdateEvent message) throws Exception {
                getMvpView().showEmpty();
            }
        });
    }

    public Single<RespFamilymember> loadCurrentPage() {
        // Without a family in the model, both entry points return a failed Single with the
        // family_data_null message and send nothing.
        FamilyInfo family = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (family == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        return requestMemberPage(family.getFamilyId(), page);
    }

    public Single<RespFamilymember> refreshMembers() {
        FamilyInfo family = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (family == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        // The page is reset before the call, so a refresh always starts over from the first page.
        this.page = 1;
        return requestMemberPage(family.getFamilyId(), 1);
    }

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);

        disposables = new CompositeDisposable();

        registerMemberUpdateListener();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposables != null) {
            disposables.dispose();
            disposables.dispose();
        }
    }

    private Single<RespFamilymember> requestMemberPage(String familyId, int pageToLoad) {
        // The guard returns an error Single at once; the flag is raised only when a returned
        // Single is subscribed, not when it is built.
        if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting)));
        }

        this.page = pageToLoad;

        // The request reads the page field just set, sent as a string with a page size of 20.
        return ModelHelper.getModel(IFamilyModel.class).loadFamilyMemberList(familyId, String.valueOf(page), String.valueOf(20))
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                )
                .flatMap(new Function<RespFamilymember, SingleSource<RespFamilymember>>() {
                    @Override
                    public SingleSource<RespFamilymember> apply(RespFamilymember respFamilymember) throws Exception {
                        // On success the flag clears and the page moves one forward, for example
                        // from 1 to 2, which is the page loadCurrentPage asks for next.
                        loading = false;
                        FamilyMemberListPresenter.this.page++;
                        return Single.just(respFamilymember);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading = true;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        loading = false;
                    }
                });
    }

    public FamilyInfo getFamily() {
        return ModelHelper.getModel(IFamilyModel.class).getMyFamily();
    }

    /**
     * A null member yields a failed Single with the family_no_member_information message;
     * otherwise the uid is sent as a string.
     */
    public Single<String> kickOutMember(FamilyMemberInfo member) {
        if (member == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_member_information)));
        }

        return ModelHelper.getModel(IFamilyModel.class).kickOutFamily(String.valueOf(member.getUid()))
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }

    /**
     * The member must be non-null, because there is no check here and getUid is called on it
     * directly.
     */
    public Single<String> transferCurrencyTo(FamilyMemberInfo member, double amount) {
        return ModelHelper.getModel(IFamilyModel.class).transferCurrency(String.valueOf(member.getUid()), amount)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }
}
