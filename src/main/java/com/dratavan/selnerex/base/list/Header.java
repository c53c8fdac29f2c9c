package com.dratavan.selnerex.base.list;

/**
 * A list header: the layout WrapperAdapter inflates above the rows, and who fills it.
 */
public class Header {

    public int layoutId;
    public IHeaderHolderListener listener;

    public Header(int layoutId, IHeaderHolderListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }
}
