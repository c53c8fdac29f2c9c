/*
 * Binds car shop rows. Each CarInfo row is rendered through a data-binding layout and marked
 * selected when its adapter position equals selectedPosition. It also gets a label from
 * DecorationUtils and a noble badge, and its try-drive view is registered for click callbacks.
 * Selection lives only in selectedPosition, which callers change through setSelectedPosition,
 * while markPurchased updates one row's data in place and redraws just that row.
 */
package com.dratavan.selnerex.decoration.adapter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemCarShopBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

/**
 * <p> 座驾商城 </p>
 */
public class CarShopAdapter extends BaseAdapter<CarInfo> {

    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;

    public CarShopAdapter() {
        // data binding variable id
        super(R.layout.item_car_shop, 8);
    }

    @Override
    protected void convert(BindingViewHolder holder, CarInfo item) {
        super.convert(holder, item);
        holder.addOnClickListener(R.id.tv_try_drive);
        ItemCarShopBinding binding = (ItemCarShopBinding) holder.getBinding();
        // Compared with the holder's current adapter position, so a row reads as selected only
        // while it sits at selectedPosition.
        boolean selected = selectedPosition == holder.getAdapterPosition();
        binding.carContainer.setSelected(selected);
        binding.setCarSelected(selected);
        DecorationUtils.applyLabel(item, binding.carTag);
        int resId = 0;
        // Ids 1, 2 and 4 to 7 pick a badge drawable; any other id, 3 included, leaves 0, which
        // clears the badge image so a recycled row doesn't keep an earlier one.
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
        binding.carBadge.setImageResource(resId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value and redraws no row, so the highlight changes once rows are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void markPurchased(CarInfo carInfo) {
        // Returns without change for a car id of zero or less, or when the list is null or empty.
        if (carInfo.getCarId() <= 0 || CollectionUtils2.isEmpty(mData)) {
            return;
        }
        // The row is found through CarInfo equality, and a car that equals no row is ignored.
        int index = mData.indexOf(carInfo);
        if (index == -1) {
            return;
        }
        // Sets status 3 and copies the bought days into remainingDay before redrawing that single
        // row.
        mData.get(index).setStatus(3);
        mData.get(index).setRemainingDay(carInfo.getDays());
        notifyItemChanged(index);
    }
}
