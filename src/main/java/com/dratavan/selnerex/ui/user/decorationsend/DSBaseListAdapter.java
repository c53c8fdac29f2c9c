/*
 * Renders one item_send row for any user bean. convert reads nick, avatar, noble info, gender,
 * birth, level and description through abstract accessors, and wires the send button to
 * onSendClick. The friend, attention and fan subclasses only map their own bean onto these
 * accessors, so row layout changes live in this one place.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.util.List;

public abstract class DSBaseListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Package-private, so only subclasses in this package build it; the given list becomes the
     * adapter's data.
     */
    DSBaseListAdapter(List<T> data) {
        super(R.layout.item_send, data);
    }


    @Override
    protected void convert(K helper, final T data) {
        // A null item returns early, so the recycled row keeps whatever it last showed.
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_userName, getNick(data));
        // The lambda captures this row's item, so the tap reports the item bound at this point.
        helper.setOnClickListener(R.id.tv_send, view -> onSendClick(data));
        NobleInfo nobleInfo = getNobleInfo(data);
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.setAvatarSizes(55F, 75F, 15F);
        //头像
        avatarView.setAvatarAndNoble(getAvatar(data), nobleInfo);
        //性别背景 & 年龄文字
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), getGender(data), getBirth(data));
        //贵族昵称
        UserViewHelper.bindNobleInfo(helper, getNobleInfo(data));
        //用户等级
        UserViewHelper.bindUserLevel(mContext, helper, getUserLevel(data));
        //用户描述
        TextView tv_desc = helper.getView(R.id.tv_desc);
        String userDesc = getUserDesc(data);
        // A null or empty description falls back to the msg_no_user_desc string.
        tv_desc.setText(TextUtils.isEmpty(userDesc) ? mContext.getString(R.string.msg_no_user_desc) : userDesc);
    }

    public abstract String getAvatar(T data);

    public abstract long getBirth(T data);

    public abstract int getGender(T data);

    public abstract String getNick(T data);

    public abstract NobleInfo getNobleInfo(T data);

    public abstract String getUserDesc(T data);

    public abstract UserLevelVo getUserLevel(T data);

    /**
     * 赠送好友某种类型的装饰物
     */
    public abstract void onSendClick(T data);
}
