/*
 * Binds friends into the room message row layout and starts a private chat when a row's container
 * is tapped. Avatars are loaded with the activity passed in. The adapter is built with no data, so
 * rows appear only once data is set on it.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.allo.R;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class RoomMsgFriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Used both for avatar loading and as the context that starts the chat screen.
     */
    private Activity activity;

    public RoomMsgFriendListAdapter(Activity activity) {
        super(R.layout.room_msg_user_list_item);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final UserInfo item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() :
                        helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));
        ImageView imageView = helper.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadAvatar(activity, item.getAvatar(), imageView, true);

        helper.addOnClickListener(R.id.container);
        // View.setOnClickListener keeps one listener per view, so this listener, set after
        // addOnClickListener, is the one that handles taps. It opens the chat with the uid as a
        // string and the nickname.
        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳入聊天页面
                RoomP2pMessageActivity.start(activity, String.valueOf(item.getUid()), item.getNick());
            }
        });
    }
}
