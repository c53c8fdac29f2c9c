/*
 * Finds the half-hour rank layout's views by id and passes them to the base class constructor. It
 * registers no observables and has no expression bindings, so the dirty flag only marks a pending
 * pass that executeBindings clears.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentRoomRankHalfHourBindingImpl extends FragmentRoomRankHalfHourBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to an index in the bindings array, 1 through 15; index 0 is the root.
     * refresh_layout comes from the com.dratavan.allo R class rather than this module's R.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_dialog_top, 1);
        sViewsWithIds.put(R.id.tv_room_rank_half_hour_tab, 2);
        sViewsWithIds.put(R.id.tv_room_rank_in_room_tab, 3);
        sViewsWithIds.put(com.dratavan.allo.R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_room_rank_list, 5);
        sViewsWithIds.put(R.id.layout_room_rank_mine_info, 6);
        sViewsWithIds.put(R.id.tv_room_rank_mine_ranking, 7);
        sViewsWithIds.put(R.id.iv_number, 8);
        sViewsWithIds.put(R.id.iv_room_rank_mine_avatar, 9);
        sViewsWithIds.put(R.id.tv_room_rank_mine_title, 10);
        sViewsWithIds.put(R.id.tv_room_id, 11);
        sViewsWithIds.put(R.id.ll_number_one, 12);
        sViewsWithIds.put(R.id.ll_to_last, 13);
        sViewsWithIds.put(R.id.tv_to_last, 14);
        sViewsWithIds.put(R.id.tv_label_to, 15);
    }
    /**
     * Root LinearLayout from bindings[0]; it is kept so its tag can be cleared.
     */
    private final android.widget.LinearLayout mRootView;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentRoomRankHalfHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus the 15 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRoomRankHalfHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from sViewsWithIds. For example, R.id.iv_number maps to 8, so bindings[8]
        // is cast to ImageView and becomes iconView; R.id.recycler_room_rank_list maps to 5 and
        // becomes recyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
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
                // A single bit; since nothing else sets flags, hasPendingBindings stays true only
                // until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were registered, so every change report returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is cast to View.OnClickListener and passed to setClickListener; any other id
        // returns false.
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
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the flags so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
