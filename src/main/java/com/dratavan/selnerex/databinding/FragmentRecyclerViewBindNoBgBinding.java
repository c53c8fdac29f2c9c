/*
 * Abstract binding base that exposes the list and its pull-to-refresh container as public fields.
 * It also holds the PrizeRecordViewModel that feeds them. The subclass implements
 * setTreasureBoxItem to store that model, mark it dirty and request a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.avroom.treasurebox.PrizeRecordViewModel;

public abstract class FragmentRecyclerViewBindNoBgBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Read by the subclass's executeBindings. When it is null, the list is bound with null inputs
     * and refreshing is set to false.
     */
    protected PrizeRecordViewModel treasureBoxItem;

    protected FragmentRecyclerViewBindNoBgBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Sets the treasureBoxItem
     */
    public abstract void setTreasureBoxItem(PrizeRecordViewModel treasureBoxItem);
}
