/*
 * Exposes the sign-in animation layout's root ConstraintLayout and a click-listener slot. Of the
 * views passed to the constructor only the root is kept, and the implementation writes
 * clickListener and applies it to that root.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSignInAnmiLayoutBinding extends ViewDataBinding {

    /**
     * Null until set; a null value clears any click handler on rootLayout at the next rebind.
     */
    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected IncludeSignInAnmiLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , @NonNull android.widget.ImageView cardBuy
            , @NonNull android.widget.ImageView cardIcon
            , @NonNull android.widget.LinearLayout buyLayout
            , @NonNull android.widget.TextView cardPriceDaily
            , @NonNull android.widget.TextView cardPriceForever
            , @NonNull android.widget.TextView cardPriceWeek
            , @NonNull android.widget.TextView validDaily
            , @NonNull android.widget.TextView validForever
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
