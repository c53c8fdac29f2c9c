/*
 * Abstract data-binding base whose constructor passes the binding component, root view and local
 * field count up to ViewDataBinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCreateRoomBinding extends ViewDataBinding {

    protected DialogCreateRoomBinding(Object bindingComponent, View root, int localFieldCount
            , TextView bankAndCard
            , TextView cardholder
            , TextView idcard
    ) {
        // Only these three values reach the superclass; the three TextView arguments are not kept
        // in fields here.
        super(bindingComponent, root, localFieldCount);
    }
}
