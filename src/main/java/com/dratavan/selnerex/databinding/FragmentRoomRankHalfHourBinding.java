/*
 * Declares the views of the room half-hour rank layout as public final fields, so callers reach
 * them directly. A generated subclass locates each view and passes it to the constructor. The
 * class holds no variables or observable state.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRoomRankHalfHourBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.LinearLayout middleLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A SmartRefreshLayout from the com.scwang library, not the AndroidX SwipeRefreshLayout.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView rankView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView scoreView;
    @NonNull
    public final android.widget.TextView timeView;

    protected FragmentRoomRankHalfHourBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.ImageView iconView
            , @NonNull com.dratavan.selnerex.common.widget.CircleImageView avatarView
            , @NonNull android.widget.LinearLayout topLayout
            , @NonNull android.widget.LinearLayout middleLayout
            , @NonNull android.widget.LinearLayout bottomLayout
            , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
            , @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , @NonNull android.widget.TextView titleView
            , @NonNull android.widget.TextView subtitleView
            , @NonNull android.widget.TextView countView
            , @NonNull android.widget.TextView rankView
            , @NonNull android.widget.TextView nameView
            , @NonNull android.widget.TextView scoreView
            , @NonNull android.widget.TextView timeView
            , @NonNull android.widget.LinearLayout prizeLayout
    ) {
        // localFieldCount is forwarded to ViewDataBinding; the shown subclass passes 0 because it
        // registers no observables.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.rankView = rankView;
        this.nameView = nameView;
        this.scoreView = scoreView;
        this.timeView = timeView;
    }

}
