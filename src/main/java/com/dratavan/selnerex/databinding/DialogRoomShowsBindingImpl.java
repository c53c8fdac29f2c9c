/*
 * Binds a layout whose root LinearLayout holds one mapped view, R.id.iv_close in slot 1, using a
 * two-entry array from mapBindings. A click-listener variable can be passed in through
 * setVariable. mDirtyFlags, synchronized on this, tracks pending work between invalidateAll and
 * executeBindings, which only clears it.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogRoomShowsBindingImpl extends DialogRoomShowsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
    }

    /**
     * Bits of the bindings that still have to be executed
     */
    private long mDirtyFlags = -1L;

    public DialogRoomShowsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root at slot 0 and iv_close at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogRoomShowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // The root is held here rather than passed to the superclass. Its tag is cleared before
        // the root is tagged for this binding.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Checks if any view has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds all UI elements
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 as the dirty marker, and executeBindings resets it to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Sets variable to dataBinding by id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is recognised. The value is cast to View.OnClickListener, which
        // throws a ClassCastException for any other type, and passed to setClickListener; any
        // other id returns false.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called by dataBinding when variables have changed on UI
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Update mDirtyFlags by child state
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , @Nullable Object object, int fieldId) {
        return false;
    }
}
