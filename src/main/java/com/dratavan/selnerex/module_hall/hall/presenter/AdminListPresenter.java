/*
 * Loads the manager list of the current hall and shows it, or an error, on the AdminListView. The
 * result arrives through BeanObserver as an untyped Object that is cast to ListMemberInfo, while
 * failures arrive as a plain message string.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.AdminListView;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

public class AdminListPresenter extends BaseMvpPresenter<AdminListView> {

    public void loadManagers() {
        HallModel.get().getHallManager(HallManager.getInstance().getHallId())
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        showManagers((ListMemberInfo) o);
                    }

                    @Override
                    public void onErrorMsg(String s) {
                        if (getMvpView() == null) return;
                        getMvpView().showError(s);
                    }

                    // When ListUtils.isEmpty reports the member list empty, showError gets the
                    // fixed text "no data", so the view receives exactly one callback either way.
                    private void showManagers(ListMemberInfo o) {
                        if (!ListUtils.isEmpty(o.getMembers())) {
                            getMvpView().showMembers(o.getMembers());
                        } else {
                            getMvpView().showError("no data");
                        }
                    }
                });
    }
}
