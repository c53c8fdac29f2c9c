/*
 * Builds the search screen binding from an inflated LinearLayout root. Six ids are mapped to slots
 * 1–6 of a seven-slot array. The private constructor passes those views on in the base
 * constructor's order, keeps slot 0 as the root and requests a first rebind. No expression updates
 * a view: invalidateAll sets the dirty word to 1, executeBindings clears it and hasPendingBindings
 * reads it, all under the instance lock.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;

public class ActivityPublicChatHallSearchFriendsBindingImpl extends ActivityPublicChatHallSearchFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The back icon and list ids come from com.dratavan.allo.R; the other four come from
        // com.dratavan.selnerex.R.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.search_icon, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.search_edit, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_clear_text, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_search, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityPublicChatHallSearchFriendsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            // Both the check and the return sit inside the lock, so the read sees the last value
            // written by invalidateAll or executeBindings.
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ActivityPublicChatHallSearchFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base signature: the clear-text icon in slot 4 is passed
        // second, and the search icon in slot 2 is passed fifth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[6]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so it reports pending work until its first executeBindings.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change is never handled.
        return false;
    }
}
