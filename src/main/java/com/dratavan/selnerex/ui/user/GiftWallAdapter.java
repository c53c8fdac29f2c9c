/*
 * Shows gift entries in a RecyclerView, each row with the gift's name, received count and a
 * circular picture. The list is handed in through setGiftList and rows are bound from it by
 * position. The text colour given to the constructor is applied once to every row when its holder
 * is created.
 */
package com.dratavan.selnerex.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

/**
 * 礼物墙适配器
 */
public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftWallViewHolder> {
    private Context context;
    private List<GiftWallInfo> giftList;
    private int textColor;

    public GiftWallAdapter(Context context, int textColor) {
        this.context = context;
        this.textColor = textColor;
    }

    /**
     * Only the reference is stored and notifyDataSetChanged is not called, so the caller must
     * notify the adapter after replacing the list.
     */
    public void setGiftList(List<GiftWallInfo> giftList) {
        this.giftList = giftList;
    }


    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows are bound before setGiftList is
        // called.
        return giftList == null ? 0 : giftList.size();
    }

    @Override
    public void onBindViewHolder(GiftWallViewHolder holder, int position) {
        GiftWallInfo giftWallInfo = giftList.get(position);
        holder.giftName.setText(giftWallInfo.getGiftName());
        // The count is turned into text first, so setText shows the number instead of treating an
        // int as a string resource id.
        holder.giftNum.setText(String.valueOf(giftWallInfo.getReciveCount()));
        ImageLoadUtils.loadCircleImage(context, giftWallInfo.getPicUrl(), holder.giftImage);
    }

    @Override
    public GiftWallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_gift_wall_info, parent, false);
        return new GiftWallViewHolder(view, textColor);
    }

    class GiftWallViewHolder extends RecyclerView.ViewHolder {
        private ImageView giftImage;
        private TextView giftName;
        private TextView giftNum;

        GiftWallViewHolder(View itemView, int textColor) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.gift_img);
            giftName = itemView.findViewById(R.id.gift_name);
            giftNum = itemView.findViewById(R.id.gift_num);
            // The colour is set once per holder rather than in onBindViewHolder, since every row
            // uses the same adapter-wide colour.
            giftName.setTextColor(textColor);
            giftNum.setTextColor(textColor);
        }
    }
}
