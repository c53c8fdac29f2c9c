/*
 * Abstract binding for the team member list screen. It exposes the content container, empty-state
 * text, member list, pull-to-refresh layout and title bar as final fields, each filled once by a
 * subclass constructor. It also holds a click handler that the subclass setter stores and pushes
 * onto its views on the next rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityTeamMemberListBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBar titleBar;
    protected View.OnClickListener clickHandler;

    /**
     * Subclasses must pass the views in exactly this parameter order, which differs from the order
     * the fields are declared in.
     */
    protected ActivityTeamMemberListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , TitleBar titleBar
        , TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.emptyView = emptyView;
    }
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
