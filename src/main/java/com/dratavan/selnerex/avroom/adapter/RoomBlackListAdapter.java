/*
 * Binds each chat room member to a list row. Each row shows the member's nickname and avatar, and
 * the row width is forced only when itemWidth is positive.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

/**
 * <p> 房间黑名单列表
 *
 */

public class RoomBlackListAdapter extends BaseQuickAdapter<ChatRoomMember, BaseViewHolder> {

    /**
     * Zero or a negative value leaves the row layout's own width unchanged.
     */
    private int itemWidth;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMember item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, ChatRoomMember item) {
        helper.setText(R.id.nick, item.getNick());
        // The context is taken again from each bound row view, then used for the avatar load.
        context = helper.itemView.getContext();
        ImageLoadUtils.loadAvatar(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        View itemLayout = helper.getView(R.id.layout_item);
        if (itemWidth > 0) {
            itemLayout.getLayoutParams().width = itemWidth;
        }
    }

    protected RoomBlackListAdapter() {
        super(0);
    }
}
