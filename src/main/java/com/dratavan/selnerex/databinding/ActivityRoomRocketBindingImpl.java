/*
 * Wires one click listener to seven rocket-screen views. setClickListener, or setVariable with id
 * 16, stores the listener, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and, if either bit is set, passes the
 * current listener to every clickable view. hasPendingBindings reports true while any bit is
 * waiting.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

public class ActivityRoomRocketBindingImpl extends ActivityRoomRocketBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 7 to 12 are found by id; slots 1 to 6 have no entry here and are the views whose
     * tags the constructor clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_heart, 8);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_rocket_level_boom_sum, 9);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rrpv, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_prize, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_open_level_tips, 12);
    }

    public ActivityRoomRocketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0, the tagged views at 1 to 6 and the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRoomRocketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dratavan.allo.room_rocket.RoomRocketProgressView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The root and the tagged views have their tags cleared once mapBindings has matched them
        // to slots.
        this.rootLayout.setTag(null);
        this.rocketIcon.setTag(null);
        this.levelIcon.setTag(null);
        this.boostIcon.setTag(null);
        this.giftIcon.setTag(null);
        this.progressLayout.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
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
                // 0x2 is the full-rebind bit; under the 0x3 mask in executeBindings it makes the
                // first pass assign the listener even before setClickListener is called.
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
        // 16 matches the id that setVariable checks, so observers of that property hear about the
        // change.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without storing anything.
        if (16 == variableId) {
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
        // Example: after only setClickListener the flags are 0x1, and 0x1&0x3 is 1, so all seven
        // views get the new listener, or lose theirs if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            this.rocketIcon.setOnClickListener(clickListener);
            this.levelIcon.setOnClickListener(clickListener);
            this.boostIcon.setOnClickListener(clickListener);
            this.giftIcon.setOnClickListener(clickListener);
            this.progressLayout.setOnClickListener(clickListener);
            this.progressView.setOnClickListener(clickListener);
        }
    }
    // dirty flag: 0x1L click listener changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
