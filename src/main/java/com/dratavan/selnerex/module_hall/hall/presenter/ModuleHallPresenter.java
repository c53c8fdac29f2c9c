/*
 * Loads the hall menu options available for a given user and hands them to the HallMenuView, and
 * exposes a shortcut that opens the hall module through HallManager. Only loadMenus makes a
 * request; openHallModule does nothing but delegate to HallManager.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.HallMenuView;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ModuleHallPresenter extends BaseMvpPresenter<HallMenuView> {


    /**
     * The option list is forwarded as received, with no filtering here; a failure's message goes
     * to onGetMenusFail only when a view is attached.
     */
    public void loadMenus(long uid) {
        HallModel.get().getHallMenusByUid(uid)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<OptionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<OptionInfo> optionInfos) {
                        showMenus(optionInfos);
                    }

                    private void showMenus(List<OptionInfo> optionInfos) {
                        getMvpView().onGetMenusSuccess(optionInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().onGetMenusFail(e.getMessage());
                    }
                });
    }

    public void openHallModule() {
        HallManager.getInstance().openModule();
    }
}
