/*
 * Loads the first page of a room's charm ranking, 20 entries, for a RoomContributorView. It uses
 * the IRoomCharmModel fetched once from ModelHelper in the constructor. A result without data
 * shows an empty list, otherwise the rankings are shown. An error passes its message to
 * showContributorName.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.room.view.RoomContributorView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 魅力值贡献榜
 */
public class RoomCharmRankingPresenter extends BaseRoomRankPresenter<RoomContributorView> {

    private IRoomCharmModel roomCharmModel;

    public RoomCharmRankingPresenter() {
        roomCharmModel = ModelHelper.getModel(IRoomCharmModel.class);
    }

    public void loadCharmRanking(long roomId,String type) {
        // The room id is sent as a string with page 1, size 20 and the given type; the Single is
        // bound to the presenter lifecycle.
        roomCharmModel.getRoomCharmList(String.valueOf(roomId), 1, 20, type)
                .compose(this.<ServiceResult<RoomContributeDataInfo>>bindToLifecycle())
                .subscribe(new SingleObserver<ServiceResult<RoomContributeDataInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<RoomContributeDataInfo> serviceResult) {
                        // A null data payload still yields a call to showContributors, with an
                        // empty ArrayList instead of null.
                        if (serviceResult.getData() == null) {
                            if (getMvpView() != null) getMvpView().
                                    showContributors(new ArrayList<>());
                            return;
                        }
                        if (getMvpView() != null)
                            getMvpView().showContributors(serviceResult.getData().getRankings());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not shown as a list; only the message goes to
                        // showContributorName.
                        if (getMvpView() != null)
                            getMvpView().showContributorName(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

}
