/*
 * Binds followed users into the shared room message row: nickname, description or a placeholder
 * string when it is null, and avatar. Taps on the row container are reported through the adapter's
 * child-click listener rather than handled here.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class RoomMsgAttentionListAdapter extends BaseQuickAdapter<AttentionInfo , BaseViewHolder> {

    public RoomMsgAttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.room_msg_user_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        // Null entries are skipped without binding any view.
        if (item == null)
            return;
        //注入数据
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() :
                        helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc))
                .addOnClickListener(R.id.container);
        ImageView imageView = helper.getView(R.id.noble_avatar_view);
        // The avatar is read from the public avatar field, unlike the getters used for the text
        // views above.
        ImageLoadUtils.loadAvatar(mContext, item.avatar, imageView, true);

    }


}
