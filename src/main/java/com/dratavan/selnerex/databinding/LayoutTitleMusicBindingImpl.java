/*
 * Maps a title bar layout that has no binding expressions. The constructor walks the view tree
 * into three slots, clears the root's tag and invalidates. After that, invalidateAll,
 * hasPendingBindings and executeBindings only set, test or clear one dirty bit, so a rebind
 * changes no view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class LayoutTitleMusicBindingImpl extends LayoutTitleMusicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by ID; slot 0, the root, comes from its binding tag.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.iv_option_right, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTitleMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes leftIcon, slot 2 rightIcon and slot 0 the container.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        synchronized(this) {
            // Nothing is bound, so the pass only clears the mask and hasPendingBindings reports
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
