/*
 * Abstract binding base for a layout with a FrameLayout, a SegmentTabLayout and a ViewPager. Its
 * constructor forwards only the component, the root view and the observed-field count to
 * ViewDataBinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

public abstract class FragmentPublicChatHallMyMesageBinding extends ViewDataBinding {
    protected FragmentPublicChatHallMyMesageBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout flIndicator, SegmentTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
    }
}
