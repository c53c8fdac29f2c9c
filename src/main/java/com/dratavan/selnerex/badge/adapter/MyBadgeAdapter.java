/*
 * Lists the BadgeWear items a user holds. Each row shows the badge name, its default picture and a
 * BadgeHoldView filled from the item's badge resource list. setBadges replaces the list and
 * redraws every row, and row taps go to an optional listener with position and item.
 */
package com.dratavan.selnerex.badge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class MyBadgeAdapter extends RecyclerView.Adapter<MyBadgeAdapter.MyBadgeViewHolder> {

    /**
     * May be null; getItemCount returns 0 for null or empty, so binding never reads it in that
     * state.
     */
    private List<BadgeWear> badges;

    public void setBadges(List<BadgeWear> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    private OnItemClickListener<BadgeWear> itemClickListener;


    @Override
    public int getItemCount() {
        if (CollectionUtils2.isEmpty(badges)) {
            return 0;
        }
        return badges.size();
    }

    @Override
    public MyBadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the item layout's own layout_ attributes are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_badge_list_item, null);

        return new MyBadgeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyBadgeViewHolder holder, int position) {
        // Despite its name, badgeList is a single BadgeWear row item.
        final BadgeWear badgeList=badges.get(position);
        holder.name.setText(badgeList.getBadgeName());
        ImageLoadUtils.loadImage(holder.itemView.getContext(), badgeList.getBadgeDefPic(), holder.icon, R.mipmap.ic_badge_default_holder);
        // Tap reports the position captured at bind time together with the bound item; nothing
        // happens while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(v, position,badgeList);
            }
        });
        // Called on every bind so a recycled holder is given this row's resource list rather than
        // a previous row's.
        holder.badgeView.setData(badgeList.getBadgeResList(),true,2);
    }

    class MyBadgeViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        BadgeHoldView badgeView;

        public MyBadgeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            name = itemView.findViewById(R.id.tv_name);
            badgeView=itemView.findViewById(R.id.badge_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<BadgeWear> listener) {
        this.itemClickListener = listener;
    }

}
