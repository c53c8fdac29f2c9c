/*
 * Binds the generic list layout: a StatusLayout root, a SwipeRefreshLayout in slot 1 and a
 * RecyclerView in slot 2. There are no variables or observables. executeBindings only clears the
 * dirty flag that invalidateAll set, and callers configure the views directly through the fields.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.StatusLayout;

public class FragmentXrexylerviewBindingImpl extends FragmentXrexylerviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final StatusLayout statusLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView's id comes from a different R class than swipe_refresh. Each id must
        // match the one in the inflated layout, or that slot stays null.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 2);
    }

    public FragmentXrexylerviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentXrexylerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.statusLayout = (StatusLayout) bindings[0];
        // The root is found by its tag, which is cleared once captured.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound. The pass only resets the flag, so hasPendingBindings returns false
            // afterwards.
            this.dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, because this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
