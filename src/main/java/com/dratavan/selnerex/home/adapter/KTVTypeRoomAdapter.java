/*
 * Binds KTV room cards in a single-type list, cycling card backgrounds through a shared array and
 * opening the room on tap. convert hands each row to bindRoom, which fills the title, online
 * count, current song, lock icon and avatar. The constructor is protected and passes layout id 0.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;

public class KTVTypeRoomAdapter extends BaseQuickAdapter<KTVRoom, BaseViewHolder> {

    private Context context;
    /**
     * Background drawables taken from Constants; the array's length sets the cycle, and it must
     * not be empty because bindRoom takes the position modulo that length.
     */
    private int[] backgroundRes = Constants.roomRecommendBackground;

    protected KTVTypeRoomAdapter() {
        super(0);
    }


    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        bindRoom(helper, item);
    }

    protected void bindRoom(BaseViewHolder holder, KTVRoom item) {
        // With four backgrounds, positions 0 to 5 get indexes 0, 1, 2, 3, 0, 1. The adapter
        // position counts header rows.
        int position = holder.getAdapterPosition() % backgroundRes.length;
        holder.setBackgroundRes(R.id.ll_container, backgroundRes[position]);
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_member_count,mContext.getString(R.string.online_number_text,item.getOnlineNum()));

        if (!TextUtils.isEmpty(item.getSingingMusicName())) {
            holder.setText(R.id.tv_sing_song, String.format(mContext.getResources().getString(R.string.home_ktv_singing_song), item.getSingingMusicName()));
        } else {
            holder.setText(R.id.tv_sing_song, mContext.getResources().getString(R.string.home_ktv_no_singing_song));
        }
        // The lock icon shows only when the room has a password.
        holder.getView(R.id.iv_lock).setVisibility(TextUtils.isEmpty(item.getRoomPwd()) ? View.GONE : View.VISIBLE);

        ImageView civ_avatar = holder.getView(R.id.civ_avatar);
        // Both branches use default_cover as placeholder and error image; with no avatar URL the
        // default itself is loaded, so a recycled image view is always given a new image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(civ_avatar);
        } else {
            GlideApp.with(mContext).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(civ_avatar);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVRoomActivity.start(mContext,item.getRoomUid());
            }
        });
    }

}
