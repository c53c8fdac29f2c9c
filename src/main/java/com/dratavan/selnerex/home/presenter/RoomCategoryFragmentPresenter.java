/*
 * Holds the tab list for a room-category screen. When recreated it restores the list from the
 * saved bundle; otherwise it takes the home model's current tab list. It saves the list back only
 * when the list is non-empty.
 */
package com.dratavan.selnerex.home.presenter;

import android.os.Bundle;
import android.os.Parcelable;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class RoomCategoryFragmentPresenter extends BaseMvpPresenter<IMvpBaseView> {

    private List<TabInfo> tabs;
    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
       // If a bundle exists but has no saved tabs, tabs ends up null and the model is not asked.
       if (savedInstanceState != null){
           tabs = savedInstanceState.getParcelableArrayList("main_tab_list");
       }else {
           tabs = ModelHelper.getModel(IHomeModel.class).getmTabInfoList();
       }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(!CollectionUtils2.isEmpty(tabs))
        outState.putParcelableArrayList("main_tab_list", (ArrayList<? extends Parcelable>) tabs);
    }
}
