/*
 * Holds the three views of a title bar layout in public final fields, set once by the generated
 * subclass through the protected constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleMusicBinding extends ViewDataBinding {
    /**
     * Arguments arrive as leftIcon, rightIcon, container, and the subclass passes its slots in
     * that order.
     */
    protected LayoutTitleMusicBinding(Object bindingComponent, View view, int localFieldCount, ImageView leftIcon, ImageView rightIcon, RelativeLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
    }

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final RelativeLayout container;
}
