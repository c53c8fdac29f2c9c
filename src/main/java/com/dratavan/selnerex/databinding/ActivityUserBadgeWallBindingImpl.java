/*
 * Binds the user badge wall layout, with a single click listener as the only bound value. The
 * public constructor has mapBindings collect 15 views into an array, and the private one passes
 * them to ActivityUserBadgeWallBinding in its parameter order. setVariable and setOnClickListener
 * store the listener, set dirty bit 0x1 and request a rebind. executeBindings then reads and
 * clears the flags under the lock and sets the listener on imageRight.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityUserBadgeWallBindingImpl extends ActivityUserBadgeWallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts with every bit set, so the view counts as dirty until the first pass clears it. invalidateAll()
     * then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 14 come from this table. Slot 0 is the root. Slot 1 has no entry, so
        // mapBindings fills it from a tagged view, which becomes imageRight.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_container, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_badge_intro, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_badge_name, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_badge_big_img, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_badge_desc, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_badge_progress, 8);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.hpv_progress, 9);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_bp_start, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_bp_surplus, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_bp_end, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.badge_view, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_buy, 14);
    }

    public ActivityUserBadgeWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count: the root, the tagged slot 1 and the thirteen id slots 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserBadgeWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index in the superclass's parameter order. For example, the
        // fourth view argument, imageRight, is slot 1, and textTwo is slot 5, the tv_badge_name
        // view.
        super(bindingComponent, root, 0
            , (com.dratavan.selnerex.badge.widget.BadgeHoldView) bindings[13]
            , (com.dratavan.selnerex.ui.widget.HorizontalProgressView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dratavan.selnerex.base.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag mapBindings used to find the slot 1 view.
        this.imageRight.setTag(null);
        // The FrameLayout root in slot 0 is kept here because the superclass does not store it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 16 is handled; any other id returns false and leaves the listener unchanged.
        if (16 == variableId) {
            
            setOnClickListener((android.view.View.OnClickListener) variable);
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
        // Schedules executeBindings so the listener is applied on the next pass.
        requestRebind();
    }
    /**
     * The listener is written before bit 0x1 is set, so the next executeBindings reads the new
     * value. notifyPropertyChanged(16) tells observers that the value under id 16 changed.
     */
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock. A setter call during the pass
        // therefore sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.view.View.OnClickListener onClickListener = this.clickListener;
        // Mask 0x3 covers both the listener bit and the bit set by invalidateAll(). For example, right after
        // invalidateAll() the flags are 0x2, so the listener, even a null one, is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageRight.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the local field count passed to super is 0.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
