/*
 * Binds the egg ranking layout. mapBindings fills an 8-slot array, the private constructor casts
 * the slots into the base fields, and invalidateAll queues the first pass. dirtyFlags, guarded by
 * synchronized(this), uses 0x1 for a new click listener and 0x2 for invalidate-all.
 * executeBindings snapshots and clears these bits and sets the listener on the close button when
 * either bit is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.StatusLayout;

public class ActivityEggRankinglistBindingImpl extends ActivityEggRankinglistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        // These ids fill slots 2–7. Slot 1, the close button, is a tagged view, and slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_top_info, 4);
        sViewsWithIds.put(R.id.tv_egg_price, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 7);
    }

    private final ConstraintLayout rootLayout;

    public ActivityEggRankinglistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEggRankinglistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[7]
                , (StatusLayout) bindings[6]
                , (View) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // Clears the lookup tags on the close button and the root before setRootTag marks the root
        // as belonging to this binding.
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Stored before the flag is set, so the scheduled pass reads the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter call made during the pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;
        // 0x3 covers both bits. Example: after setClickListener the flags are 0x1, 0x1 & 0x3 is
        // non-zero, so the close button gets the listener. With flags 0 nothing is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone is enough because the mask 0x3 includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16 is accepted, and the cast throws if the value is not an OnClickListener.
        // Other ids return false.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
