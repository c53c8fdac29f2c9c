/*
 * Two-seat couple layout built on BaseMicroAdapter. bindToRecyclerView installs a three-column
 * vertical grid in which the first seat spans two columns. Both holder types add a gender border
 * image to occupied seats and replace the empty-seat label with the seat_empty string.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class CpMicroAdapter extends BaseMicroAdapter {


    public CpMicroAdapter(Context context) {
        super(context);
        // Initialises DensityUtils with the given context when the adapter is built.
        DensityUtils.init(context);
    }



    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Three columns with position 0 spanning two: with two items, seat 0 fills columns one and
        // two and seat 1 takes the third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0){
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from the base mapping of position 2 and gets the boss couple layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cp_boss_micro, parent, false);
            return new BossCpViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_cp, parent, false);
        return new CpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Limits the grid to two seats.
        return 2;
    }


    /**
     * Ordinary couple seat: an occupied seat gets a gender-coloured border and an empty seat gets
     * the seat_empty label.
     */
    public class CpViewHolder extends MicroViewHolder {
        ImageView genderImage;

        CpViewHolder(View itemView) {
            super(itemView);
            genderImage = itemView.findViewById(R.id.iv_border_gender);
        }

        @Override
        void bind(RoomMicroInfo roomMicroInfo, int seatIndex) {
            super.bind(roomMicroInfo, seatIndex);
            // For a seat that is not empty, the member and its user info are read without null
            // checks; gender 1 selects the male border and any other value the female one.
            if(!roomMicroInfo.isEmptySeat()) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(roomMicroInfo.getChatroomMember().getUserInfo().getGender() == 1?R.mipmap.ic_mic_cp_border_male:R.mipmap.ic_mic_cp_border_female);

            }else {
                genderImage.setVisibility(View.GONE);

            }
        }

        @Override
        protected void showEmptySeat(int seatIndex) {
            super.showEmptySeat(seatIndex);
            // Runs after super so that the seat_empty text replaces the generic label, while
            // coinText still gets the index.
            nickText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat_empty));

        }
    }

    /**
     * Boss couple seat with the same gender border and empty-label logic; onClick and reset only
     * delegate to the base holder.
     */
    public class BossCpViewHolder extends MicroViewHolder {
        ImageView genderImage;

        BossCpViewHolder(View itemView) {
            super(itemView);
            genderImage = itemView.findViewById(R.id.iv_border_gender);
        }

        @Override
        void bind(RoomMicroInfo roomMicroInfo, int seatIndex) {
            super.bind(roomMicroInfo, seatIndex);
            if(!roomMicroInfo.isEmptySeat()) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(roomMicroInfo.getChatroomMember().getUserInfo().getGender() == 1?R.mipmap.ic_mic_cp_border_male:R.mipmap.ic_mic_cp_border_female);

            }else {
                genderImage.setVisibility(View.GONE);

            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
        }

        @Override
        protected void showEmptySeat(int seatIndex) {
            super.showEmptySeat(seatIndex);
            nickText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat_empty));

        }


        @Override
        public void reset() {
            super.reset();
        }

    }
}
