package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a single-image layout. The image view is accepted but not stored.
 */
public abstract class BaseImageOnlyBinding extends ViewDataBinding {

    protected BaseImageOnlyBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
