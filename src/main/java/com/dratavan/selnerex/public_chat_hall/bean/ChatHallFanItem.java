package com.dratavan.selnerex.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.FansInfo;

/** A fan row of the public hall's gift picker: the fan and whether it is ticked. */
public class ChatHallFanItem {
    private FansInfo info;
    private boolean checked;

    public FansInfo getInfo() {
        return info;
    }

    public void setFansInfo(FansInfo info) {
        this.info = info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
