/*
 * Resolves a five-view paged layout into slots once, passes four views to the superclass and keeps
 * the root RelativeLayout. It binds no data to the views, and its single dirty flag only records
 * whether a rebind is pending.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivitySelectFriendBindingImpl extends ActivitySelectFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 4 and slot 0 is the root. title_bar and viewpager come from
        // com.dratavan.allo.R, the other two from com.dratavan.selnerex.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_indicator, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.btn_confirm, 4);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySelectFriendBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the highest id slot, 4, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySelectFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the button, is passed first to match the superclass's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (com.dratavan.selnerex.base.TitleBar) bindings[1]
                , (com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses one bit, 0x1; any non-zero value counts as pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does, which ends the pending state that invalidateAll
        // started.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
