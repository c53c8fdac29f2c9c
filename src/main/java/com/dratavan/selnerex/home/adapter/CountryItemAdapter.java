/*
 * Binds home rooms into a room card view, shows or hides its country view according to the
 * constructor flag, and overlays a rank badge taken from the row's adapter position. Positions 0
 * to 2 get the top-three background and yellow text. Positions 3 to 19 get the regular background
 * and white text. Later rows have the badge hidden.
 */
package com.dratavan.selnerex.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.PopularRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class CountryItemAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private boolean showCountry;

    public CountryItemAdapter(boolean isShowCountryView) {
        super(R.layout.item_country_square);
        this.showCountry = isShowCountryView;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // Clears the font colour on the bean itself, so the change remains in the adapter's data
        // list after binding.
        item.setFontColor("");
        PopularRoomItemView popularRoomItemView = helper.getView(R.id.prv_room_view);

        if(!showCountry)
            popularRoomItemView.setCountryView(View.GONE);
        else
            popularRoomItemView.setCountryView(View.VISIBLE);
        popularRoomItemView.bindRoom(item);

        // 前20名显示排名角标，前3名使用特殊背景和颜色
        ConstraintLayout cl = popularRoomItemView.findViewById(R.id.cl_top);
        TextView tv = popularRoomItemView.findViewById(R.id.tv_top);
        // The rank is the position plus one, so position 0 shows "1"; the text is set even on rows
        // whose badge is then hidden.
        tv.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // Example: position 19 shows badge "20", while position 20 hides the badge.
        if (helper.getAdapterPosition() >= 20) {
            cl.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() < 3) {
            cl.setVisibility(View.VISIBLE);
            cl.setBackgroundResource(R.mipmap.ic_country_room_top3);
            tv.setTextColor(Color.parseColor("#FFD33F"));
        } else {
            cl.setVisibility(View.VISIBLE);
            cl.setBackgroundResource(R.mipmap.ic_country_room_top);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        // Counts only data rows, leaving out the header, footer, load-more and empty-view rows
        // that BaseQuickAdapter would otherwise include.
        return mData.size();
    }
}
