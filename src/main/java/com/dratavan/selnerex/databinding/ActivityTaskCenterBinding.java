/*
 * Base binding for the task center layout, holding the page indicator, a text view, the ViewPager
 * and a ViewStubProxy around a stub inflated later.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityTaskCenterBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final TextView subtitleText;
    public final ViewPager viewPager;

    /**
     * Wraps a ViewStub; the proxy's binding exists only after the stub has been inflated, and
     * getBinding returns null before that.
     */
    public final ViewStubProxy bindingHolder;

    protected ActivityTaskCenterBinding(Object bindingComponent, View root, int localFieldCount,
                                     LinearLayout linearLayout, MagicIndicator magicindicator, TitleBar titleBar, TextView textView,
                                     View view, ViewPager viewpager, ViewStubProxy bindingholder) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = magicindicator;
        this.subtitleText = textView;
        this.viewPager = viewpager;
        this.bindingHolder = bindingholder;
    }
}
