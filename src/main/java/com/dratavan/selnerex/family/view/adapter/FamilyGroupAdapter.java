/*
 * Lists family groups, showing each group's cover, name and member count. Each row takes one of
 * two forms depending on the group's exists flag. If the flag is set, the whole row is tappable to
 * enter the group. If not, a join button is shown and the row itself is not clickable. Both
 * actions go to an optional listener set through setGroupActionListener.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;

import java.util.List;

public class FamilyGroupAdapter extends BaseQuickAdapter<FamilyGroupInfo, BaseViewHolder> {

    private Context context;
    /**
     * This listener is read inside each click lambda, so it can be set after binding; when it is
     * null, taps do nothing.
     */
    private OnGroupActionListener listener;

    public interface OnGroupActionListener {
        void onJoinGroup(FamilyGroupInfo info);

        void onEnterGroup(FamilyGroupInfo info);
    }

    public FamilyGroupAdapter(Context context, List<FamilyGroupInfo> data) {
        super(R.layout.item_family_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyGroupInfo info) {
        RoundedImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvName = holder.getView(R.id.tv_family_group_name);
        TextView tvDesc = holder.getView(R.id.tv_family_group_desc);
        TextView tvJoinGroup = holder.getView(R.id.tv_join_group);
        ImageView ivArrowRight = holder.getView(R.id.iv_arrow_right);

        GlideApp.with(context).load(TextUtils.isEmpty(info.getIcon()) ? R.drawable.default_cover : info.getIcon())
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(context, 10.0)))
                .into(ivCover);

        tvName.setText(info.getName());
        // The description view shows only the bare member count as a number string.
        tvDesc.setText(String.valueOf(info.getMemberCount()));

        // Both branches set the button, arrow and row listener because views are recycled and
        // could otherwise keep the other form's state.
        if (info.isExists()) {
            tvJoinGroup.setVisibility(View.GONE);
            ivArrowRight.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onEnterGroup(info);
            });
        } else {
            tvJoinGroup.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.GONE);
            // Clearing the row listener stops a recycled row from still entering a group it was
            // bound to earlier, when the row now offers joining instead.
            holder.itemView.setOnClickListener(null);
            // The join button keeps this listener while hidden on exists rows, but a hidden (GONE)
            // view cannot be tapped.
            tvJoinGroup.setOnClickListener(v -> {
                if (listener != null) listener.onJoinGroup(info);
            });
        }
    }

    public void setGroupActionListener(OnGroupActionListener listener) {
        this.listener = listener;
    }
}
