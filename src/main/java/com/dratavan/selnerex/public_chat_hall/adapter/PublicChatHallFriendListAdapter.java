/*
 * Binds friends (UserInfo inside FriendItem) into checkable rows that show the name, description,
 * avatar, noble badge, level, age and gender. The checkbox saves its state on the item and posts
 * an AitFriendEvent on the default EventBus. A tap anywhere on the row flips the checkbox, which
 * runs the same listener, so both paths post identical events.
 */
package com.dratavan.selnerex.public_chat_hall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.public_chat_hall.bean.FriendItem;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class PublicChatHallFriendListAdapter extends BaseQuickAdapter<FriendItem, BaseViewHolder> {
    public PublicChatHallFriendListAdapter(Activity context) {
        super(R.layout.item_public_chat_hall_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendItem friendItem) {
        // Only the FriendItem itself is checked for null; the nick and description are then read
        // from its UserInfo.
        if (friendItem == null) return;
        UserInfo userInfo = friendItem.getUserInfo();
        CheckBox checkBox = helper.getView(R.id.cb_friend);
        helper.setText(R.id.tv_userName, friendItem.getUserInfo().getNick())
                .setText(
                        R.id.tv_user_desc,
                        userInfo.getUserDesc() != null
                                ? userInfo.getUserDesc()
                                : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc)
                );

        NobleAvatarView avatar = helper.getView(R.id.noble_avatar_view);
        avatar.setAvatarSizes(55, 75, 15);
        avatar.setAvatarAndNoble(userInfo.getAvatar(),userInfo.getNobleUsers());

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age),
                userInfo.getGender(), userInfo.getBirth());
        UserViewHelper.bindNobleInfo(helper, userInfo.getNobleInfo());
        UserViewHelper.bindUserLevel(mContext, helper, userInfo.getUserLevelVo());

        // The listener is cleared before the saved state is restored, so a recycled row doesn't
        // post an event for its earlier friend.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(friendItem.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            friendItem.setChecked(isChecked);
            // The type is "0" when the box becomes checked and "1" when it becomes unchecked, with
            // the uid and nick of this row's user.
            EventBus.getDefault().post(new AitFriendEvent().withType(isChecked ? "0" : "1")
                    .withUid(String.valueOf(userInfo.getUid())).withNick(userInfo.getNick()));
        });

        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the box goes through the listener above, which updates the item and
                // posts the event.
                checkBox.setChecked(!(checkBox.isChecked()));
            }
        });
    }
}
