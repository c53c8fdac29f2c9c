/*
 * Maps the song picker layout into six slots, passes three of them to the base class, and keeps
 * the root, the search container and the song button as private views. setViewModel and setClick
 * set bits 0x1 and 0x2 in mDirtyFlags and request a rebind, and invalidateAll sets 0x4.
 * executeBindings takes the bits and, if the click or full-refresh bit is set, makes the activity
 * the click listener of the search and song views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_ktv_select_song; the views are found by id, the root by its layout tag.
 */
public class ActivityKtvSelectSongBindingImpl extends ActivityKtvSelectSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All five views are found by id; slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_pointed_num, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.recycler_view, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.container_search, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.stv_ktv_song, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public ActivityKtvSelectSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKtvSelectSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The LinearLayout cast must match the layout's top element, or the constructor throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView5 = (android.view.View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 or 0x2 is replaced. That is
                // harmless because 0x4 is inside the 0x6 mask that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executePendingBindings skips executeBindings when this returns false, so any nonzero
            // bit is enough to run a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14 and 4 match the notifyPropertyChanged calls in setViewModel and setClick; any
        // other id returns false.
        if (14 == variableId) {
            setViewModel((com.dratavan.selnerex.avroom.ktv.KtvSongLoader) variable);
        }
        else if (4 == variableId) {
            setClick((com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dratavan.selnerex.avroom.ktv.KtvSongLoader viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.selnerex.avroom.ktv.KtvSongLoader viewModel = this.mViewModel;
        com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity click = this.mClick;
        // Only bits 0x2 and 0x4 count here. After setViewModel alone the flags are 0x1, 0x1 & 0x6
        // is 0, and no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {
            // android:onClick="@{click::onClick}" on the search bar and the requested-songs button
            this.mboundView4.setOnClickListener(click);
            this.mboundView5.setOnClickListener(click);
        }
    }

    /**
     * The field starts with every bit set. The initializer runs before the constructor body, so
     * the constructor's invalidateAll leaves it at 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
