/*
 * Binds each owned item into an item_my_unique_id row. The item's user status, label type, expiry,
 * currency, renew and free flags, and noble id set the row's visibility, texts, price and tag
 * image. convert registers the buy and use buttons as child click targets, so the fragment's
 * child-click listener receives those taps and dispatches them by view id.
 */
package com.dratavan.allo.unique_id;

import android.view.View;

import com.dratavan.allo.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemMyUniqueIdBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

public class MyUniqueIdAdapter extends BaseAdapter<UniqueId> {

    public MyUniqueIdAdapter() {
        super(R.layout.item_my_unique_id, 24);
    }

    @Override
    protected void convert(BindingViewHolder holder, UniqueId item) {
        super.convert(holder, item);
        ItemMyUniqueIdBinding binding = (ItemMyUniqueIdBinding) holder.getBinding();
        // These are registered on every bind, so taps on both buttons reach the fragment's
        // child-click listener whichever row is recycled.
        holder.addOnClickListener(R.id.tv_buy);
        holder.addOnClickListener(R.id.tv_used);
        //label设置
        DecorationUtils.applyLabel(item, binding.tagText);
        // Status 2 marks the row as expired: the counter button stays visible but is disabled,
        // with the invalid background and the can-use label.
        if (item.getUserStatus() == 2) {
            binding.counterText.setVisibility(View.VISIBLE);
            binding.counterText.setEnabled(false);
            binding.counterText.setBackgroundResource(R.drawable.bg_my_head_invalid);
            binding.counterText.setText(R.string.label_can_use);
        } else {
            binding.counterText.setVisibility(View.VISIBLE);
            binding.counterText.setEnabled(true);
        }
        // Label types 3 and 4 swap the name text for the count text, which shows used or
        // not-for-sale. Types 0, 1, 2, 5 and 6 show the name text and hide the count text. Any
        // other value leaves both visibilities unchanged.
        if (item.getLabelType() == 0) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);
        } else if (1 == item.getLabelType()) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);
        } else if (2 == item.getLabelType()) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);
        } else if (3 == item.getLabelType()) {
            binding.nameText.setVisibility(View.GONE);
            binding.countText.setText(R.string.label_used);
            binding.countText.setVisibility(View.VISIBLE);
        } else if (4 == item.getLabelType()) {
            binding.nameText.setVisibility(View.GONE);
            binding.countText.setText(R.string.not_sell);
            binding.countText.setVisibility(View.VISIBLE);
        } else if (5 == item.getLabelType()) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);
        } else if (6 == item.getLabelType()) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);

        }

        // For example, an unexpired item with 5 expire days reads the remainder word, then 5, then
        // the day word, joined by spaces.
        if (item.getUserStatus() == 2) {
            binding.numberText.setText(mContext.getString(R.string.past_due));
        } else {
            binding.numberText.setText(mContext.getString(R.string.decoration_remainder)+" "+item.getExpireDays()+" "+mContext.getString(R.string.day));
        }
        int currencyType = item.getCurrencyType();
        // Renewals show the renew price and other rows the plain price. Currency type 2 picks the
        // radish variant of either, and any other type picks the regular one.
        if (item.isRenew()){
            //续费
            if (currencyType == 2){
                binding.levelText.setText(String.valueOf(item.getRadishRenewPrice()));
            }else {
                binding.levelText.setText(String.valueOf(item.getRenewPrice()));
            }
        }else {
            if (currencyType == 2){
                binding.levelText.setText(String.valueOf(item.getRadishPrice()));
            }else {
                binding.levelText.setText(String.valueOf(item.getPrice()));
            }
        }
        // 判断是否免费
        boolean isFree = item.isFree();
        // Status 1 offers a renewal (free or buy again), and any other status offers a first
        // purchase (free or buy). The text is set even when label type 3 or 4 has hidden the name
        // view.
        if (item.getUserStatus() == 1) {
            if (isFree) {
                binding.nameText.setText(R.string.renew_free);
            } else {
                binding.nameText.setText(R.string.buy_again);
            }
        } else {
            if (isFree) {
                binding.nameText.setText(R.string.free);
            } else {
                binding.nameText.setText(R.string.buy);
            }
        }
        // Noble ids 1, 2, 4, 5, 6 and 7 each map to their tag drawable. Any other id, 3 included,
        // leaves tag at 0, and setImageResource(0) clears the image.
        int tag = 0;
        int nobleId = item.getNobleId();
        if (nobleId == 1) {
            tag = R.drawable.ic_tag_1;
        } else if (nobleId == 2) {
            tag = R.drawable.ic_tag_2;
        } else if (nobleId == 4) {
            tag = R.drawable.ic_tag_4;
        } else if (nobleId == 5) {
            tag = R.drawable.ic_tag_5;
        } else if (nobleId == 6) {
            tag = R.drawable.ic_tag_6;
        } else if (nobleId == 7) {
            tag = R.drawable.ic_tag_7;
        }
        binding.avatarImage.setImageResource(tag);
    }
}
