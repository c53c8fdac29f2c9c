/*
 * Builds the message screen binding with the root LinearLayout in slot 0 and four id-mapped views
 * in slots 1–4. The base class keeps the root as llRoot, so the constructor clears the root's tag
 * through that field. No variable or observable is bound: invalidateAll sets the dirty word,
 * executeBindings takes and clears it, and setVariable rejects every id.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dratavan.selnerex.R;

/**
 * Binding for activity_room_message: a tab strip over a pager, inside a root row the activity
 * closes on.
 */
public class ActivityRoomMessageBindingImpl extends ActivityRoomMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_container, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }


    public ActivityRoomMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are allocated, and the constructor reads slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRoomMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content frame in slot 3 is passed before the root in slot 0 and the tab strip in
        // slot 2, following the base constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.llRoot.setTag(null);
        setRootTag(root);
        // Leaves the dirty word at 1, so hasPendingBindings is true until the first
        // executeBindings pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            // Every variable id is rejected, so setVariable always returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the word under the lock ends any pending rebind, and no view
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * All bits start set, so the binding counts as pending from construction; invalidateAll then
     * narrows the word to 1, and the next pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
