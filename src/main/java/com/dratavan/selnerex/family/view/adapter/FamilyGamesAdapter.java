/*
 * Binds each game to an item_family_games row, showing a rounded cover and the game's name.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import java.util.List;

public class FamilyGamesAdapter extends BaseQuickAdapter<FamilyGameInfo, BaseViewHolder> {

    private Context context;

    public FamilyGamesAdapter(Context context, List<FamilyGameInfo> data) {
        super(R.layout.item_family_games, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyGameInfo info) {
        RoundedImageView rivCover = holder.getView(R.id.riv_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        // When the icon is null or empty, the default_cover drawable is loaded directly. The same
        // drawable serves as the placeholder during a load and as the error image when the load
        // fails, so a failed or missing cover never leaves the view blank.
        GlideApp.with(context).load(TextUtils.isEmpty(info.getIcon()) ? R.drawable.default_cover : info.getIcon())
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(rivCover);
        // The name is written on every bind, so recycled rows do not show stale text.
        tvName.setText(info.getName());
    }
}
