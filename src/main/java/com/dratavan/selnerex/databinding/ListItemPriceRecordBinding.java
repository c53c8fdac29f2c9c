/*
 * Abstract binding for a prize record row: it exposes an icon and four text views and holds the
 * PrizeInfo that the subclass binds into them. The subclass passes in the views it finds in the
 * inflated layout.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemPriceRecordBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read once per binding pass; null is allowed.
     */
    @Nullable
    protected com.dratavan.xchat_android_core.room.bean.PrizeInfo prizeInfo;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView valueView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView rankView;

    /**
     * Each view parameter goes to the field of the same name, so a subclass must pass them in this
     * order; swapping two TextViews compiles but puts text in the wrong view.
     */
    protected ListItemPriceRecordBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.LinearLayout rootLayout
            , @NonNull android.widget.ImageView iconView
            , @NonNull android.widget.TextView nameView
            , @NonNull android.widget.TextView valueView
            , @NonNull android.widget.TextView timeView
            , @NonNull android.widget.TextView rankView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.valueView = valueView;
        this.timeView = timeView;
        this.rankView = rankView;
    }

}
