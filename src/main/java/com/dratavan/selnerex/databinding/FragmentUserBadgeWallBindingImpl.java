/*
 * Binds the badge wall layout, whose root is a NestedScrollView. The constructor maps seventeen
 * slots, sixteen of them by view id, passes them to the base class in a fixed order and requests a
 * first pass. There are no variables or observed fields, so mDirtyFlags goes from -1 to 0x1 after
 * invalidateAll and to 0 after executeBindings. hasPendingBindings reports whether it is non-zero.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentUserBadgeWallBindingImpl extends FragmentUserBadgeWallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.core.widget.NestedScrollView rootLayout;

    /**
     * Starts at -1, so hasPendingBindings() reports pending work until the first pass has run.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slots 1 to 16 are all mapped by id, and slot 0 is the root; three of the ids come from
        // com.dratavan.allo.R and the rest from this app's R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 1);
        sViewsWithIds.put(R.id.ll_avatar, 2);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 3);
        sViewsWithIds.put(com.dratavan.allo.R.id.tv_nick, 4);
        sViewsWithIds.put(R.id.ll_wearing_badge, 5);
        sViewsWithIds.put(R.id.tv_wear_1, 6);
        sViewsWithIds.put(R.id.iv_badge_1, 7);
        sViewsWithIds.put(R.id.tv_badge_name_1, 8);
        sViewsWithIds.put(R.id.tv_wear_2, 9);
        sViewsWithIds.put(R.id.iv_badge_2, 10);
        sViewsWithIds.put(R.id.tv_badge_name_2, 11);
        sViewsWithIds.put(R.id.tv_wear_3, 12);
        sViewsWithIds.put(R.id.iv_badge_3, 13);
        sViewsWithIds.put(R.id.tv_badge_name_3, 14);
        sViewsWithIds.put(R.id.iv_line, 15);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycle_view, 16);
    }

    public FragmentUserBadgeWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUserBadgeWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace through the id table: ivOne gets slot 3 (iv_avatar), and ivTwo to ivFour get slots
        // 7, 10 and 13 (iv_badge_1 to 3). tvOne to tvThree get 8, 11 and 14 (tv_badge_name_1 to
        // 3), tvFour gets 4 (tv_nick), and tvFive to tvSeven get 6, 9 and 12 (tv_wear_1 to 3).
        // recyclerView gets 16 and divider gets slot 1 (v_top).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is cast to NestedScrollView, which throws if the root is another type, and then
        // its tag is reset.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing; executeBindings reads no variables.
        boolean variableSet = true;
            return variableSet;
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
            // 0x1 is flag 0 in the mapping below.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags under the lock, after which hasPendingBindings()
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so this always returns false.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
