/*
 * Binds followed users (AttentionInfo inside ChatHallAttentionItem) into rows showing the name,
 * description, avatar, noble badge, level, age and gender. The row's checkbox stores its state on
 * the item and posts an AitFriendEvent for each toggle. A tap on the container is reported through
 * the base adapter's child click listener and does not toggle the checkbox here. Whoever registers
 * that listener decides what it does.
 */
package com.dratavan.selnerex.public_chat_hall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.public_chat_hall.bean.ChatHallAttentionItem;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublicChatHallAttentionListAdapter extends com.chad.library.adapter
        .base.BaseQuickAdapter<ChatHallAttentionItem, com.chad.library.adapter.base.BaseViewHolder> {

    public PublicChatHallAttentionListAdapter(List<ChatHallAttentionItem> list) {
        super(R.layout.item_public_chat_hall_attention_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHallAttentionItem item) {
        // Returning early on a null item or null AttentionInfo leaves the recycled row showing its
        // previous content.
        if (item == null) return;
        AttentionInfo attentionInfo = item.getInfo();
        if (null == attentionInfo) return;

        // Within the chain, the listener is set to null before setChecked, so restoring the saved
        // state does not post an event for this row's previous user.
        helper.setText(R.id.tv_userName, attentionInfo.getNick())
                .setText(
                        R.id.tv_user_desc,
                        attentionInfo.getUserDesc() != null ? attentionInfo.getUserDesc() :
                        helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc)
                )
                .setOnCheckedChangeListener(R.id.cb_attention, null)
                .setChecked(R.id.cb_attention, item.isChecked())
                .addOnClickListener(R.id.container)
                .setOnCheckedChangeListener(R.id.cb_attention,
                        (view, isChecked) -> {
                            // The state is saved on the item so the box is restored correctly when
                            // the row is bound again after scrolling.
                            item.setChecked(isChecked);
                            // The type is "0" for checked and "1" for unchecked, with the uid
                            // converted to a string.
                            EventBus.getDefault().post(new AitFriendEvent().withType(isChecked ? "0" : "1")
                                    .withUid(String.valueOf(attentionInfo.getUid()))
                                    .withNick(attentionInfo.getNick()));
                        });

        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.setAvatarSizes(55, 75, 15);
        avatarView.setAvatarAndNoble(attentionInfo.avatar, attentionInfo.nobleUsers);

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender),
                helper.getView(R.id.tv_age), attentionInfo.getGender(), attentionInfo.getBirth());
        UserViewHelper.bindNobleInfo(helper, attentionInfo.nobleUsers);
        UserViewHelper.bindUserLevel(mContext, helper, attentionInfo.userLevelVo);
    }

}
