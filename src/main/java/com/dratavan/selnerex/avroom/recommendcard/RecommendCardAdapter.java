package com.dratavan.selnerex.avroom.recommendcard;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;

/**
 * One recommend card a row: its name, and the state of the tab it is listed under (1 unused,
 * 2 in use, 3 used, 4 expired, as MyRecommendCardActivity orders the tabs).
 */
public class RecommendCardAdapter extends CommonAdapter<RecommendCard, BaseViewHolder> {

    private final int type;

    public RecommendCardAdapter(int layoutId, int type) {
        super(layoutId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCard item) {
        helper.setText(R.id.tv_card_name, item.getName());
        int state;
        switch (type) {
            case 1:
                state = R.string.unused;
                break;
            case 2:
                state = R.string.using;
                break;
            case 3:
                state = R.string.used;
                break;
            default:
                state = R.string.expired;
                break;
        }
        helper.setText(R.id.tv_card_status, helper.itemView.getContext().getString(state));
    }
}
