/*
 * Callbacks for the group details screen, called by TeamInfoShowPresenter. They deliver the loaded
 * group or a message to close with, and the outcome of changing message notices.
 */
package com.dratavan.selnerex.module_hall.team.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface TeamInfoView extends IMvpBaseView {
    void showTeamInfo(HTeamInfo teamInfo);

    void finishWithMessage(String msg);

    void onSwitchUpdated(boolean isUpdate);

    void onSwitchError(String errorStr);
}
