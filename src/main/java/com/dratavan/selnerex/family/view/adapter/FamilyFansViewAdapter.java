/*
 * Binds each fan entry to a row. It shows the nickname, a description with a fallback text, a
 * noble-framed avatar, age and gender, and a noble badge when one resolves. The invite button
 * hands its view, the row's current position and the item to an optional external listener. The
 * user-level and charm-level icons are hidden in every row.
 */
package com.dratavan.selnerex.family.view.adapter;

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
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class FamilyFansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {
    /**
     * Read when the invite button is clicked, so it may be set or replaced after rows are bound;
     * while it is null, clicks are ignored.
     */
    private com.dratavan.xchat_android_core.base.listener.OnItemClickListener<FansInfo> itemClickListener;

    public FamilyFansViewAdapter(List<FansInfo> data) {
        super(R.layout.family_fans_list_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FansInfo item) {
        // Returning early on a null item leaves the recycled row showing the previous item's
        // content.
        if (item == null) {
            return;
        }

        // Only a null description triggers the msg_no_user_desc fallback; an empty description is
        // displayed as empty.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ?
                        item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));

        NobleAvatarView avatarFrame = helper.getView(R.id.noble_avatar_view);
        avatarFrame.setAvatarSizes(55, 75, 15);
        avatarFrame.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());

        //贵族等级
        SimpleDraweeView nobleLevel = helper.getView(R.id.iv_noble_level);
        // Each branch sets visibility explicitly because recycled rows keep their old state. The
        // badge stays visible only when the fan has noble data and its level maps to a non-empty
        // badge; a null or empty badge hides it.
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
                    // The position is read at click time and can be NO_POSITION (-1) if the row is
                    // being removed from the adapter.
                    itemClickListener.onItemClick(view, helper.getAdapterPosition(), item);
                }
            }
        });

        //用户等级，魅力等级
        AppCompatImageView ivUserlevel = helper.getView(R.id.iv_user_level);
        AppCompatImageView ivCharmLevel = helper.getView(R.id.iv_charm_level);
        // Both level icons are hidden for every fan, whatever the item holds.
        ivUserlevel.setVisibility(View.GONE);
        ivCharmLevel.setVisibility(View.GONE);
    }

    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<FansInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
