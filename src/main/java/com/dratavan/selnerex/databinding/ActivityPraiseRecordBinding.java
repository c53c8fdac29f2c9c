/*
 * Declares typed references for a layout with an image view, a recycler list, a pull-to-refresh
 * container and two text views. It also holds two data variables: a click listener and a
 * UserLikeListResp value. A subclass passes the located views into the protected constructor and
 * implements setUserLikeList to store the value and schedule a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPraiseRecordBinding extends ViewDataBinding {

    /**
     * Set only through the implementation's setClickListener or setVariable. This base type
     * declares no setter for it.
     */
    protected android.view.View.OnClickListener clickListener;
    /**
     * Null until setUserLikeList runs. getUserLikeList returns the last value set.
     */
    protected com.dratavan.xchat_android_core.user.bean.UserLikeListResp userLikeList;
    public final ImageView imageView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final TextView titleView;
    public final TextView emptyView;

    protected ActivityPraiseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tv1
        , android.widget.TextView titleView
        , android.widget.TextView emptyView
        , android.view.View vLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }
    public abstract void setUserLikeList(com.dratavan.xchat_android_core.user.bean.UserLikeListResp userLikeList);
    public com.dratavan.xchat_android_core.user.bean.UserLikeListResp getUserLikeList() {
        return userLikeList;
    }

}
