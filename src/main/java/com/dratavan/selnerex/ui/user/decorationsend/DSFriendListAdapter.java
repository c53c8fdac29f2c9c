/*
 * Maps UserInfo into the shared send-list row through getters. A send tap is forwarded to the
 * OnFriendSelectListener, if one has been set.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class DSFriendListAdapter extends DSBaseListAdapter<UserInfo, BaseViewHolder> {

    private OnFriendSelectListener listener;

    /**
     * Receives the user whose send button was tapped in this row.
     */
    public interface OnFriendSelectListener {
        void onSelect(UserInfo userInfo);
    }

    /**
     * The list is passed straight to the base adapter, which uses it as its data.
     */
    public DSFriendListAdapter(List<UserInfo> data) {
        super(data);
    }

    @Override
    public String getAvatar(UserInfo data) {
        return data.getAvatar();
    }

    @Override
    public long getBirth(UserInfo data) {
        return data.getBirth();
    }

    @Override
    public int getGender(UserInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(UserInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(UserInfo data) {
        return data.getNobleUsers();
    }

    @Override
    public String getUserDesc(UserInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(UserInfo data) {
        return data.getUserLevelVo();
    }

    @Override
    public void onSendClick(UserInfo data) {
        // Reads the field once into a local, so the null check and the call use the same listener;
        // an unset listener means the tap is ignored.
        OnFriendSelectListener tempListener = listener;
        if (tempListener != null) {
            tempListener.onSelect(data);
        }
    }

    public void setListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

}
