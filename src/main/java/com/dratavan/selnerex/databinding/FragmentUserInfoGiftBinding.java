/*
 * Holds three included layout bindings, two LayoutUserMagicWallBinding sections and a
 * UserInfoGiftListLayoutBinding, plus two divider views. Each included binding is registered with
 * setContainedBinding right after it is assigned.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserInfoGiftBinding extends ViewDataBinding {

    /**
     * Parameter order is includedTop, includedHeader, includedBottom; the two magic wall arguments
     * share one type, so swapping them at a call site still compiles.
     */
    protected FragmentUserInfoGiftBinding(Object bindingComponent, View view, int localFieldCount, LayoutUserMagicWallBinding includedTop, UserInfoGiftListLayoutBinding includedHeader, LayoutUserMagicWallBinding includedBottom, View dividerTop, View dividerBottom) {
        super(bindingComponent, view, localFieldCount);
        this.includedTop = includedTop;
        setContainedBinding(this.includedTop);
        this.includedHeader = includedHeader;
        setContainedBinding(this.includedHeader);
        this.includedBottom = includedBottom;
        setContainedBinding(this.includedBottom);

        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public final LayoutUserMagicWallBinding includedTop;
    public final UserInfoGiftListLayoutBinding includedHeader;
    public final LayoutUserMagicWallBinding includedBottom;
    public final View dividerTop;
    public final View dividerBottom;
}
