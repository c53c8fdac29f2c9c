/*
 * Sends one create request per createTeam call and hands the outcome to the attached
 * CreateHallTeamView: the new group's info on success, the error text on failure. The request is
 * composed with bindToLifecycle. Both callbacks return early when no view is attached, so a screen
 * that has gone gets nothing.
 */
package com.dratavan.selnerex.module_hall.team.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.team.view.CreateHallTeamView;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

/**
 * Creates a hall group through HTeamModel.
 */
public class CreateHallTeamPresenter extends BaseMvpPresenter<CreateHallTeamView> {

    /**
     * Icon, name, members and type go to the model as given. Nothing here checks for an empty name
     * or an empty member list.
     */
    public void createTeam(String icon, String name, List<MemberInfo> members, int type) {
        HTeamModel.get().createHTeam(icon, name, members, type)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<HTeamInfo>() {
                    @Override
                    public void onSuccess(HTeamInfo teamInfo) {
                        if (getMvpView() == null) return;
                        getMvpView().onCreateSuccess(teamInfo);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        if (getMvpView() == null) return;
                        getMvpView().onCreateFailed(msg);
                    }
                });
    }
}
