/*
 * Holds a LinkedInfo back until the logged-in user's cached info has a non-empty nickname, then
 * posts it once as a LinkMeInfoUpdateEvent. setLinkedInfo posts at once when that info is ready
 * and otherwise stores the value, while setHaHaLinkedInfo always stores it. Two EventBus
 * subscriptions, delivered on the main thread, flush the stored value and clear it.
 */
package com.dratavan.xchat_android_core.linked;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.linked.event.LinkMeInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkedModel extends BaseModel implements ILinkedModel {

    /**
     * Pending info not yet posted; null when nothing is waiting or the info has already been
     * delivered.
     */
    private LinkedInfo linkedInfo;

    public LinkedModel() {
        // Registration is required for the two subscription methods below to receive any events.
        EventBus.getDefault().register(this);
    }

    @Override
    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        // Unlike the other paths, this handler posts without checking the cached nickname.
        if (linkedInfo != null) {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(linkedInfo));
            // Clearing after posting keeps a later event from delivering the same info twice.
            linkedInfo = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLoginUserInfoEvent(LoadLoginUserInfoEvent event) {
        IUserModel userModel = ModelHelper.getModel(IUserModel.class);
        UserInfo userInfo = userModel.getCacheLoginUserInfo();
        // Same readiness test as setLinkedInfo: a cached login user whose nick is non-empty.
        if (linkedInfo != null && userInfo != null && !StringUtil.isEmpty(userInfo.getNick())) {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(linkedInfo));
            linkedInfo = null;
        }
    }

    @Override
    public void setHaHaLinkedInfo(LinkedInfo linkedInfo) {
        // Stores without any readiness check, so delivery waits for one of the subscribed events.
        this.linkedInfo = linkedInfo;
    }

    @Override
    public void setLinkedInfo(LinkedInfo linkedInfo) {
        IUserModel userModel = ModelHelper.getModel(IUserModel.class);
        UserInfo userInfo = userModel.getCacheLoginUserInfo();
        if (userInfo != null && !StringUtil.isEmpty(userInfo.getNick())) {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(linkedInfo));
        } else {
            this.linkedInfo = linkedInfo;
        }
    }
}
