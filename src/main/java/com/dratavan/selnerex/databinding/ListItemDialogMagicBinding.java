/*
 * Holds the four row views and the last MagicItemViewModel given to this binding. The subclass
 * setter stores the model, and the getter returns it unchanged, so a read before any set gives
 * null.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.ui.gift.dialog.MagicItemViewModel;

/**
 * Base for one magic item of the gift dialog (list_item_dialog_magic): icon, name, price and the
 * selection marker, bound to a MagicItemViewModel.
 */
public abstract class ListItemDialogMagicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final View selectedView;

    /**
     * Null until the subclass setter runs; the subclass reads it each time it rebinds the row.
     */
    @Nullable
    protected MagicItemViewModel mGiftDialogViewModel;

    /**
     * The local field count tells the base class how many observables can be watched; the subclass
     * passes 2.
     */
    protected ListItemDialogMagicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView priceView
        , TextView nameView
        , View selectedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.priceView = priceView;
        this.nameView = nameView;
        this.selectedView = selectedView;
    }

    public abstract void setGiftDialogViewModel(@Nullable MagicItemViewModel giftDialogViewModel);

    @Nullable
    public MagicItemViewModel getGiftDialogViewModel() {
        return mGiftDialogViewModel;
    }
}
