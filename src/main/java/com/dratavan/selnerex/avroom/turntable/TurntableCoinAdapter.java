/*
 * RecyclerView adapter listing coin amounts as strings. It draws one selected row with a highlight
 * background and text colour and reports selections to an OnItemClickListener. Selection changes
 * on a tap or through selectItem, and either way every row is rebound through
 * notifyDataSetChanged.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class TurntableCoinAdapter extends RecyclerView.Adapter<TurntableCoinAdapter.CoinViewHolder> {

    private List<String> items;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener<String> itemClickListener;
    private boolean clickEnabled = true;

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(items) ? 0 : items.size();
    }

    public void selectItem(int pos) {
        // Ignores positions past the end and lists that CollectionUtils2 treats as empty. Unlike a
        // tap, this always notifies the listener, and it passes a null view.
        if (CollectionUtils2.isEmpty(items) || pos >= items.size()) return;
        selectedPosition = pos;
        notifyDataSetChanged();
        if (itemClickListener != null) itemClickListener.onItemClick(null, pos, items.get(pos));
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turntable_coins, null));
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {
        String coinCount = items.get(position);
        holder.coinText.setText(coinCount);
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
            holder.coinText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_turntable_coin_sel));
        } else {
            holder.container.setBackground(null);
            holder.coinText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_turntable_coin_unsel));
        }
        // The listener captures position at bind time. That stays correct because each selection
        // change rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always moves the highlight; clickEnabled gates only the callback.
                selectedPosition = position;
                notifyDataSetChanged();
                if (clickEnabled && itemClickListener != null) itemClickListener.onItemClick(v, position, coinCount);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.itemClickListener = listener;
    }

    static class CoinViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView coinText;

        public CoinViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_start_coin);
            coinText = itemView.findViewById(R.id.tv_start_coin);
        }
    }
}
