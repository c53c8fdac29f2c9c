/*
 * Binds each friend entry to a row. It shows the nickname and description, an avatar framed for
 * the user's noble status, age and gender, and a noble badge when one resolves for the user's
 * level. Tapping the invite button passes its view, current position and the user to an optional
 * external listener. The user-level and charm-level icons are always hidden.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class FamilyFriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * An optional callback read at click time; leaving it null makes the invite button inert, and
     * setting it later affects rows that are already bound.
     */
    private com.dratavan.xchat_android_core.base.listener.OnItemClickListener<UserInfo> itemClickListener;

    public FamilyFriendListAdapter(Context context, List<UserInfo> data) {
        super(R.layout.family_list_item_friend, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfo item) {
        // A null user exits before binding, so the recycled row keeps the previous user's text and
        // images.
        if (item == null) {
            return;
        }

        // The fallback text msg_no_user_desc replaces only a null description; a non-null empty
        // string is shown blank.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ?
                        item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));

        NobleAvatarView avatarFrame = helper.getView(R.id.noble_avatar_view);
        avatarFrame.setAvatarSizes(55, 75, 15);
        avatarFrame.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());


        //贵族等级
        SimpleDraweeView nobleLevel = helper.getView(R.id.iv_noble_level);
        // Visibility is decided on every path so that a recycled row cannot keep a badge from
        // another user. The badge is shown only if noble data exists and TextUtils.isEmpty rejects
        // neither a null nor an empty badge for that level.
        if (item.getNobleUsers() != null) {
            nobleLevel.setVisibility(View.VISIBLE);
            String badge = NobleUtil.getBadgeByLevel(item.getNobleUsers().getLevel());
            if (!TextUtils.isEmpty(badge)) {
                NobleUtil.loadResource(badge, nobleLevel);
            } else {
                nobleLevel.setVisibility(View.GONE);
            }
        } else {
            nobleLevel.setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition is evaluated on click, not at bind time, so it tracks
                    // later list changes and is -1 (NO_POSITION) for a row that is being removed.
                    itemClickListener.onItemClick(view, helper.getAdapterPosition(), item);
                }
            }
        });


        //用户等级，魅力等级
        AppCompatImageView ivUserlevel = helper.getView(R.id.iv_user_level);
        AppCompatImageView ivCharmLevel = helper.getView(R.id.iv_charm_level);
        ivUserlevel.setVisibility(View.GONE);
        // These icons are hidden on every bind, so nothing in the item can make them visible.
        ivCharmLevel.setVisibility(View.GONE);
    }

    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<UserInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
