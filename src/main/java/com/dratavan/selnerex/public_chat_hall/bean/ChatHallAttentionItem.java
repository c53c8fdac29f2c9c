package com.dratavan.selnerex.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

/** A followed-user row of the public hall's gift picker: the user and whether it is ticked. */
public class ChatHallAttentionItem {
    private AttentionInfo info;
    private boolean checked;

    public AttentionInfo getInfo() {
        return info;
    }

    public void setAttentionInfo(AttentionInfo info) {
        this.info = info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
