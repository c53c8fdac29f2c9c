/*
 * Declares typed references to a button, a sliding tab strip, a title text and a view pager for a
 * layout. It also holds a click-listener slot that implementations apply through setClickListener.
 * The views arrive through the protected constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublicChatHallAitFriendsBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    public final android.widget.TextView titleText;
    public final androidx.viewpager.widget.ViewPager pagerView;
    /**
     * Holds the listener last given to setClickListener, and is null until then.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityPublicChatHallAitFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.FrameLayout extraLayout
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , com.dratavan.selnerex.base.TitleBar titleBar
        , android.widget.TextView titleText
        , androidx.viewpager.widget.ViewPager pagerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.pagerView = pagerView;
    }
    /**
     * Abstract here: the implementing binding decides which views receive the listener and when.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
