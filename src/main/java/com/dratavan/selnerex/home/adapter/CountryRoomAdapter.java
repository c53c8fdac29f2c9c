/*
 * Binds home rooms into a room item view, passes it the row position as its item number, and
 * toggles two spacer views so alternate rows get padding on opposite sides.
 */
package com.dratavan.selnerex.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NewRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class CountryRoomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    protected CountryRoomAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        NewRoomItemView itemView = helper.getView(R.id.riv_room_view);
        // Rows whose layout lacks the room item view skip room binding but still get their spacers
        // set.
        if (itemView != null) {
            itemView.bindHomeRoom(item);
            itemView.setItemNum(helper.getAdapterPosition());
        }

        View leftSpace = helper.getView(R.id.left);
        View rightSpace = helper.getView(R.id.right);
        int position = helper.getAdapterPosition();
        // Example: position 0 gives (0+1)%2 = 1, so the left spacer shows; position 1 gives 2%2 =
        // 0, so the right spacer shows.
        if ((position+1)%2 ==0)
        {
            rightSpace.setVisibility(View.VISIBLE);
            leftSpace.setVisibility(View.GONE);
        }
        else
        {
            rightSpace.setVisibility(View.GONE);
            leftSpace.setVisibility(View.VISIBLE);
        }
    }
}
