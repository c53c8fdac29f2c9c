/*
 * Base binding that exposes a tab container, a content frame, the root row, a tab strip and a
 * pager of a message screen, and carries a click listener field for the implementation. The
 * constructor only stores the views it is given, and the root row arrives as one of them.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityRoomMessageBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    public final LinearLayout llTabContainer;
    public final FrameLayout flContent;
    public final LinearLayout llRoot;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityRoomMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTabContainer, FrameLayout flContent, LinearLayout llRoot, SlidingTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTabContainer = llTabContainer;
        this.flContent = flContent;
        this.llRoot = llRoot;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
