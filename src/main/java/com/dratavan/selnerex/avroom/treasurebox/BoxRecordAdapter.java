/*
 * Binds prize records through the base adapter, then shows either the time view or the gold view
 * in each row, depending on the showTime flag fixed at construction.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import com.dratavan.allo.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public class BoxRecordAdapter extends BaseAdapter<PrizeInfo> {

    private boolean showTime;
    public BoxRecordAdapter(int layoutId, int variableId, boolean showTime) {
        super(layoutId, variableId);
        this.showTime = showTime;
    }

    @Override
    protected void convert(BindingViewHolder helper, PrizeInfo item) {


        // The base binding runs first, so the visibility set below is applied after the item data
        // is bound.
        super.convert(helper, item);
        if (showTime) {
            helper.setGone(R.id.tv_time, true);
            helper.setGone(com.dratavan.selnerex.R.id.tv_gold, false);
        } else {
            helper.setGone(R.id.tv_time, false);
            helper.setGone(com.dratavan.selnerex.R.id.tv_gold, true);
        }
    }


}
