/*
 * Keeps the view showing the current user's family. refreshMyFamily reads the family synchronously
 * from the family model, stores it in familyInfo and passes it to the view. onCreatePresenter
 * creates a CompositeDisposable and subscribes to FamilyUpdateEvent on the event bus, so every
 * update event triggers a refresh; onDestroyPresenter disposes that subscription. The subscription
 * needs the container, so onCreatePresenter must run before any event can be handled.
 */
package com.dratavan.selnerex.home.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.FamilyView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.event.RxBusHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FamilyFragmentPresenter extends BaseMvpPresenter<FamilyView> {

    private FamilyInfo familyInfo = null;

    private CompositeDisposable disposables;

    public FamilyFragmentPresenter() {
    }

    private void subscribeFamilyUpdates() {
        // Registers into disposables, which must already exist; this is only called from
        // onCreatePresenter, after the container is created.
        RxBusHelper.subscribe(FamilyUpdateEvent.class, disposables, new Consumer<FamilyUpdateEvent>() {
            @Override
            public void accept(FamilyUpdateEvent event) throws Exception {
                refreshMyFamily();
            }
        });
    }

    /**
     * 刷新我的家族数据
     * 同步返回
     */
    public void refreshMyFamily() {
        IFamilyModel familyModel = ModelHelper.getModel(IFamilyModel.class);
        familyInfo = familyModel.getMyFamily();
        getMvpView().showFamily(familyInfo);
    }

    @Override
    public void onCreatePresenter(Bundle savedState) {
        super.onCreatePresenter(savedState);
        disposables = new CompositeDisposable();
        subscribeFamilyUpdates();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public void onResumePresenter() {
        super.onResumePresenter();
    }
}
