/*
 * Holds typed references to the views of a dialog layout, plus a nullable data variable, on top of
 * ViewDataBinding so a concrete subclass can push that data into the views. The constructor hands
 * the root view and local field count to ViewDataBinding, then keeps seven of the supplied views
 * as final public fields that callers read directly.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogGiftAllServiceBinding extends ViewDataBinding {

    /**
     * Never assigned by this constructor, so it stays null until set; binding code must handle its
     * absence.
     */
    @Nullable
    protected com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean giftData;
    @NonNull
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView levelView;
    @NonNull
    public final com.dratavan.selnerex.common.widget.CircleImageView badgeView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView descView;

    protected DialogGiftAllServiceBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull com.dratavan.selnerex.common.widget.CircleImageView avatarView
            , @NonNull android.widget.LinearLayout mainLayout
            , @NonNull android.widget.TextView nameView
            , @NonNull android.widget.ImageView iconView
            , @NonNull android.widget.FrameLayout badgeLayout
            , @NonNull android.widget.TextView levelView
            , @NonNull android.widget.TextView sendGift
            , @NonNull com.dratavan.selnerex.common.widget.CircleImageView badgeView
            , @NonNull android.widget.LinearLayout priceLayout
            , @NonNull android.widget.TextView priceView
            , @NonNull android.widget.TextView descView
    ) {
        // The superclass call comes first and records the root and the number of observed local
        // fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.levelView = levelView;
        this.badgeView = badgeView;
        this.priceView = priceView;
        this.descView = descView;
    }

}
