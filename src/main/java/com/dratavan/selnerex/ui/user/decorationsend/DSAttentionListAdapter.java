/*
 * Binds AttentionInfo entries into the shared send-list row by mapping each field the base adapter
 * asks for. A send tap is forwarded to the OnAttentionSelectListener set by the attention
 * fragment. Noble and level data are read from public fields rather than through getters.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class DSAttentionListAdapter extends DSBaseListAdapter<AttentionInfo, BaseViewHolder> {

    private OnAttentionSelectListener listener;

    /**
     * Callback for a send tap on one row; AttentionListFragment uses it to start the send flow for
     * that user.
     */
    public interface OnAttentionSelectListener {
        void onSelect(AttentionInfo attentionInfo);
    }

    public DSAttentionListAdapter(List<AttentionInfo> data) {
        super(data);
    }

    public void setListener(OnAttentionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public String getAvatar(AttentionInfo data) {
        return data.getAvatar();
    }

    @Override
    public long getBirth(AttentionInfo data) {
        return data.getBirth();
    }

    @Override
    public int getGender(AttentionInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(AttentionInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(AttentionInfo data) {
        return data.nobleUsers;
    }

    @Override
    public String getUserDesc(AttentionInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(AttentionInfo data) {
        return data.userLevelVo;
    }

    @Override
    public void onSendClick(AttentionInfo data) {
        // Reads the field once into a local, so the null check and the call use the same listener;
        // with no listener set, the tap is ignored.
        OnAttentionSelectListener tempListener = listener;
        if (tempListener != null) {
            tempListener.onSelect(data);
        }
    }

}
