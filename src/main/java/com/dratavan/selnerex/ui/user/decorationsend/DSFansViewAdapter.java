/*
 * Maps FansInfo into the shared send-list row entirely through getters. A send tap is handed to
 * the OnFanSelectListener, if one is set.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class DSFansViewAdapter extends DSBaseListAdapter<FansInfo, BaseViewHolder> {

    private OnFanSelectListener listener;
    /**
     * Receives the fan whose send button was tapped.
     */
    public interface OnFanSelectListener {
        void onSelect(FansInfo fansInfo);
    }

    /**
     * The list is handed straight to the base adapter as its data.
     */
    public DSFansViewAdapter(List<FansInfo> data) {
        super(data);
    }

    public void setListener(OnFanSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public long getBirth(FansInfo data) {
        return data.getBirth();
    }

    @Override
    public int getGender(FansInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(FansInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(FansInfo data) {
        return data.getNobleUsers();
    }

    @Override
    public String getUserDesc(FansInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(FansInfo data) {
        return data.getUserLevelVo();
    }

    @Override
    public void onSendClick(FansInfo data) {
        // Copies the field to a local, so the check and the call see one listener; with no
        // listener, the tap does nothing.
        OnFanSelectListener tempListener = listener;
        if (tempListener != null) {
            tempListener.onSelect(data);
        }
    }

    @Override
    public String getAvatar(FansInfo data) {
        return data.getAvatar();
    }


}
