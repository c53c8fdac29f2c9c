/*
 * Binds each followed-user entry to a row. It shows the nickname, a description with a fallback
 * text, age and gender, a noble badge and a noble-framed avatar. The invite button forwards the
 * row's view, current position and item to an optional external listener. The user-level and
 * charm-level icons are hidden for every row.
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
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class FamilyAttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {
    /**
     * This listener is optional and is read when a click happens, not when the row is bound. A
     * listener set after binding still receives clicks, and a null listener makes the invite
     * button do nothing.
     */
    private com.dratavan.xchat_android_core.base.listener.OnItemClickListener<AttentionInfo> itemClickListener;

    public FamilyAttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.family_attention_item, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AttentionInfo item) {

        // A null item returns before any view is touched, so the recycled row keeps whatever an
        // earlier item bound into it.
        if (item == null) {
            return;
        }
        // Only a null description falls back to msg_no_user_desc; an empty string is shown as it
        // is.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ?

                        item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());


        //贵族等级
        SimpleDraweeView nobleLevel = helper.getView(R.id.iv_noble_level);
        // Visibility is set on every path because rows are recycled; otherwise a badge left
        // visible by an earlier item could stay. The badge shows only when noble data exists and a
        // non-empty badge resolves for its level, since TextUtils.isEmpty also treats null as
        // empty.
        if (item.nobleUsers != null) {
            nobleLevel.setVisibility(View.VISIBLE);
            String badge = NobleUtil.getBadgeByLevel(item.nobleUsers.getLevel());
            if (!TextUtils.isEmpty(badge)) {
                NobleUtil.loadResource(badge, nobleLevel);
            } else {
                nobleLevel.setVisibility(View.GONE);
            }
        } else {
            nobleLevel.setVisibility(View.GONE);
        }


        NobleAvatarView avatarFrame = helper.getView(R.id.noble_avatar_view);
        avatarFrame.setAvatarSizes(55, 75, 15);
        avatarFrame.setAvatarAndNoble(item.avatar, item.nobleUsers);

        helper.getView(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects inserts or removals
                    // made after binding; RecyclerView returns NO_POSITION (-1) while the row is
                    // being removed.
                    itemClickListener.onItemClick(view, helper.getAdapterPosition(), item);
                }
            }
        });

        //用户等级，魅力等级
        AppCompatImageView ivUserlevel = helper.getView(R.id.iv_user_level);
        AppCompatImageView ivCharmLevel = helper.getView(R.id.iv_charm_level);
        // Both level icons are hidden unconditionally, whatever the item holds.
        ivUserlevel.setVisibility(View.GONE);
        ivCharmLevel.setVisibility(View.GONE);
    }

    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<AttentionInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
