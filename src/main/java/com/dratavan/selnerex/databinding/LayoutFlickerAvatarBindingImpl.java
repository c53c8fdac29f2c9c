/*
 * Binds the three-avatar layout. mapBindings fills four slots: the three avatar images from their
 * ids and the container at slot 0, and all four go to the base constructor. The constructor then
 * clears the container's tag, registers the binding on the root and marks it dirty. With no
 * variables or expressions, executeBindings just clears the flag.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class LayoutFlickerAvatarBindingImpl extends LayoutFlickerAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run opposite to the ids: iv_avatar1 is slot 3 but is passed first, as avatarOne,
        // and iv_avatar3 is slot 1, passed as avatarThree.
        sViewsWithIds.put(R.id.iv_avatar3, 1);
        sViewsWithIds.put(R.id.iv_avatar2, 2);
        sViewsWithIds.put(R.id.iv_avatar1, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll assigns 1.
     */
    private long mDirtyFlags = -1;

    public LayoutFlickerAvatarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutFlickerAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[3]
                , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[2]
                , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, but no value is stored.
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
            // Clearing the flag is the whole bind step; no view changes.
            mDirtyFlags = 0;
        }
    }
}
