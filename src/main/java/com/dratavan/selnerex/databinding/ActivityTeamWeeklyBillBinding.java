/*
 * Abstract binding for the team weekly bill screen. It exposes the bill list and its
 * pull-to-refresh layout as final fields set by a subclass constructor, and declares a click
 * listener setter that subclasses implement.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityTeamWeeklyBillBinding extends ViewDataBinding {

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    /**
     * Subclasses pass the list, the refresh layout and the title bar in this order.
     */
    protected ActivityTeamWeeklyBillBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , TitleBar text2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
}
