/*
 * Runs two independent requests against HTeamModel and reports each one to the attached
 * TeamInfoView. The first loads a group's details by its tid. The second changes the notice
 * setting of a chat by its chatId. Both are composed with bindToLifecycle, and every callback
 * returns early when no view is attached.
 */
package com.dratavan.selnerex.module_hall.team.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.team.view.TeamInfoView;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

/**
 * Loads a hall group's details and switches its message notices.
 */
public class TeamInfoShowPresenter extends BaseMvpPresenter<TeamInfoView> {

    /**
     * A group that can't be loaded closes the screen with the server's message.
     */
    public void loadTeamInfo(String tid) {
        HTeamModel.get().getDetailHTeamInfo(tid)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<HTeamInfo>() {
                    @Override
                    public void onSuccess(HTeamInfo teamInfo) {
                        if (getMvpView() == null) return;
                        getMvpView().showTeamInfo(teamInfo);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        if (getMvpView() == null) return;
                        getMvpView().finishWithMessage(msg);
                    }
                });
    }

    public void updatePromptStatus(long chatId, boolean promptStatus) {
        HTeamModel.get().updatePromptStatus(chatId, promptStatus)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (getMvpView() == null) return;
                        // The reply string is ignored and success always reports true. The
                        // setting's new value is whatever the caller passed as promptStatus.
                        getMvpView().onSwitchUpdated(true);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        if (getMvpView() == null) return;
                        // Nothing here puts the setting back. On failure the view only receives
                        // the message.
                        getMvpView().onSwitchError(msg);
                    }
                });
    }
}
