/*
 * Builds the room-invite binding from four slots, all found through the id map, with a
 * RelativeLayout root at slot 0. It binds no expressions, so the dirty flag only records whether a
 * pass is pending. invalidateAll sets that flag, and executeBindings clears it.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityCpRoomInviteBindingImpl extends ActivityCpRoomInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 3, and the content id comes from the io.rong.imkit R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(io.rong.imkit.R.id.content, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_invite, 3);
    }

    /**
     * Starts as all ones, so a pass is reported as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityCpRoomInviteBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCpRoomInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes tvInvite, the only view the parent keeps.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (com.dratavan.selnerex.base.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[3]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices, because no variable has its own flag.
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
        synchronized (this) {
            // Clearing the flag is the entire pass, because there is nothing to apply.
            mDirtyFlags = 0;
        }
    }
}
