/*
 * Loads a single room's contribution ranking for a RoomContributionView through
 * IRoomContributeListModel. It turns each outcome into either data for showContributionData or a
 * code and message for showContributionError. A transport error and a missing result both map to
 * code -1 with a localized text.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.room.view.RoomContributionView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomContributeListModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 单个房间的贡献榜
 */
public class RoomContributeListPresenter extends BaseRoomRankPresenter<RoomContributionView> {
    private IRoomContributeListModel contributeListModel;
    public RoomContributeListPresenter() {
        contributeListModel = ModelHelper.getModel(IRoomContributeListModel.class);
    }

    @SuppressLint("CheckResult")
    public void loadContributeRanking(int roomUid, String type) {
        // The lambda gets either a result or an error, and the checks below decide which of the
        // view's calls is made.
        contributeListModel.getSingleRoomRanking(roomUid, type).subscribe((eaUserContributeListResult, e) -> {
            // A transport error prints its stack trace and reports code -1 with the localized
            // list-error text.
            if (e != null) {
                e.printStackTrace();
                getMvpView().showContributionError(-1, BasicConfig.INSTANCE.getString(R.string.get_list_exception));
                return;
            }

            // A result marked as successful hands its data straight to the view.
            if (eaUserContributeListResult != null && eaUserContributeListResult.isSuccess()) {
                getMvpView().showContributionData(eaUserContributeListResult.getData());
                return;
            }

            // A result marked as failed passes the server's own code and message through.
            if (eaUserContributeListResult != null && !eaUserContributeListResult.isSuccess()) {
                getMvpView().showContributionError(eaUserContributeListResult.getCode(), eaUserContributeListResult.getMessage());
                return;
            }

            // Reached only when both the result and the error are null; it uses the same -1
            // fallback as a transport error.
            getMvpView().showContributionError(-1, BasicConfig.INSTANCE.getString(R.string.get_list_exception));
        });
    }
}
