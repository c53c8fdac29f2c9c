/*
 * Binds the room rank list layout. The constructor maps the inflated views into slots, hands them
 * to the base class and schedules a first binding pass. Changes are tracked as bits in mDirtyFlags
 * under this object's lock: setClickListener sets 0x2 and invalidateAll sets 0x4. executeBindings
 * snapshots and clears those bits, then applies the current listener to both tab labels and the
 * tab row. setVariable is the generic entry that routes variable ids 16 and 23 to their setters.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class FragmentRoomRankListBindingImpl extends FragmentRoomRankListBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    
    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    
    private final RelativeLayout mboundView0;

    static {
        // Slots 4 to 7 are located by view id; slots 1 to 3 are not listed here, and slot 0 is the
        // root.
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        sparseArray.put(R.id.ll_top_group, 4);
        viewsWithIds.put(R.id.ll_room_rank_top, 5);
        viewsWithIds.put(R.id.mi_room_rank, 6);
        viewsWithIds.put(R.id.view_pager, 7);
    }

    public FragmentRoomRankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, three views at 1 to 3, and the four id-mapped views at 4 to
        // 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private FragmentRoomRankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field trace: bindings[2] and bindings[3] become tvTabOne and tvTabTwo,
        // bindings[1] becomes llTabs, bindings[6] (mi_room_rank) becomes magicIndicator and
        // bindings[7] (view_pager) becomes viewPager. The zero passed first means no local fields
        // are observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[4], (MagicIndicator) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[1], (ViewPager) bindings[7]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Resets the tags on the root and on slots 1 to 3, the slots not located through
        // viewsWithIds, once mapping is done.
        this.mboundView0.setTag(null);
        this.tvTabOne.setTag(null);
        this.tvTabTwo.setTag(null);
        this.llTabs.setTag(null);
        // Links the root view back to this binding, then requests the first pass with a
        // full-refresh bit set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 goes to setPageIndex and id 16 goes to setClickListener. Any other id returns
        // false so the caller knows it was not accepted, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (23 == variableId) {
            setPageIndex((Integer) variable);
            return true;
        } else if (16 != variableId) {
            return false;
        } else {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; executeBindings masks with 6, so this bit alone is
            // enough to reapply the listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and true again after any setter
            // sets a bit.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts the value and records nothing; no bit in mDirtyFlags changes.
     */
    public void setPageIndex(Integer pageIndex) {
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Stored before the bit is set and the rebind requested, so the pass triggered below reads
        // the new value.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 16 is the same id setVariable routes here, so property observers and the variable
        // mapping agree.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count given to the base class is zero, so this always reports the change
        // as irrelevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener onClickListener = this.mClickListener;
        // Mask 6 covers bit 0x2 (listener set) and bit 0x4 (invalidateAll). Example: right after
        // construction the flags are 4, and 4 & 6 = 4, so all three views get the current
        // listener, which is null if none has been set yet.
        if ((dirtyFlags & 6) != 0) {
            this.tvTabOne.setOnClickListener(onClickListener);
            this.tvTabTwo.setOnClickListener(onClickListener);
            this.llTabs.setOnClickListener(onClickListener);
        }
    }
}
