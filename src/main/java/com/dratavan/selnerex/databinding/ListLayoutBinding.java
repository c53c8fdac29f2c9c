/*
 * Abstract binding for a list layout with a title, a close button and a recycler view; the
 * subclass passes the views into the constructor, which keeps three of them as public fields, and
 * the subclass must implement setClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.common.widget.StatusLayout;

/**
 * 列表布局
 */
public abstract class ListLayoutBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Kept for subclasses; setClickListener is the declared way to supply it, while storing it is
     * left to the implementation.
     */
    protected View.OnClickListener clickHandler;

    protected ListLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageButton imageButton,
                                LinearLayout linearLayout, RecyclerView recyclerview, StatusLayout statuslayout,
                                View view, TextView textView, TextView textview) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = imageButton;
        this.recyclerView = recyclerview;
        this.titleText = textView;
    }

    /**
     * Sets the clickHandler
     */
    public abstract void setClickListener(View.OnClickListener clickHandler);
}
