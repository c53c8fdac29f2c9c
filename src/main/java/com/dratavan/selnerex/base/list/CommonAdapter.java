/*
 * A base RecyclerView adapter that holds a list of items, inflates one layout for every row, and
 * binds each row through the subclass's convert method. Row and child-view click listeners are
 * attached on each bind and look up the item at the holder's current position when clicked.
 * getData returns the backing list itself, which BaseRecyclerView clears and fills directly before
 * notifying through its wrapper.
 */
package com.dratavan.selnerex.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Holds the caller's list as given, or a new empty list for null, so outside changes to that
     * list change what the adapter shows.
     */
    private List<T> mData;
    private int mLayoutId;

    private OnItemClickListener<T, K> mOnItemClickListener;
    private OnItemChildClickListener<T, K> mOnItemChildClickListener;
    private List<Integer> mClickViewIds = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        this(layoutId, null);
    }

    public CommonAdapter(int layoutId, List<T> data) {
        mLayoutId = layoutId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mLayoutId, parent, false));
    }

    /**
     * Creates a plain BaseViewHolder and casts it to K. A subclass whose K is its own holder type
     * overrides this so that holders really have that type.
     */
    public K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * position is relative to the data, because WrapperAdapter subtracts the header count before
     * delegating.
     */
    @Override
    public void onBindViewHolder(K holder, int position) {
        T item = getItem(position);
        convert(holder, item);
        bindClick(holder, position);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Listeners are set again on every bind and report the holder's adapter position at click time.
     */
    private void bindClick(final K holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row moved by inserts or removals
                    // still reports its current item. NO_POSITION, for example during a pending
                    // removal, ignores the click.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(holder, getItem(pos), pos);
                }
            });
        }

        if (mOnItemChildClickListener != null) {
            // Ids added after a row was bound take effect only when that row is bound again.
            for (Integer id : mClickViewIds) {
                holder.getView(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemChildClickListener.onItemChildClick(holder, v.getId(), getItem(pos), pos);
                    }
                });
            }
        }
    }

    /**
     * Duplicate ids are kept in the list, and binding just sets the same listener on that view
     * again.
     */
    public CommonAdapter<T, K> addChildClickIds(int... ids) {
        for (int id : ids) {
            mClickViewIds.add(id);
        }
        return this;
    }

    public CommonAdapter<T, K> setOnItemChildClickListener(OnItemChildClickListener<T, K> listener) {
        mOnItemChildClickListener = listener;
        return this;
    }

    public CommonAdapter<T, K> setOnItemClickListener(OnItemClickListener<T, K> listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
