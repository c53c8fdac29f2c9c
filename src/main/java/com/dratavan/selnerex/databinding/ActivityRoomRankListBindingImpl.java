/*
 * Keeps the rank-list tabs and back button in step with two variables. setHandler and
 * setCurrentPage, or setVariable with ids 7 and 3, store a value, OR a bit into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears the flags under the lock and
 * touches only the views whose inputs changed. invalidateAll sets a third bit that both checks
 * accept, so the first pass binds everything.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_room_rank_list; the views are found by id, the root by its layout tag.
 */
public class ActivityRoomRankListBindingImpl extends ActivityRoomRankListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to the base class's public views and slots 4 to 6 to the private
        // back-button and tab fields; slot 0 is the root.
        sViewsWithIds.put(com.dratavan.selnerex.R.id.room_title_view, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.anim_view, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_pager, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_back, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_charm_tab, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_contribute_tab, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityRoomRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRoomRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is neither 0x1 nor 0x2 but falls inside both
                // masks, 0x5 and 0x6, used in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 7 or 3 returns false and changes nothing.
        if (7 == variableId) {
            setHandler((com.dratavan.selnerex.avroom.activity.RoomRankListActivity) variable);
        }
        else if (3 == variableId) {
            // The cast unboxes the Object, so a null variable throws here instead of storing 0.
            setCurrentPage((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.dratavan.selnerex.avroom.activity.RoomRankListActivity handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x5, so the next pass reassigns the click listeners and
            // leaves tab selection alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(@Nullable int currentPage) {
        this.mCurrentPage = currentPage;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6. For example, setCurrentPage(1) leaves the flags at
            // 0x2: 0x2&0x5 is 0, so the listeners stay, and 0x2&0x6 is 2, so the contribution tab
            // becomes selected and the charm tab is cleared.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.selnerex.avroom.activity.RoomRankListActivity handler = this.mHandler;
        int currentPage = this.mCurrentPage;
        // The back button and both tabs hand their taps to the screen's onClick.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView4.setOnClickListener(handler);
            this.mboundView5.setOnClickListener(handler);
            this.mboundView6.setOnClickListener(handler);
        }
        // The tab of the page shown is the selected one: 0 charm, 1 contribution.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView5.setSelected(currentPage == 0);
            this.mboundView6.setSelected(currentPage == 1);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
