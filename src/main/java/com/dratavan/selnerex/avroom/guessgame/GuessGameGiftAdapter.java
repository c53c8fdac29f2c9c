/*
 * Lists the prize gifts a player can pick in the guess game, showing each gift's image, total gold
 * value and count badge, with a single-selection marker. Taps and selectPosition share one
 * selected index. Each change redraws every row so the marker moves, then passes the chosen gift
 * to the item click listener.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameGift;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

/**
 * 竞猜游戏礼物选择列表
 */
public class GuessGameGiftAdapter extends RecyclerView.Adapter<GuessGameGiftAdapter.GiftViewHolder> {

    private Context context;

    private List<GuessGameGift> gifts;

    private OnItemClickListener<GuessGameGift> itemClickListener;

    /**
     * -1 means nothing is selected, so no row shows the marker until a tap or a selectPosition
     * call.
     */
    private int selectedPosition = -1;

    /**
     * Selects a row from code; position must index into the current gifts list. The listener
     * receives null as the view, unlike a tap, which passes the tapped row.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, position, gifts.get(position));
        }
    }

    public GuessGameGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(gifts) ? 0 : gifts.size();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root layout parameters from the XML, so the
        // LayoutManager's default layout params apply to the row.
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_game_gift, null));
    }

    /**
     * Replaces the list and redraws all rows. selectedPosition is kept, so the same index stays
     * marked in the new list.
     */
    public void setGifts(List<GuessGameGift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        final GuessGameGift gift = gifts.get(position);
        //显示礼物图标
        ImageLoadUtils.loadImage(context,gift.getGiftPicPath(),holder.giftImage);
        holder.goldCountText.setText(String.valueOf(gift.getTotlePrize()));
        int res = 0;
        // Counts 1, 2, 6 and 12 map to badge images. Other counts clear the badge so a recycled
        // row does not keep a previous gift's badge.
        if (gift.getNum() == 1) {
            res = R.mipmap.ic_guess_gift_count_1;
        } else if (gift.getNum() == 2) {
            res = R.mipmap.ic_guess_gift_count_2;
        } else if (gift.getNum() == 6) {
            res = R.mipmap.ic_guess_gift_count_6;
        } else if(gift.getNum() == 12){
            res = R.mipmap.ic_guess_gift_count_12;
        }
        if(res > 0){
            holder.giftCountImage.setImageResource(res);
        }else{
            holder.giftCountImage.setImageDrawable(null);
        }
        if (selectedPosition == position) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time stays correct because every list or selection
                // change rebinds all rows through notifyDataSetChanged.
                selectedPosition = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, gift);
                }
            }
        });
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        /** 礼物图标 */
        ImageView giftImage;
        /** 礼物数量图标 */
        ImageView giftCountImage;
        /** 礼物选中标志 */
        ImageView selectedImage;
        /** 礼物价值 */
        TextView goldCountText;

        GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.iv_guess_game_gift);
            giftCountImage = itemView.findViewById(R.id.iv_guess_game_gift_count);
            selectedImage = itemView.findViewById(R.id.iv_guess_game_gift_sel);
            goldCountText = itemView.findViewById(R.id.tv_gold_count);
        }
    }

    public void setItemClickListener(OnItemClickListener<GuessGameGift> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
