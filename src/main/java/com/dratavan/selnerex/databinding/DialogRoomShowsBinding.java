/*
 * Abstract data-binding base for a dialog layout that only forwards the binding component, root
 * view and local field count to ViewDataBinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRoomShowsBinding extends ViewDataBinding {

    protected DialogRoomShowsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
