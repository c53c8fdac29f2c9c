package com.dratavan.selnerex.avroom.game;

import androidx.annotation.LayoutRes;

import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.xchat_android_core.room.game.GameInfo;

/**
 * The game cards of the room's game list; the card the gallery centres is the selected one and
 * shows fully opaque, the others half.
 */
public class GameAdapter extends BaseAdapter<GameInfo> {
    private int selectedPosition;

    public GameAdapter(@LayoutRes int layoutResId, int brid) {
        super(layoutResId, brid);
    }

    /** Called by the gallery while it lays the cards out; cards bound from then on show it. */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BindingViewHolder helper, GameInfo item) {
        super.convert(helper, item);
        helper.itemView.setAlpha(helper.getLayoutPosition() == selectedPosition ? 1f : 0.5f);
    }
}
