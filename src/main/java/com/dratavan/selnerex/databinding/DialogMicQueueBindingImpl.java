/*
 * Binds a dialog's views and one click listener. mapBindings fills eleven slots, nine through the
 * id table and the root and title text by tag, and hands them to the superclass. A long of dirty
 * bits records pending work, bit 1 for a new listener and bit 2 for a full refresh, and each
 * access to it locks on the instance. executeBindings reads and clears the bits and attaches the
 * listener to the title text.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;

public class DialogMicQueueBindingImpl extends DialogMicQueueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are left out because
     * those two views are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.fl_queue_count, 3);
        sViewsWithIds.put(R.id.tv_mic_queue_tip, 4);
        sViewsWithIds.put(R.id.fl_main_content, 5);
        sViewsWithIds.put(R.id.srl_refresh_container, 6);
        sViewsWithIds.put(R.id.rv_mic_queue, 7);
        sViewsWithIds.put(R.id.ll_no_data_container, 8);
        sViewsWithIds.put(R.id.tv_no_data_tip, 9);
        sViewsWithIds.put(R.id.fl_bottom_button, 10);
    }

    private final FrameLayout rootLayout2;
    private long dirtyFlags = -1L;

    public DialogMicQueueBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogMicQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[10],
                (FrameLayout) bindings[5], (FrameLayout) bindings[3],
                (RelativeLayout) bindings[2], (FrameLayout) bindings[8],
                (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[6],
                (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[9]);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches the listener, even if it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is handled; any other id returns false, telling the caller the value
        // was not applied.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter that runs during this pass
            // leaves its bit set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 covers both bits: after setClickListener the flags hold 1, after invalidateAll
        // they hold 2, and either 1 & 3 or 2 & 3 is nonzero.
        if ((dirtyFlags & 3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
    }
}
