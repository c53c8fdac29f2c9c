/*
 * Finds the views of a gift list layout and hands them to the base binding; there are no variables
 * or expressions to bind. The dirty flags only record whether a rebind was requested:
 * invalidateAll sets them, hasPendingBindings reads them and executeBindings clears them without
 * touching any view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;

public class UserInfoGiftListLayoutBindingImpl extends UserInfoGiftListLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * All bits stay set until the first executeBindings, so a new instance reports pending
     * bindings.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        // Slot 0 is the root llContent, and the id map fills slots 1 to 4.
        sparseArray.put(R.id.gift_number_text, 1);
        viewsWithIds.put(R.id.gift_number, 2);
        viewsWithIds.put(R.id.gift_empty, 3);
        // The recycler view is looked up with the id from the com.dratavan.allo R class rather than
        // this package's R.
        viewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 4);
    }

    public UserInfoGiftListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots; a view whose type does not match its cast in the private
        // constructor throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private UserInfoGiftListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (gift_empty) becomes rlRoot, slot 2 (gift_number) tvTitle, slot 1
        // (gift_number_text) tvEmpty, slot 0 llContent and slot 4 the recycler view rvList.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        // Only the root's tag is cleared, because the other views were found through the id map.
        this.llContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so no variable id is accepted.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
