/*
 * Callback for a click on a whole row, with its holder, item and position.
 */
package com.dratavan.selnerex.base.list;

public interface OnItemClickListener<T, K extends BaseViewHolder> {
    void onItemClick(K holder, T item, int position);
}
