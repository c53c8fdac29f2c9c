/*
 * Abstract base for a dialog binding that exposes six views as public fields and holds one shared
 * click listener. The subclass's setClickListener stores the listener here, and the views receive
 * it on the next binding pass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the buy-key dialog (dialog_buy_key): key count input, price, and the buttons that take
 * the click listener.
 */
public abstract class DialogBuyKeyBinding extends ViewDataBinding {
    @NonNull
    public final TextView stvClose;
    @NonNull
    public final ImageView btnSub;
    @NonNull
    public final EditText edtNum;
    @NonNull
    public final ImageView btnAdd;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView stvBuy;

    /**
     * Null until setClickListener runs; getClickListener returns it as is.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    protected DialogBuyKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView stvClose
        , ImageView btnSub
        , EditText edtNum
        , ImageView btnAdd
        , TextView tvCoins
        , TextView stvBuy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stvClose = stvClose;
        this.btnSub = btnSub;
        this.edtNum = edtNum;
        this.btnAdd = btnAdd;
        this.tvCoins = tvCoins;
        this.stvBuy = stvBuy;
    }

    /**
     * The implementation stores the listener, marks it dirty and requests a rebind, so views pick
     * it up on the next pass rather than immediately.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
