/*
 * Binds each game to a row with a rounded cover image and its name.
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

public class FamilyGameListAdapter extends BaseQuickAdapter<FamilyGameInfo, BaseViewHolder> {

    private Context context;

    public FamilyGameListAdapter(Context context, List<FamilyGameInfo> data) {
        super(R.layout.item_family_game_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyGameInfo info) {
        RoundedImageView rivCover = holder.getView(R.id.riv_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        // A null or empty icon loads the default_cover drawable instead of a URL. The same
        // drawable is the placeholder while loading and the error image if the load fails, so
        // every row shows some cover, even over a recycled view.
        GlideApp.with(context).load(TextUtils.isEmpty(info.getIcon()) ? R.drawable.default_cover : info.getIcon())
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(rivCover);
        // The name is set on every bind, so a recycled row never keeps the previous game's name.
        tvName.setText(info.getName());
    }
}
