/*
 * Holds the title bar, a tab indicator and a view pager of a wallet screen as public final fields,
 * set once by the subclass constructor. There are no data variables, so code using the binding
 * drives these views directly.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the wallet: the title bar, the tab indicator and the pager of wallet pages.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final com.dratavan.selnerex.base.TitleBar titleBar;
    @NonNull
    public final com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator magicIndicator2;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dratavan.selnerex.base.TitleBar titleBar
        , com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator magicIndicator2
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // The field count is passed through unchanged; the subclass gives 0, since nothing here is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.magicIndicator2 = magicIndicator2;
        this.viewPager = viewPager;
    }
}
