/*
 * Abstract binding for the treasure-box prize list: it holds the action button, list and refresh
 * layout as public fields and keeps the two bindable variables, the list view model and a click
 * listener, in protected fields that the subclass's setters fill and its binding pass reads.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.avroom.treasurebox.PrizeListViewModel;

public abstract class ActivityBoxPrizeBinding extends ViewDataBinding {

    @Bindable
    protected PrizeListViewModel mTreasureBox;
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Subclasses pass the button, list and refresh layout first, in this order, and a
     * localFieldCount equal to the number of observables they register.
     */
    protected ActivityBoxPrizeBinding(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View id, TextView id1, TextView id2) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setTreasureBox(@Nullable PrizeListViewModel TreasureBox);

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
}
