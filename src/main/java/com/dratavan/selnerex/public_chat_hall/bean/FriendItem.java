package com.dratavan.selnerex.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

/** A friend row of the pickers (public hall gifts, room invites): the user and whether it is ticked. */
public class FriendItem {
    private UserInfo userInfo;
    private boolean checked;
    private boolean selected;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
