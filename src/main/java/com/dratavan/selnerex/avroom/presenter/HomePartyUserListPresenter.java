/*
 * Keeps the paged online-member list of a room in step for an OnlineMemberView. Each method
 * subscribes to a HomePartyUserListModel Single bound to the presenter lifecycle and passes the
 * emitted list, with the caller's page number, to showOnlineMembers. On error it prints the stack
 * trace and passes the message and the same page to showMemberCount. Every callback checks that
 * the view is still attached.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.OnlineMemberView;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.model.HomePartyUserListModel;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.List;

public class HomePartyUserListPresenter extends BaseMvpPresenter<OnlineMemberView> {
    /**
     * One model instance per presenter, created at construction.
     */
    private final HomePartyUserListModel userListModel = new HomePartyUserListModel();

    /**
     * 根据页码加载列表
     */
    @SuppressLint("CheckResult")
    public void loadOnlinePage(final int page) {
        // The page number is not changed here; it is passed back to the view unchanged alongside
        // the result or the error.
        userListModel.getOnLinePageMembers(page, true)
                .compose(this.<List<OnlineChatMember>>bindToLifecycle())
                .subscribe(onlineChatMembers -> {
                    MLog.debugDefaultTag("第%1d页成员人数:%2d", page, onlineChatMembers.size());
                    if (getMvpView() != null) getMvpView().showOnlineMembers(onlineChatMembers, page);
                }, throwable -> {
                    throwable.printStackTrace();
                    MLog.debugDefaultTag("第%d页成员人数失败:%s", page, throwable.getMessage());
                    if (getMvpView() != null) getMvpView().showMemberCount(throwable.getMessage(), page);
                });
    }

    @SuppressLint("CheckResult")
    public void updateMicMembers(final String uid, final boolean isDown, List<OnlineChatMember> datas, final int page) {
        // The model receives the member's uid, the down flag and the current list datas, and the
        // list it emits is shown for the given page.
        userListModel.onMemberDownUpMic(uid, isDown, datas)
                .compose(this.<List<OnlineChatMember>>bindToLifecycle())
                .subscribe(onlineChatMembers -> {
                    if (getMvpView() != null) getMvpView().showOnlineMembers(onlineChatMembers, page);
                }, throwable -> {
                    throwable.printStackTrace();
                    if (getMvpView() != null) getMvpView().showMemberCount(throwable.getMessage(), page);
                });
    }

    @SuppressLint("CheckResult")
    public void updateManagerMembers(String uid, List<OnlineChatMember> onlineChatMembers, boolean isSet, int page) {
        // Same pattern as updateMicMembers, but with the manager flag isSet; the emitted list
        // replaces the one shown for the page.
        userListModel.onUpdateMemberManager(uid, isSet, onlineChatMembers)
                .compose(this.<List<OnlineChatMember>>bindToLifecycle())
                .subscribe(onlineChatMembers1 -> {
                    if (getMvpView() != null) getMvpView().showOnlineMembers(onlineChatMembers1, page);
                }, throwable -> {
                    throwable.printStackTrace();
                    if (getMvpView() != null) getMvpView().showMemberCount(throwable.getMessage(), page);
                });
    }

}
