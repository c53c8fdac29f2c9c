/*
 * Concrete binding for the refresh-list layout. It takes the root ConstraintLayout and the refresh
 * list from a two-slot array and keeps one dirty-flag word that records whether a pass is pending.
 * No observables are watched, so executeBindings only clears the flags.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;

public class FragmentRecommendCardBindingImpl extends FragmentRecommendCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the refresh list slot 1 in the bindings array. Slot 0 is the root, hence the array
     * size of 2 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_recycler_view, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets all bits, so a pass is pending from construction on.
     */
    private long dirtyFlags = -1L;

    public FragmentRecommendCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentRecommendCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RefreshRecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. Any nonzero value makes hasPendingBindings return
            // true.
            dirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted, and its value is cast to View.OnClickListener, so an
        // object of another type throws ClassCastException. Any other id returns false.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock clears the pending state left by invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
