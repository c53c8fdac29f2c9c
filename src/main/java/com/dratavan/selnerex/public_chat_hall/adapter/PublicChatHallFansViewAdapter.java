/*
 * Binds fans (FansInfo inside ChatHallFanItem) into rows showing the name, description, avatar,
 * noble badge, level, age and gender. Toggling the row's checkbox saves the state on the item and
 * posts an AitFriendEvent on the default EventBus. A tap on the container goes to the base
 * adapter's child click listener instead of toggling the box.
 */
package com.dratavan.selnerex.public_chat_hall.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.public_chat_hall.bean.ChatHallFanItem;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublicChatHallFansViewAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChatHallFanItem,
        com.chad.library.adapter.base.BaseViewHolder> {
    public PublicChatHallFansViewAdapter(List<ChatHallFanItem> list) {
        super(R.layout.item_public_chat_hall_fans_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHallFanItem fanItem) {
        // Returning early on a null item or null FansInfo leaves the recycled row as it was.
        if (null == fanItem) return;
        FansInfo fans = fanItem.getInfo();
        if (null == fans) return;
        helper.setText(R.id.tv_userName, fans.getNick())
                .setText(R.id.tv_user_desc, fans.getUserDesc() != null ? fans.getUserDesc() : helper.itemView
                        .getContext().getResources().getString(R.string.msg_no_user_desc))
                .setOnCheckedChangeListener(R.id.cb_fans, null)
                .setChecked(R.id.cb_fans, fanItem.isChecked())
                .addOnClickListener(R.id.container)
                .setOnCheckedChangeListener(R.id.cb_fans,
                        (view, isChecked) -> {
                            // Logs at error level every time the box is toggled.
                            Log.e(TAG, "convert: check in fans adapter");
                            fanItem.setChecked(isChecked);
                            // The type is "0" when the box becomes checked and "1" when it becomes
                            // unchecked.
                            EventBus.getDefault().post(new AitFriendEvent().withType(isChecked ? "0" : "1")
                                    .withUid(String.valueOf(fans.getUid())).withNick(fans.getNick()));
                        });
        NobleAvatarView avatar = helper.getView(R.id.noble_avatar_view);
        avatar.setAvatarSizes(55, 75, 15);
        avatar.setAvatarAndNoble(fans.getAvatar(), fans.getNobleUsers());
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age),
                fans.getGender(), fans.getBirth());
        UserViewHelper.bindNobleInfo(helper, fans.getNobleUsers());
        UserViewHelper.bindUserLevel(this.mContext, helper, fans.getUserLevelVo());
    }
}
