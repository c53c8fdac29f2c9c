/*
 * Binds headwear shop rows. The selected row, whose position equals selectedPosition, gets a
 * highlighted badge layout and shows the headwear preview loaded from its webp or pic through
 * NobleUtil. Every row also gets a noble badge and a label. Unlike the car shop,
 * setSelectedPosition redraws the old and new rows itself, and markPurchased changes one row's
 * status and redraws it.
 */
package com.dratavan.selnerex.decoration.adapter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemHeadWearBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

/**
 * <p> 头饰商城 </p>
 */
public class HeadWearShopAdapter extends BaseAdapter<HeadWearInfo> {

    /**
     * Defaults to 0, so the first row is selected until changed.
     */
    private int selectedPosition;

    public HeadWearShopAdapter() {
        // data binding variable id
        super(R.layout.item_head_wear, 18);
    }

    @Override
    protected void convert(BindingViewHolder holder, HeadWearInfo item) {
        super.convert(holder, item);
        ItemHeadWearBinding binding = (ItemHeadWearBinding) holder.getBinding();
        // The same comparison drives both the highlight and the showHeadWear binding variable, so
        // the two always agree for a row.
        binding.badgeLayout.setSelected(selectedPosition == holder.getAdapterPosition());
        NobleUtil.loadHeadWear(item.getWebp(), item.getPic(), binding.avatarView);
        binding.setShowHeadWear(selectedPosition == holder.getAdapterPosition());
        int resId = 0;
        // Ids 1, 2 and 4 to 7 map to badge drawables; other ids keep 0, which clears the icon.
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
        binding.iconView.setImageResource(resId);
        DecorationUtils.applyLabel(item, binding.nameView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Ignores a null list or a position past the last index; with 3 rows, 3 is dropped while 2
        // is accepted.
        if (mData == null || selectedPosition > (mData.size() - 1)) {
            return;
        }
        // Notifies the old position before replacing it and the new one after, so moving from 0 to
        // 2 redraws row 0 unselected and row 2 selected.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }

    public void markPurchased(HeadWearInfo headWearInfo) {
        // Nothing happens for a headwear id of zero or less, an empty list, or an item that equals
        // no row.
        if (headWearInfo.getHeadwearId() <= 0 || CollectionUtils2.isEmpty(mData)) {
            return;
        }
        int index = mData.indexOf(headWearInfo);
        if (index == -1) {
            return;
        }
        // Sets status 1 on the matching row only and leaves its other fields as they are.
        mData.get(index).setStatus(1);
        notifyItemChanged(index);
    }
}
