/*
 * Generic presenter base for room rank screens; its create and destroy overrides only call the
 * superclass and add nothing.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public class BaseRoomRankPresenter<V extends IMvpBaseView> extends BaseMvpPresenter<V> {

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

}
