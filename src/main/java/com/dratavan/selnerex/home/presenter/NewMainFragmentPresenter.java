/*
 * Presenter for a HomeEmptyView that owns a CompositeDisposable for its lifetime, created on
 * create and disposed on destroy, and that returns a placeholder view while none is attached.
 */
package com.dratavan.selnerex.home.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.HomeEmptyView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;

import io.reactivex.disposables.CompositeDisposable;

public class NewMainFragmentPresenter extends BaseMvpPresenter<HomeEmptyView> {

    private CompositeDisposable disposables;

    public NewMainFragmentPresenter() {
        IAvRoomModel avRoomModel = ModelHelper.getModel(IAvRoomModel.class);
    }

    @Override
    public void onCreatePresenter(Bundle savedState) {
        super.onCreatePresenter(savedState);
        // Creates the container only when absent, so a second create keeps the existing one;
        // destroy nulls it, so a later create starts fresh.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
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
    public HomeEmptyView getMvpView() {
        if (super.getMvpView() == null) {
            return new HomeEmptyView.EmptyHomeView();
        }
        return super.getMvpView();
    }
}
