/*
 * Runs a one-bit dirty cycle around a car list layout mapped into five slots. invalidateAll sets
 * the flag and schedules a rebind, hasPendingBindings reports whether it is set, and
 * executeBindings clears it without touching any view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;

/**
 * Binding with no expressions. It only maps the views that LayoutUserCarStoreBinding exposes.
 */
public class LayoutUserCarStoreBindingImpl extends LayoutUserCarStoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 come from view IDs; slot 0, the root, is found by its binding tag.
        sViewsWithIds.put(R.id.car_text, 1);
        sViewsWithIds.put(R.id.car_number, 2);
        sViewsWithIds.put(R.id.car_recycler_view, 3);
        sViewsWithIds.put(R.id.tv_send_car, 4);
    }


    /**
     * -1 lasts only until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutUserCarStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutUserCarStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText, slot 3 the list, slot 1 the signatureText parameter, slot 4
        // emptyText and slot 0 the container.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[4], (RelativeLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
