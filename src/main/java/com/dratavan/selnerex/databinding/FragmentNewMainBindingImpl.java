/*
 * Generated implementation that finds the main screen views, records the click listener and wires
 * it to the clickable views on each binding pass. State changes go through mDirtyFlags:
 * invalidateAll and setClickListener set bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock before applying the listener.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentNewMainBindingImpl extends FragmentNewMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2 before
     * requesting the first rebind.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are found by id. Slots 1 to 5 come from binding tags in the layout and are
        // cleared after construction, and slot 0 is the root.
        sViewsWithIds.put(R.id.cl_top, 6);
        sViewsWithIds.put(R.id.tv_related_line, 7);
        sViewsWithIds.put(R.id.tv_popular_line, 8);
        sViewsWithIds.put(R.id.tv_global_line, 9);
        sViewsWithIds.put(R.id.main_fragment2, 10);
    }

    public FragmentNewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers run opposite to the names in places: tvOne is slot 9 and tvThree slot 7,
        // while stvMain is slot 3 and stvThree slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stvMain.setTag(null);
        this.stvTwo.setTag(null);
        this.stvThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is the only variable this binding accepts. The cast throws ClassCastException for
        // a non-listener value, and any other id returns false.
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
            // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing because
            // executeBindings treats 0x1 and 0x2 alike.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // ORs the bit so that a pending full rebind from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a listener change made during this pass set a new bit
            // and schedule another pass.
            mDirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // Runs on the first pass (bit 0x2 from invalidateAll()) and on any listener change (bit 0x1). All five
        // views always get the same listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivFirst.setOnClickListener(clickListener);
            this.ivSecond.setOnClickListener(clickListener);
            this.stvMain.setOnClickListener(clickListener);
            this.stvTwo.setOnClickListener(clickListener);
            this.stvThree.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
