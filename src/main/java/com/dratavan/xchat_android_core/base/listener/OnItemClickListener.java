/*
 * Callback for a clicked item, giving the view, its position and its data.
 */
package com.dratavan.xchat_android_core.base.listener;

import android.view.View;

public interface OnItemClickListener<T> {
	void onItemClick(View v, int position, T data);
}
