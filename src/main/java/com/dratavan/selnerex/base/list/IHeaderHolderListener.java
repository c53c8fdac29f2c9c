package com.dratavan.selnerex.base.list;

/**
 * Fills a header row each time WrapperAdapter binds it.
 */
public interface IHeaderHolderListener {
    void onViewHolder(BaseViewHolder holder);
}
