/*
 * Binds each search result, a PublicChatHallSearchRoomInfo wrapping a SearchRoomInfo, into a
 * checkable user row. Toggling the checkbox saves the selection on the item and posts an
 * AitFriendEvent and an EmptyChatHallEvent on the default EventBus. A tap on the row toggles the
 * checkbox, so it follows the same path.
 */
package com.dratavan.selnerex.public_chat_hall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.public_chat_hall.bean.PublicChatHallSearchRoomInfo;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.event.chathall.EmptyChatHallEvent;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AitFriendsSearchAdapter extends BaseQuickAdapter<PublicChatHallSearchRoomInfo, BaseViewHolder> {
    public AitFriendsSearchAdapter(Context context, List<HomeRoom> list) {
        super(R.layout.item_public_chat_hall_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallSearchRoomInfo info) {
        // A null item or null inner info returns early, so a recycled row keeps the views and
        // listeners from its previous item.
        if (info == null) return;
        SearchRoomInfo data = info.getSearchRoomInfo();
        if (null == data) return;
        CheckBox checkBox = helper.getView(R.id.cb_friend);
        helper.setText(R.id.tv_userName, data.getNick());

        NobleAvatarView avatar = helper.getView(R.id.noble_avatar_view);
        avatar.setAvatarSizes(55, 75, 15);
        avatar.setAvatarAndNoble(data.getAvatar(),data.getNobleUsers());
        UserViewHelper.bindNobleInfo(helper, data.nobleUsers);
        UserViewHelper.bindUserLevel(mContext, helper, data.userLevelVo);
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), data.getGender(), data.getBirth());

        // The old listener is cleared first; otherwise setChecked would fire the previous item's
        // listener on a recycled row and post an event for the wrong user.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            info.setSelected(isChecked);
            // The type is "0" when the box becomes checked and "1" when it becomes unchecked. The
            // uid is sent as a string together with the nick.
            EventBus.getDefault().post(new AitFriendEvent().withType(isChecked ? "0" : "1").withUid(String.valueOf(data.getUid())).withNick(data.getNick()));
            EventBus.getDefault().post(new EmptyChatHallEvent());
        });
        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the checkbox runs the listener above, so a row tap posts the same
                // events as a direct checkbox tap.
                checkBox.setChecked(!(checkBox.isChecked()));
            }
        });
    }
}
