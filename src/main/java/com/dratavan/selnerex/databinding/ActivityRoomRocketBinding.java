/*
 * Holds the rocket screen's views and its click-listener variable for androidx data binding. The
 * Impl subclass locates each view, passes it to the constructor in a fixed order, and later
 * assigns clickListener to the clickable views in executeBindings. The fields here only keep the
 * references.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRoomRocketBinding extends ViewDataBinding {

    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView rocketIcon;
    @NonNull
    public final android.widget.ImageView levelIcon;
    @NonNull
    public final android.widget.ImageView boostIcon;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final android.widget.LinearLayout progressLayout;
    @NonNull
    public final com.dratavan.allo.room_rocket.RoomRocketProgressView progressView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView rankView;
    @NonNull
    public final android.widget.TextView nameView;

    /**
     * Each stored view keeps the name of its parameter. The Impl fills the parameters by array
     * slot: nameView gets slot 9, the view with id tv_rocket_level_boom_sum, and titleView gets
     * slot 12.
     */
    protected ActivityRoomRocketBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , @NonNull android.widget.LinearLayout mainLayout
            , @NonNull android.widget.ImageView rocketIcon
            , @NonNull android.widget.ImageView levelIcon
            , @NonNull android.widget.ImageView boostIcon
            , @NonNull android.widget.ImageView giftIcon
            , @NonNull android.widget.LinearLayout progressLayout
            , @NonNull com.dratavan.allo.room_rocket.RoomRocketProgressView progressView
            , @NonNull android.widget.TextView titleView
            , @NonNull android.widget.TextView countView
            , @NonNull android.widget.TextView timeView
            , @NonNull android.widget.TextView rankView
            , @NonNull android.widget.TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rocketIcon = rocketIcon;
        this.levelIcon = levelIcon;
        this.boostIcon = boostIcon;
        this.giftIcon = giftIcon;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.countView = countView;
        this.timeView = timeView;
        this.rankView = rankView;
        this.nameView = nameView;
    }

}
