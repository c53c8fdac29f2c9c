/*
 * Holds the crystal exchange screen's input, result, coin, crystal and submit views, plus a slot
 * for the submit click listener. ActivityExchangeCrystalBindingImpl finds these views in the
 * layout and passes them up through the constructor in a fixed argument order. It fills
 * clickListener when setClickListener is called.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityExchangeCrystalBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInput;
    @NonNull
    public final TextView etResult;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvCrystal;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The argument order is the contract with the subclass, which passes bindings[3], [5], [2],
     * [6], [4] and [1] in that order. Swapping two TextView arguments would put one view in the
     * other's field without any error.
     */
    protected ActivityExchangeCrystalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etInput
        , TextView etResult
        , TitleBar titleBar
        , TextView tvCoins
        , TextView tvCrystal
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.etResult = etResult;
        this.tvCoins = tvCoins;
        this.tvCrystal = tvCrystal;
        this.tvSubmit = tvSubmit;
    }

    /**
     * ActivityExchangeCrystalBindingImpl stores the listener in clickListener and sets it on tvSubmit
     * during the next executeBindings.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable protected View.OnClickListener clickListener;
}
