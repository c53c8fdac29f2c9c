/*
 * Connects the crystal exchange layout to its binding. The constructor maps the view tree into
 * seven slots, hands the views to the base class, then marks everything dirty. setClickListener
 * and invalidateAll record what changed as bits in mDirtyFlags under the object's lock and ask for
 * a rebind. The later executeBindings pass takes and clears those bits and, if either bit is set,
 * puts the current listener on tvSubmit.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityExchangeCrystalBindingImpl extends ActivityExchangeCrystalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without a binding expression are found by id, and each entry names the slot
        // mapBindings fills. Slot 1 (tvSubmit) and slot 0 (the root) are not listed, so they are
        // found by their layout tags instead.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.et_input, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_crystal, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.et_result, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_coins, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the listener changed and 0x2 means a full refresh. The field starts with every
     * bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityExchangeCrystalBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, so a pending 0x1 is dropped. That is harmless
            // because 0x2 alone still passes the 0x3 mask in executeBindings, so the listener is
            // applied anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ActivityExchangeCrystalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (TitleBar) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // flag 0x1L: clickListener changed, flag 0x2L: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSubmit.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
