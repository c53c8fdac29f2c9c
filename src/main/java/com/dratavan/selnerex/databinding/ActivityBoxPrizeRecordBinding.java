/*
 * Declares the typed view handles for a screen with a back button, a tab indicator and a view
 * pager, plus a click-listener variable. A generated subclass finds the views and passes them to
 * the constructor, which stores them in public final fields for the activity to use. The listener
 * is set through the abstract setter and kept in clickListener until the subclass applies it
 * during a binding pass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBoxPrizeRecordBinding extends ViewDataBinding {

    /**
     * Holds the listener from the last setClickListener call, which may be null; the subclass
     * reads it when a binding pass runs.
     */
    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator indicator;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The view arguments arrive in the order the subclass casts its mapped slots, and only some of
     * them are kept as fields.
     */
    protected ActivityBoxPrizeRecordBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.ImageButton backButton
            , @NonNull android.view.View topBg
            , @NonNull android.widget.TextView tvRecord
            , @NonNull android.widget.TextView tvTitle
            , @NonNull com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator indicator
            , @NonNull androidx.viewpager.widget.ViewPager viewPager
    ) {
        // The subclass always passes a localFieldCount of 0, so no observable fields are tracked
        // for this layout.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the listener in clickListener and request a rebind. ActivityBoxPrizeRecordBindingImpl
     * attaches it to backButton.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
