/*
 * Holds final references to a dialog's list and two text views, leaving setClickListener for
 * subclasses to implement.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogLiveTagBinding extends ViewDataBinding {

    /**
     * The views are passed in, so each field is fixed once constructed; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected DialogLiveTagBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Stays null until a subclass assigns it.
     */
    protected View.OnClickListener clickListener;
}
