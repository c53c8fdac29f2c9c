/*
 * Loads one page of room members as invite candidates, drops anyone currently on a mic, and hands
 * the rest to the view with the page number. The request is bound to the presenter lifecycle. On
 * failure the error text goes to the view through showMemberCount, also with the page.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.OnlineMemberListView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.RoomInviteModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RoomInvitePresenter extends BaseMvpPresenter<OnlineMemberListView> {
    private RoomInviteModel inviteModel = new RoomInviteModel();

    @SuppressLint("CheckResult")
    public void loadInviteCandidates(final int page) {
        // The page number is passed unchanged to the model and to both view callbacks, so the view
        // can tell which page a result or an error belongs to.
        inviteModel.getPageMembers(page)
                .compose(bindToLifecycle())
                .map(new Function<List<UserInfo>, List<UserInfo>>() {
                    @Override
                    public List<UserInfo> apply(List<UserInfo> userInfos) throws Exception {
                        return removeOnMicUsers(userInfos);
                    }

                    /**
                     * 移除在麦上的人
                     * @param userInfos
                     * @return
                     */
                    private List<UserInfo> removeOnMicUsers(List<UserInfo> userInfos) throws Exception {
                        // On-mic users are collected first and removed afterwards, because
                        // removing from the list inside the for-each loop would throw
                        // ConcurrentModificationException.
                        List<UserInfo> onMicUserInfo = new ArrayList<>();
                        for (UserInfo userInfo : userInfos) {
                            if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                                onMicUserInfo.add(userInfo);
                            }
                        }

                        // The list the model emitted is modified in place and returned, not a
                        // copy; an empty page stays empty and still reaches onSuccess.
                        userInfos.removeAll(onMicUserInfo);
                        return userInfos;
                    }
                })
                .subscribe(new SingleObserver<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<UserInfo> userInfos) {
                        if (getMvpView() != null) {
                            getMvpView().showOnlineMemberList(userInfos, page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            // Throwable.getMessage may be null, so the view can receive a null
                            // message here.
                            getMvpView().showMemberCount(e.getMessage(), page);
                        }
                    }
                });
    }
}
