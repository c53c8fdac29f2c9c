/*
 * Shows a list of BadgeList items as icon-plus-name rows in a RecyclerView. setBadges swaps in a
 * new list and redraws every row. The name colour depends on badge level, and a row tap is
 * forwarded to an optional listener together with its position and item.
 */
package com.dratavan.selnerex.badge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class BadgeListAdapter extends RecyclerView.Adapter<BadgeListAdapter.BadgeListViewHolder> {

    /**
     * May be null before setBadges is called; getItemCount reports 0 for both null and empty, so
     * onBindViewHolder is never reached in that state.
     */
    private List<BadgeList> badges;

    public void setBadges(List<BadgeList> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener<BadgeList> itemClickListener;


    @Override
    public int getItemCount() {
        if (CollectionUtils2.isEmpty(badges)) {
            return 0;
        }
        return badges.size();
    }

    @Override
    public BadgeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_ attributes are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_list_item, null);

        return new BadgeListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BadgeListViewHolder holder, int position) {
        final BadgeList badgeList=badges.get(position);
        holder.name.setText(badgeList.getBadgeName());
        // Both branches set a colour because holders are recycled; otherwise a level-0 badge could
        // keep the highlight from an earlier level-2 row. Level 0 or below gets text_color_dark.
        if(badgeList.getBadgeLevel()>0){
            holder.name.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_badge_text_light));
        }else{
            holder.name.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.text_color_dark));

        }
        // Loads the default picture into the icon, with ic_badge_default_holder as the fallback
        // image.
        ImageLoadUtils.loadImage(holder.itemView.getContext(), badgeList.getBadgeDefPic(), holder.icon, R.mipmap.ic_badge_default_holder);
        holder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(v, position,badgeList);
            }
        });
    }

    class BadgeListViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public BadgeListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<BadgeList> listener) {
        this.itemClickListener = listener;
    }

}
