/*
 * Binds a dialog layout whose root is a ConstraintLayout holding two nested constraint layouts, a
 * rounded avatar image, a level image and two text views. The static table gives each view id a
 * slot in the array that mapBindings fills, and the private constructor passes those slots to the
 * superclass fields. No variables or observable fields are bound, so the dirty flag set by
 * invalidateAll is only cleared when bindings execute.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogRoomRocketNoticeBindingImpl extends DialogRoomRocketNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids below take slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.cl2, 2);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.iv_level, 6);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;

    public DialogRoomRocketNoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 7 covers the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRoomRocketNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the superclass there are no observable fields to track; slots are cast in the
        // order its constructor expects, so slot 6 comes before slots 5 and 4.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[3],
                (android.widget.ImageView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4]);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first rebind run.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
