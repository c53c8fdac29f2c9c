/*
 * Binds chat order rows from mChatInComeInfo into list_order_bills_item, showing both parties'
 * nicknames and avatars, the time of day and either a gold spend or a diamond income.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class ChatBillsAdapter extends BillBaseAdapter {

    public ChatBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_order_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo chatInComeInfo = item.mChatInComeInfo;
        if (chatInComeInfo == null) return;
        // The gold area is made visible on every bind, and the two nicknames are joined as target,
        // "&", user.
        helper.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, chatInComeInfo.getTargetNick() + "&" + chatInComeInfo.getUserNick())
                .setText(R.id.tv_date, DateUtils.formatTimeOfDay(chatInComeInfo.getRecordTime()))
                .setText(R.id.tv_gold, chatInComeInfo.getGoldNum() != 0 ? String.valueOf( chatInComeInfo.getGoldNum()): "+" + chatInComeInfo.getDiamondNum())
                .setText(R.id.tv_bill_type, chatInComeInfo.getGoldNum() != 0 ? mContext.getString(R.string.gift_expend_gold) : mContext.getString(R.string.gift_income_gold));
        CircleImageView userView = helper.getView(R.id.user_avatar);
        CircleImageView proView = helper.getView(R.id.pro_avatar);
        // The user's avatar goes into user_avatar and the target's into pro_avatar.
        ImageLoadUtils.loadAvatar(mContext, chatInComeInfo.getUserAvatar(), userView);
        ImageLoadUtils.loadAvatar(mContext, chatInComeInfo.getTargetAvatar(), proView);
    }
}
