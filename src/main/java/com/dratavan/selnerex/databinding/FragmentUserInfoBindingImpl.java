/*
 * Binds the user info layout, which includes a family layout alongside eleven id-mapped views. The
 * constructor maps fourteen slots, hands the views and the included binding to the base class with
 * one observed local field, and requests a first pass. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's own flags and then on headerBinding, so the header is
 * refreshed within this binding's pass. A change reported through local field 0 with field id 0
 * sets bit 0x1.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 matches the slot count given to mapBindings. The include sits inside slot 1, the
        // container LinearLayout, and its binding, built from layout_user_family, is placed in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"layout_user_family"}, new int[] {2}, new int[] {R.layout.layout_user_family});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 13 are mapped by id, after the root (0), the container (1) and the include
        // (2).
        sViewsWithIds.put(R.id.tv_empty_photo, 3);
        sViewsWithIds.put(R.id.photo_recyclerView, 4);
        sViewsWithIds.put(R.id.ll_userinfo_badge, 5);
        sViewsWithIds.put(R.id.badge_recyclerView, 6);
        sViewsWithIds.put(R.id.ll_user_info, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_game, 9);
        sViewsWithIds.put(R.id.rv_game, 10);
        sViewsWithIds.put(R.id.ll_tag, 11);
        sViewsWithIds.put(R.id.tv_edit, 12);
        sViewsWithIds.put(R.id.rv_tag, 13);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 makes localFieldId 0 valid in onFieldChange. Trace: mainList is slot
        // 6 (badge_recyclerView), headerBinding is slot 2, leftPanel is slot 11 (ll_tag) and
        // rightPanel is slot 5 (ll_userinfo_badge). firstList is slot 4 (photo_recyclerView) and
        // secondList is slot 13 (rv_tag). titleText is slot 8 (tv_desc), subtitleText is slot 12
        // (tv_edit) and countText is slot 3 (tv_empty_photo).
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dratavan.selnerex.databinding.LayoutUserFamilyBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, just above the header's 0x1; the header is
                // invalidated too, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; otherwise any pending work in the header counts as pending
        // here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onUserFamilyChanged((com.dratavan.selnerex.databinding.LayoutUserFamilyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUserFamilyChanged(com.dratavan.selnerex.databinding.LayoutUserFamilyBinding UserFamily, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the header pass means a change arriving during it sets a new bit
            // rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerBinding);
    }
    /**
     * Declared last but initialized before the constructor body, so invalidateAll there replaces
     * this -1 with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
