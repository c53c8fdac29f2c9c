/*
 * Sets one click listener on both super text views of a card dialog layout. The constructor finds
 * the views through mapBindings, clears their tags and marks every flag dirty. setClickListener,
 * or setVariable with id 16, stores the listener, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and reapplies the listener if any
 * bit was set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogKeyDeficiencyBindingImpl extends DialogKeyDeficiencyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.cardview.widget.CardView cardRoot;

    /**
     * Bit 0 marks a changed listener and bit 1 a full invalidation; starting at -1 sets every bit,
     * so the first executeBindings applies the listener.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views with no binding expression are looked up by id into fixed slots 3 and 4 of the
        // five-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    public DialogKeyDeficiencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogKeyDeficiencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.stvFirst.setTag(null);
        this.stvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 16, the click listener, is accepted; any other id returns false.
        if (16 == variableId) {
            
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a listener set during this pass marks a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers both bits, so after invalidateAll (value 2) the listener is reapplied
        // even if unchanged or null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.stvFirst.setOnClickListener(clickListener);
            this.stvSecond.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
