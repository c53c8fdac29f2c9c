/*
 * Contract for a paged list screen: it supplies the layout manager, the adapter and an Rx Single
 * that loads one page of items, plus empty-state text and an image that implementers may override.
 */
package com.dratavan.selnerex.base.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

public interface IRecyclerListener<T, K extends BaseViewHolder> {

    RecyclerView.LayoutManager createLayoutManager();

    CommonAdapter<T, K> createAdapter(Context context);

    /**
     * Called with the page to load and the number of rows per page; the Single emits that page's
     * items.
     */
    Single<List<T>> getSingle(int page, int rows);

    default String getEmptyTips() {
        return BasicConfig.INSTANCE.getString(R.string.no_data);
    }

    default int getEmptyResId() {
        return R.mipmap.ic_common_no_data;
    }
}
