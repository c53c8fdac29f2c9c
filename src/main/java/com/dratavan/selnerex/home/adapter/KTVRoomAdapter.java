/*
 * Binds KTV room cards in a list of several types and sizes each card to one third of the screen
 * width less 50dp. Type-2 items are empty slots that show a fixed placeholder image. Every other
 * type shows the room's lock state, live icon, online count, title, current song and cover, and
 * opens the room on tap. convert hands each row to bindRoom; the constructor is protected, passes
 * no data and registers no item layouts.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.widget.LivingIconView;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;

public class KTVRoomAdapter extends BaseMultiItemQuickAdapter<KTVRoom, BaseViewHolder> {

    /**
     * Taken from the row view on each bind and read by the click listener.
     */
    private Context context;
    private int cornerRadius;

    protected KTVRoomAdapter() {
        super(null);
    }


    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        bindRoom(helper, item);
    }

    protected void bindRoom(BaseViewHolder holder, KTVRoom item) {

        context = holder.itemView.getContext();
        View root = holder.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        int margin = DensityUtil.dip2px(context, 50);
        // Example: a 1080px screen at density 3 gives 1080 - 150 = 930px, so each card is 310px
        // wide; integer division drops any remainder.
        int width = DensityUtil.getScreenWidth(context)- margin;
        layoutParams.width = width/3;
        root.setLayoutParams(layoutParams);

        if (item.getItemType() == 2) {
            ImageView imageView = holder.getView(R.id.iv_cover);
            // The empty slot image is loaded with both memory and disk caching turned off.
            GlideApp.with(context).load(R.mipmap.bg_item_empty_ktv_room)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the room of the item captured when this listener was set; each bind of
                    // a non-empty row replaces the listener.
                    AVRoomActivity.start(context, item.getRoomUid());
                }
            });
            // The lock overlay shows only when the room has a password.
            holder.getView(R.id.lock_bg).setVisibility(TextUtils.isEmpty(item.getRoomPwd()) ? View.GONE : View.VISIBLE);
            LivingIconView livingicon = holder.getView(R.id.liv_living_icon);
            livingicon.setColor(Color.WHITE);
            livingicon.start();
            holder.setText(R.id.tv_online_number, context.getString(R.string.online_number_text, item.getOnlineNum()))
                    .setText(R.id.tv_title, item.getTitle());
            // Puts the song name into home_ktv_singing_song, or uses the no-song string when the
            // name is empty.
            if (!TextUtils.isEmpty(item.getSingingMusicName())) {
                holder.setText(R.id.tv_singing_song, String.format(context.getResources().getString(R.string.home_ktv_singing_song), item.getSingingMusicName()));
            } else {
                holder.setText(R.id.tv_singing_song, context.getResources().getString(R.string.home_ktv_no_singing_song));
            }
            ImageView imageView = holder.getView(R.id.iv_cover);
            // Without an avatar URL the default cover is loaded through Glide with centre crop and
            // rounded corners, so both paths give the cover the same shape.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoadUtils.loadRectImage(context, item.getAvatar(), imageView, R.drawable.default_cover, cornerRadius);
            } else {
                GlideApp.with(context).load(R.drawable.default_cover)
                        .placeholder(R.drawable.default_cover)
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)).into(imageView);
            }
        }
    }

}
