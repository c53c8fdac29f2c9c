/*
 * Holds typed references to the views of a dialog layout on top of the data binding base class. A
 * subclass passes the binding component, root view, local field count and each child view to the
 * constructor. The constructor gives the first three to the base class and keeps the views in
 * final fields for callers to read.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DialogRoomRocketNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Each view is assigned once here and never replaced, so every field keeps the instance passed
     * in.
     */
    protected DialogRoomRocketNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout topLayout
        , ConstraintLayout bottomLayout
        , RoundedImageView avatarImage
        , ImageView badgeImage
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
