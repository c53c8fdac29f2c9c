/*
 * Declares the rank-list screen's bound views and its two data-binding variables, the handler
 * activity and the current page. The Impl subclass supplies the views and implements the setters,
 * which store a value and schedule a rebind; the getters here return whatever was last stored.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the room rank lists: the room title, its animation and the pager of rank pages.
 */
public abstract class ActivityRoomRankListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView roomTitleView;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView animView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @Nullable
    protected com.dratavan.selnerex.avroom.activity.RoomRankListActivity mHandler;

    @Nullable
    protected int mCurrentPage;

    protected ActivityRoomRankListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView roomTitleView
        , com.opensource.svgaplayer.SVGAImageView animView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomTitleView = roomTitleView;
        this.animView = animView;
        this.viewPager = viewPager;
    }

    public abstract void setHandler(@Nullable com.dratavan.selnerex.avroom.activity.RoomRankListActivity handler);

    @Nullable
    public com.dratavan.selnerex.avroom.activity.RoomRankListActivity getHandler() {
        return mHandler;
    }

    public abstract void setCurrentPage(@Nullable int currentPage);

    @Nullable
    public int getCurrentPage() {
        return mCurrentPage;
    }
}
