/*
 * Keeps a list of home items for a popular-content screen across recreation. On creation it
 * restores the list from the saved-state bundle, and on save it writes it back only when it holds
 * between 1 and 49 entries. getMvpView hands out a no-op view while the base presenter has no
 * view, so calls made at that time have no effect.
 */
package com.dratavan.selnerex.home.presenter;

import android.os.Bundle;
import android.os.Parcelable;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.PopularView;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class PopularFragmentPresenter extends BaseMvpPresenter<PopularView> {
    private HomeItem<String> hideTipsItem = new HomeItem<>(24);
    private List<HomeItem> homeList;

    private static final String TAG = PopularFragmentPresenter.class.getSimpleName();

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        LogUtil.d(TAG, "onCreatePresenter~~");
        if(savedInstanceState != null)
        {
            // If the bundle lacks the key, getParcelableArrayList returns null and homeList stays
            // null.
            homeList = savedInstanceState.getParcelableArrayList("key_home_list");
        }



    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d(TAG, "onSaveInstanceState~~");

        if(!CollectionUtils2.isEmpty(homeList))
        {
            // Lists of 50 or more entries are not written, so the next onCreatePresenter finds no
            // key and homeList is null; a list of 49 is saved.
            if(homeList.size()<50)
            {
                // The cast requires homeList to be an ArrayList of Parcelable items; any other
                // List implementation throws ClassCastException here.
                outState.putParcelableArrayList("key_home_list", (ArrayList<? extends Parcelable>) homeList);
            }
        }
    }

    //view销毁后返回空实现，避免空指针
    @Override
    public PopularView getMvpView() {
        if (super.getMvpView() == null) {
            return new PopularView.EmptyPopularView();
        }

        return super.getMvpView();
    }
}
