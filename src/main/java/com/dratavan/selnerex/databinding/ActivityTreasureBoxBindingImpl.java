/*
 * Binds the treasure-box layout. The public constructor locates 18 views: slot 0 is the root,
 * slots 1–9 are found by tag and slots 10–17 by ID, and they are handed to the base constructor in
 * its parameter order. The click listener is the only variable. Setting it, or calling
 * invalidateAll, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and, if either bit is set, attaches the listener to
 * nine views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.svga.SvgaView;

public class ActivityTreasureBoxBindingImpl extends ActivityTreasureBoxBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps IDs to slots 10–17. The tag-found slots 1–9, together with root slot 0, are exactly the
     * slots whose tags the constructor clears.
     */
    private static final SparseIntArray viewsWithIds;
    
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the full-rebind bit
     * 2.
     */
    private long mDirtyFlags = -1;
    
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        sparseArray.put(R.id.root_view, 10);
        viewsWithIds.put(R.id.iv_box, 11);
        viewsWithIds.put(R.id.svga_egg, 12);
        viewsWithIds.put(R.id.ll_btn, 13);
        viewsWithIds.put(R.id.cb_not_show, 14);
        viewsWithIds.put(R.id.bottom_bg_view, 15);
        viewsWithIds.put(R.id.tv_coin_count, 16);
        viewsWithIds.put(R.id.fl_animation, 17);
    }

    public ActivityTreasureBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots cover index 0 through 17, the highest ID-mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ActivityTreasureBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of where slots end up: bindings[5] is the ivChecked argument and lands in ivFirst.
        // bindings[2] is the ivFifth argument and lands in ivFourth. bindings[4] is ivSvga and
        // lands in ivSixth. The ID-mapped slot 11 ends up in ivFifth.
        super(bindingComponent, root, 0, (View) bindings[15], (ImageView) bindings[5], (ImageView) bindings[6], (CheckBox) bindings[14], (FrameLayout) bindings[17], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[11], (LinearLayout) bindings[13], (ConstraintLayout) bindings[10], (ImageView) bindings[4], (SuperTextView) bindings[1], (TextView) bindings[7], (SvgaView) bindings[12], (TextView) bindings[16], (SuperTextView) bindings[8], (View) bindings[9]);
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.ivFourth.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSixth.setTag(null);
        this.stvAction.setTag(null);
        this.tvName.setTag(null);
        this.stvSecondary.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16 is handled; any other id returns false, so callers know the value was not
        // applied.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 1 marks a listener change. Together with invalidateAll's bit 2 it forms the mask
            // 3 tested in executeBindings.
            this.mDirtyFlags |= 1;
        }
        // Observers of property 16, the id setVariable routes here, are told about the new
        // listener.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock. A listener set after this point sets bit 1 again, and
            // its requestRebind leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener onClickListener = this.mClickListener;
        // Either bit leads here, so invalidateAll alone reapplies the current listener. A null
        // listener detaches the earlier one from all nine views.
        if ((dirtyFlags & 3) != 0) {
            this.ivFirst.setOnClickListener(onClickListener);
            this.ivSecond.setOnClickListener(onClickListener);
            this.ivThird.setOnClickListener(onClickListener);
            this.ivFourth.setOnClickListener(onClickListener);
            this.ivSixth.setOnClickListener(onClickListener);
            this.stvAction.setOnClickListener(onClickListener);
            this.tvName.setOnClickListener(onClickListener);
            this.stvSecondary.setOnClickListener(onClickListener);
            this.viewDivider.setOnClickListener(onClickListener);
        }
    }
}
