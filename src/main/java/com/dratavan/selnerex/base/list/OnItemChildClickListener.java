/*
 * Callback for a click on a row's child view, with its id, item and position.
 */
package com.dratavan.selnerex.base.list;

public interface OnItemChildClickListener<T, K extends BaseViewHolder> {
    void onItemChildClick(K holder, int viewId, T item, int position);
}
