/*
 * Ties a click listener to the root of the sign-in animation layout. Eight child views are found
 * through the id table and handed to the base constructor, which keeps only the root.
 * setClickListener, or setVariable with id 22, sets bit 0x1 and requests a rebind. executeBindings
 * clears the bits under the lock and reapplies the listener when bit 0x1 or the full-rebind bit
 * 0x2 is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class IncludeSignInAnmiLayoutBindingImpl extends IncludeSignInAnmiLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8; slot 0, the root ConstraintLayout, has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_reward_bg, 1);
        sViewsWithIds.put(R.id.iv_reward_content, 2);
        sViewsWithIds.put(R.id.ll_prize_and_num, 3);
        sViewsWithIds.put(R.id.tv_detail_prize_name, 4);
        sViewsWithIds.put(R.id.tv_label_number, 5);
        sViewsWithIds.put(R.id.tv_detail_prize_number, 6);
        sViewsWithIds.put(R.id.tv_detail_tips, 7);
        sViewsWithIds.put(R.id.tv_detail_share, 8);
    }

    public IncludeSignInAnmiLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 9 slots: 0 for the root and 1 to 8 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeSignInAnmiLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is set, so the first pass binds the listener slot, which is null
        // at that point.
        invalidateAll();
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
                // Field initializers run before the constructor body, so this 0x2 replaces the
                // all-ones start value during construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable checks, so observers of id 22 hear about the change.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // For example, a listener set before the first pass leaves 0x3, which matches the mask, so
        // it is applied once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag: 0x1L click listener changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
