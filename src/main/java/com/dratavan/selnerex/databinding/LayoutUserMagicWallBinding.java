/*
 * Exposes four views of a magic wall layout as non-null public final fields, assigned once by the
 * generated subclass through the protected constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutUserMagicWallBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;

    protected LayoutUserMagicWallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , RelativeLayout footerLayout
        , TextView titleText
        , TextView countText
    ) {
        // The subclass passes 0 here, since this layout registers no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.countText = countText;
    }

}
