/*
 * Abstract binding for the gift-bill screen that forwards the binding component, root and
 * observed-field count to ViewDataBinding and declares no fields of its own.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityBillsGiftBinding extends ViewDataBinding {

    /**
     * Subclasses pass their cast views in this parameter order.
     */
    protected ActivityBillsGiftBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivGotoTop
        , MagicIndicator miBill
        , TitleBar titleBar
        , TextView tvGoldNum
        , View viewLine
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
