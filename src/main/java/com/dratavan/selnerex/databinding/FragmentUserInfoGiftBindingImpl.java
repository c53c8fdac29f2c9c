/*
 * Binds a gift section built from three included layouts inside one LinearLayout, plus two
 * id-mapped dividers. The constructor maps seven slots, passes the includes and dividers to the
 * base class with three observed local fields, and requests a first pass. Each local field has its
 * own dirty bit (0x1, 0x2, 0x4), and invalidateAll uses 0x8. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flags first and then includedBottom, includedTop and
 * includedHeader in that order.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentUserInfoGiftBindingImpl extends FragmentUserInfoGiftBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 matches the slot count: root 0, container 1, includes 2 to 4 and dividers 5 and 6.
        // Slots 2 and 3 both use layout_user_magic_wall and slot 4 uses
        // user_info_gift_list_layout, all nested in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_user_magic_wall", "layout_user_magic_wall", "user_info_gift_list_layout"},
            new int[]{2, 3, 4},
            new int[]{R.layout.layout_user_magic_wall, R.layout.layout_user_magic_wall,
                    R.layout.user_info_gift_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_gift, 5);
        sViewsWithIds.put(R.id.v_divider_radish, 6);
    }
    private final NestedScrollView mboundView0;
    private final LinearLayout mboundView1;

    public FragmentUserInfoGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: includedTop gets slot 3 (the second magic wall include), includedHeader gets slot
        // 4 (the gift list) and includedBottom gets slot 2 (the first magic wall). dividerTop gets
        // slot 5 (v_divider_gift) and dividerBottom gets slot 6 (v_divider_radish).
        super(bindingComponent, root, 3
            , (com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding) bindings[3]
            , (com.dratavan.selnerex.databinding.UserInfoGiftListLayoutBinding) bindings[4]
            , (com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit above the three per-field bits, so a full refresh never shares a
                // bit with a field change.
                mDirtyFlags = 0x8L;
        }
        includedBottom.invalidateAll();
        includedTop.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first include that has pending work.
        if (includedBottom.hasPendingBindings()) {
            return true;
        }
        if (includedTop.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 match the count of 3 passed to the base class; each routes to a
        // handler with its own bit, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMagicWallLayout((com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding) object, fieldId);
            case 1 :
                return onChangeSecondMagicWallLayout((com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding) object, fieldId);
            case 2 :
                return onChangeGiftListLayout((com.dratavan.selnerex.databinding.UserInfoGiftListLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMagicWallLayout(com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding MagicWallLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets 0x1 and returns true; other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondMagicWallLayout(com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding SecondMagicWallLayout, int fieldId) {
        switch (fieldId) {
            // Same rule, with bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGiftListLayout(com.dratavan.selnerex.databinding.UserInfoGiftListLayoutBinding GiftListLayout, int fieldId) {
        switch (fieldId) {
            // Same rule, with bit 0x4.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all four bits before the includes rebind, so changes made during their passes
            // set fresh bits.
            mDirtyFlags = 0;
        }
        // The includes rebind in the same order that invalidateAll and hasPendingBindings use.
        ViewDataBinding.executeBindingsOn(includedBottom);
        ViewDataBinding.executeBindingsOn(includedTop);
        ViewDataBinding.executeBindingsOn(includedHeader);
    }
    /**
     * Initialized before the constructor body despite its position, so invalidateAll there
     * replaces this -1 with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
