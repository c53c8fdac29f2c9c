/*
 * Concrete transaction record row binding that maps seven view slots, passes six of them to the
 * base constructor and keeps slot 0 as its root LinearLayout. Construction clears that layout's
 * tag, registers the binding on the root and calls invalidateAll. hasPendingBindings,
 * invalidateAll and executeBindings share mDirtyFlags under the instance lock. setVariable accepts
 * only id 19, as a TeamTransactionRecordInfo.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ItemTeamWeeklyBillTranscationRecordBindingImpl extends ItemTeamWeeklyBillTranscationRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 6 pick the constructor argument each view goes to. tv_nick and tv_time
     * come from com.dratavan.allo.R; the rest come from the imported R.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.civ_img, 1);
        sViewsWithIds.put(com.dratavan.allo.R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_from, 3);
        sViewsWithIds.put(R.id.tv_data, 4);
        sViewsWithIds.put(com.dratavan.allo.R.id.tv_time, 5);
        sViewsWithIds.put(R.id.diver, 6);
    }
    private final android.widget.LinearLayout mRootView;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ItemTeamWeeklyBillTranscationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTeamWeeklyBillTranscationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters. For example, slot 4 (tv_data)
        // becomes countView, slot 2 (tv_nick) becomes prefixView and slot 6 (diver) becomes topBg.
        super(bindingComponent, root, 0
            , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // Registers this binding on the root view; invalidateAll then requests the first rebind.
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
                // Assigns 0x2 instead of OR-ing it in, dropping earlier bits; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are handled, so every change report returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Accepts the record info without storing it or marking the binding dirty.
     */
    public void setInfo(com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo Info) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Every other id returns false, telling the caller the variable was not taken.
        if (19 == variableId) {
            setInfo((com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step here; no view is written.
            mDirtyFlags = 0;
        }
    }
}
