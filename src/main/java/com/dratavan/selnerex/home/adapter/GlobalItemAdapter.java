/*
 * Binds home rooms into a room card view, shows or hides its country view according to the
 * constructor flag, and shows the people count only on the first six rows.
 */
package com.dratavan.selnerex.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.PopularRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class GlobalItemAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private boolean showCountryView;

    public GlobalItemAdapter(boolean showCountryView) {
        super(R.layout.item_explore_square);
        this.showCountryView = showCountryView;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        PopularRoomItemView popularRoomItemView = helper.getView(R.id.prv_room_view);
        // Clears the font colour on the bean itself, so the change remains in the adapter's data
        // list.
        item.setFontColor("");
        if(!showCountryView)
            popularRoomItemView.setCountryView(View.GONE);
        else
            popularRoomItemView.setCountryView(View.VISIBLE);
        popularRoomItemView.bindRoom(item);
        // Example: positions 0 to 5 show the people count, and positions 6 and later set it to
        // GONE.
        if (helper.getAdapterPosition() >= 6) {
            helper.setGone(R.id.stv_people_num, false);
        } else {
            helper.setVisible(R.id.stv_people_num, true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only data rows, leaving out the header, footer, load-more and empty-view rows
        // that BaseQuickAdapter would otherwise include.
        return mData.size();
    }
}
