/*
 * Wires one click listener into the back icon, search icon and empty view of a search screen,
 * while its edit box, refresh layout and list are only exposed as fields. The public constructor
 * maps the inflated tree into an 8-slot array, and the private one hands the slots to the base
 * binding in parameter order and then calls invalidateAll to schedule the first pass. Bits in
 * mDirtyFlags are set by setClickListener or invalidateAll, and executeBindings reads and clears
 * them under this object's lock to decide whether the listener is applied again.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.selnerex.R;

public class ActivityTeamWeeklyBillSearchBindingImpl extends ActivityTeamWeeklyBillSearchBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to slots 4–7. Slots 1–3 are found by tag instead, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.swipe_refresh, 6);
        sViewsWithIds.put(R.id.rv_family_currency, 7);
    }

    private final LinearLayout mRootView;
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityTeamWeeklyBillSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 covers root slot 0 through slot 7, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTeamWeeklyBillSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.backIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full pass. executeBindings tests mask 0x3, so the current
            // listener is reapplied even if setClickListener was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the base
        // constructor, so there is nothing to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 16 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so that a listener set while bindings run leaves
            // a new dirty bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.backIcon.setOnClickListener(clickListener);
            this.searchIcon.setOnClickListener(clickListener);
            this.emptyView.setOnClickListener(clickListener);
        }
    }
}
