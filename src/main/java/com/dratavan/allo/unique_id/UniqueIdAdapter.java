/*
 * Binds purchasable options into rows that show days and price, and highlights one selected row.
 * The selected position starts at 0, so the first row is highlighted until setSelectedPosition
 * moves it. removeDecoration drops an item and resets the selection to 0.
 */
package com.dratavan.allo.unique_id;

import android.graphics.Color;

import com.dratavan.allo.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemUniqueIdBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

public class UniqueIdAdapter extends BaseAdapter<UniqueId> {

    private int selectedPosition;

    public UniqueIdAdapter() {
        super(R.layout.item_unique_id, 24);
    }

    @Override
    protected void convert(BindingViewHolder holder, UniqueId item) {
        super.convert(holder, item);
        ItemUniqueIdBinding binding = (ItemUniqueIdBinding) holder.getBinding();
        binding.tvSecond.setText(mContext.getString(R.string.num_day, String.valueOf(item.getDays())));
        binding.tvFirst.setText(StringUtils.valueOf(item.getPrice()));
        // The row at the selected adapter position gets the light orange background and all other
        // rows get white, so the highlight only moves when rows rebind.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFF3E3"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        DecorationUtils.applyLabel(item, binding.stvButton);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Positions past the last index are ignored, and so is any position when there is no data.
        // With 3 items, 4 is rejected and the highlight stays where it was.
        if (mData == null || selectedPosition > mData.size() - 1) {
            return;
        }
        // The old row is notified before the field changes so that it rebinds white, and the new
        // row is then notified so that it rebinds highlighted.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }

    public void removeDecoration(UniqueId decoration) {
        //移除的头饰一定是有效的，否则此方法无效
        if (decoration.getDecorationId() <= 0 || CollectionUtils2.isEmpty(mData)) return;
        int index = mData.indexOf(decoration);
        if (index == -1) return;
        mData.get(index).setUserStatus(1);
        mData.remove(index);
        notifyItemRemoved(index);
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }
}
