/*
 * Searches the members of HallManager's current hall by a keyword and reports matches or a failure
 * text to the MemberSearchView. Results come through BeanObserver as an Object cast to
 * ListMemberInfo; failures come as a message string.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.MemberSearchView;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

public class MemberSearchPresenter extends BaseMvpPresenter<MemberSearchView> {

    public void searchMembers(String keyName) {
        HallModel.get().queryMembers(HallManager.getInstance().getHallId(), keyName)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        ListMemberInfo memberInfos = (ListMemberInfo) o;
                        // No match and a failed request share onSearchFail: an empty list sends
                        // the fixed text "no data", so the view cannot tell the two apart by
                        // callback alone.
                        if (!ListUtils.isEmpty(memberInfos.getMembers()))
                            getMvpView().onSearchSuccess(memberInfos.getMembers());
                        else
                            getMvpView().onSearchFail("no data");
                    }

                    @Override
                    public void onErrorMsg(String s) {
                        if (getMvpView() == null) return;
                        getMvpView().onSearchFail(s);
                    }
                });
    }

}
