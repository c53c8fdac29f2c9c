/*
 * Binds rows of the user's own headwear. Each HeadWearInfo row shows a preview loaded through
 * NobleUtil, a label, a use button whose enabled state follows status, a prompt and tag chosen by
 * enableStatus and labelType, an expiry line, a price and a noble badge. The buy and use views are
 * registered for click callbacks. All values are read from the item on each bind, so callers
 * change a row by editing its HeadWearInfo and notifying the adapter.
 */
package com.dratavan.selnerex.decoration.adapter;

import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemMyHeadWearBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

public class MyHeadWearAdapter extends BaseAdapter<HeadWearInfo> {

    public MyHeadWearAdapter() {
        // data binding variable id
        super(R.layout.item_my_head_wear, 18);
    }

    @Override
    protected void convert(BindingViewHolder holder, HeadWearInfo item) {
        super.convert(holder, item);
        ItemMyHeadWearBinding hb = (ItemMyHeadWearBinding) holder.getBinding();

        NobleUtil.loadHeadWear(item.getWebp(), item.getPic(), hb.avatarView);

        holder.addOnClickListener(R.id.tv_buy);
        holder.addOnClickListener(R.id.tv_used);
        DecorationUtils.applyLabel(item, hb.nameText);
        // Status 2 disables the use button with the invalid background and can-use text; other
        // statuses only re-enable it and leave its text and background untouched here.
        if (item.getStatus() == 2) {
            hb.validText.setVisibility(View.VISIBLE);
            hb.validText.setEnabled(false);
            hb.validText.setBackgroundResource(R.drawable.bg_my_head_invalid);
            hb.validText.setText(R.string.label_can_use);
        } else {
            hb.validText.setVisibility(View.VISIBLE);
            hb.validText.setEnabled(true);
        }
        // A disabled item shows the sold-out tag whatever its label type. Otherwise label types 0,
        // 1, 2, 5 and 6 show the prompt and hide the tag, 3 and 4 hide the prompt and tag the row
        // as used or not for sale, and any other label type leaves both views as they were.
        if (!item.isEnableStatus()) {
            hb.levelText.setVisibility(View.GONE);
            hb.tagText.setVisibility(View.VISIBLE);
            hb.tagText.setText(R.string.sold_out);
        } else if (item.getLabelType() == 0) {
            hb.levelText.setVisibility(View.VISIBLE);
            hb.tagText.setVisibility(View.GONE);
        } else if (1 == item.getLabelType()) {
            hb.levelText.setVisibility(View.VISIBLE);
            hb.tagText.setVisibility(View.GONE);
        } else if (2 == item.getLabelType()) {
            hb.levelText.setVisibility(View.VISIBLE);
            hb.tagText.setVisibility(View.GONE);
        } else if (3 == item.getLabelType()) {
            hb.levelText.setVisibility(View.GONE);
            hb.tagText.setText(R.string.label_used);
            hb.tagText.setVisibility(View.VISIBLE);
        } else if (4 == item.getLabelType()) {
            hb.levelText.setVisibility(View.GONE);
            hb.tagText.setText(R.string.not_sell);
            hb.tagText.setVisibility(View.VISIBLE);
        } else if (5 == item.getLabelType()) {
            hb.levelText.setVisibility(View.VISIBLE);
            hb.tagText.setVisibility(View.GONE);
        } else if (6 == item.getLabelType()) {
            hb.levelText.setVisibility(View.VISIBLE);
            hb.tagText.setVisibility(View.GONE);
        }

        // Status 2 reads as past due; any other status shows the remainder text, expireDays and
        // the day word, such as remainder 7 day for expireDays 7.
        if (item.getStatus() == 2) {
            hb.descText.setText(mContext.getString(R.string.past_due));
        } else {
            hb.descText.setText(mContext.getString(R.string.decoration_remainder)
                    + " " + item.getExpireDays()
                    + " " + mContext.getString(R.string.day));
        }

        int resId = 0;

        boolean free = item.isFree();

        int currencyType = item.getCurrencyType();//货币类型 2:萝卜购买
        // isRenew selects the renewal price and currencyType 2 the radish price, so four prices
        // are possible; a non-renewal with currencyType 2 shows getRadishPrice.
        if (item.isRenew()) {
            if (currencyType == 2) {
                hb.dateText.setText(String.valueOf(item.getRadishRenewPrice()));
            } else {
                hb.dateText.setText(String.valueOf(item.getRenewPrice()));
            }
        } else {
            if (currencyType == 2) {
                hb.dateText.setText(String.valueOf(item.getRadishPrice()));
            } else {
                hb.dateText.setText(String.valueOf(item.getPrice()));
            }
        }
        // Status 1 gives a buy-again or free-renewal prompt, and every other status a buy or free
        // prompt; only the text is set here, since the label checks above decided visibility.
        if (item.getStatus() == 1) {
            if (free) {
                hb.levelText.setText(R.string.renew_free);
            } else {
                hb.levelText.setText(R.string.buy_again);
            }
        } else {
            if (free) {
                hb.levelText.setText(R.string.free);
            } else {
                hb.levelText.setText(R.string.buy);
            }
        }
        // Ids 1, 2 and 4 to 7 select a badge; other ids keep resId at 0 and clear the badge.
        switch (item.getNobleId()) {
            case 1:
                resId = R.drawable.ic_tag_1;
                break;
            case 2:
                resId = R.drawable.ic_tag_2;
                break;
            case 4:
                resId = R.drawable.ic_tag_4;
                break;
            case 5:
                resId = R.drawable.ic_tag_5;
                break;
            case 6:
                resId = R.drawable.ic_tag_6;
                break;
            case 7:
                resId = R.drawable.ic_tag_7;
                break;
        }
        hb.badgeImage.setImageResource(resId);
    }
}
