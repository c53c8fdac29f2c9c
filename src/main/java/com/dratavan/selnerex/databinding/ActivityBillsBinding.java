/*
 * Abstract binding for the bills screen that passes construction through to ViewDataBinding and
 * exposes the title bar as its only public view field.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityBillsBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from whatever the subclass passes in the title bar position.
     */
    @NonNull
    public final TitleBar titleBar;

    protected ActivityBillsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGotoTop
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , TitleBar titleBar
    ) {
        // _localFieldCount is the number of observed fields; ActivityBillsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
}
