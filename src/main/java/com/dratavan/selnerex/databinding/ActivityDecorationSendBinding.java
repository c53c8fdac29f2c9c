/*
 * Holds the three views of a screen built from a title bar, a tab indicator and a ViewPager. A
 * generated subclass locates them and passes them to the constructor; there are no bindable
 * variables, so the class only exposes the views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDecorationSendBinding extends ViewDataBinding {
    public final com.dratavan.selnerex.base.TitleBar titleBar;
    public final com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator magicIndicator;
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityDecorationSendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dratavan.selnerex.base.TitleBar titleBar
        , com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator magicIndicator
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
