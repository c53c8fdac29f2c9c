package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserInfoGiftBinding extends ViewDataBinding {

    protected FragmentUserInfoGiftBinding(Object bindingComponent, View view, int localFieldCount, ListWithFooterBinding includedTop, RecyclerBinding includedHeader, ListWithFooterBinding includedBottom, View dividerTop, View dividerBottom) {
        super(bindingComponent, view, localFieldCount);
        this.includedTop = includedTop;
        // Each included binding is registered as contained so its rebinds are tied to this parent.
        // The two dividers are plain views and are not registered.
        setContainedBinding(this.includedTop);
        this.includedHeader = includedHeader;
        setContainedBinding(this.includedHeader);
        this.includedBottom = includedBottom;
        setContainedBinding(this.includedBottom);

        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public final ListWithFooterBinding includedTop;
    public final RecyclerBinding includedHeader;
    public final ListWithFooterBinding includedBottom;
    public final View dividerTop;
    public final View dividerBottom;
}
