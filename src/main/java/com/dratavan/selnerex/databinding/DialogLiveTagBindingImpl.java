/*
 * Binds a dialog layout made of a root LinearLayout, two TextViews and a RecyclerView, giving both
 * text views the same click listener and a rounded colored background. Changes are tracked as bits
 * in mDirtyFlags: 0x1 marks a new listener and 0x2 marks a full invalidation. setClickListener and
 * invalidateAll set these bits and request a rebind. executeBindings later reads and clears them
 * under the lock, then applies only the updates those bits call for.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;

public class DialogLiveTagBindingImpl extends DialogLiveTagBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the RecyclerView id to slot 3 of the four slots that mapBindings fills; slots 0 to
        // 2 hold the root and the two text views used by the constructor.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    private final LinearLayout mboundView0;

    public DialogLiveTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLiveTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, yet the listener is still reapplied because executeBindings tests
                // it with the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this binding accepts for the click listener; any other id returns
        // false, so the caller knows nothing was set.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // For example, after setClickListener alone the flags are 0x1, so the listeners are
        // updated but the backgrounds are skipped, since 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setViewBackground(this.titleView, ViewDataBinding.getColorFromResource(this.titleView, com.dratavan.selnerex.R.color.color_fd6964), 20, 0.0F, 0);
            ViewAdapter.setViewBackground(this.subtitleView, ViewDataBinding.getColorFromResource(this.subtitleView, com.dratavan.selnerex.R.color.color_ffb606), 20, 0.0F, 0);
        }
    }
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll overwrites it with 0x2
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
