/*
 * Callbacks for the group-creation screen. CreateHallTeamPresenter calls one of them per request,
 * with either the new group or the error text.
 */
package com.dratavan.selnerex.module_hall.team.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface CreateHallTeamView extends IMvpBaseView {
    void onCreateSuccess(HTeamInfo teamInfo);

    void onCreateFailed(String error);
}
