/*
 * Binds a click listener onto the header's inner rootLayout. setClickListener stores the listener,
 * sets bit 0x1 and requests a rebind. executeBindings swaps the dirty bits out under the lock and,
 * if bit 0x1 or the full-rebind bit 0x2 is set, applies the current listener, which may be null.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class HeaderTeamCurrencyBillBindingImpl extends HeaderTeamCurrencyBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps three text view ids to binding slots 2 to 4; slots 0 and 1, the two layouts, have no id
     * entry here.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_team_currency_weekly_bill, 2);
        viewIdMap.put(R.id.tv_team_currency_balance, 3);
        viewIdMap.put(R.id.tv_team_currency_income, 4);
    }

    @NonNull
    private final LinearLayout rootLayout3;
    /**
     * Starts with every bit set, and invalidateAll in the constructor then sets it to 0x2, a full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public HeaderTeamCurrencyBillBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks for 5 slots: index 0 is the outer root layout, 1 the inner rootLayout, and 2 to 4
        // the three text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 16 is handled; other ids return false and change nothing.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private HeaderTeamCurrencyBillBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes 0 local fields, since nothing here is observed and onFieldChange never marks a
        // bit.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers the listener bit and the full-rebind bit. The first pass after construction
        // therefore sets the listener even if none was given, leaving rootLayout with a null
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
