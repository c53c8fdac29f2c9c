/*
 * Shows a list of Typed items in a RecyclerView through data binding. displayedItems is the list
 * the adapter reads for counts, view types and binding. While the adapter is attached,
 * ListChangeCallback turns each change to that list into the matching notify call on the main
 * thread. onCreateViewHolder inflates the item's type as a layout resource, and onBindViewHolder
 * binds the item to the variable id held in layoutId. addData and clear update both the
 * caller-supplied items list and displayedItems.
 */
package com.dratavan.xchat_android_library.adapter;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BindingAdapter extends RecyclerView.Adapter<TypedBindingViewHolder>{
    private List<Typed> cachedItems = new ArrayList<>();
    private ObservableList<Typed> observableItems = new ObservableArrayList<>();
    /**
     * Drives getItemCount, getItemViewType and getItem, and it is the only list the change
     * callback is registered on.
     */
    private ObservableList<Typed> displayedItems = new ObservableArrayList<>();
    private final ListChangeCallback listChangeCallback = new ListChangeCallback(this);
    private List<Typed> pendingItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private int layoutId;
    private List<Typed> items;
    private BindingAdapter.OnItemClickListener itemClickListener;
    private boolean clickable;

    public BindingAdapter(List<Typed> items, int layoutId, boolean clickable) {
        // A non-null list is kept by reference, so addData and clear also change the caller's
        // list.
        this.items = items == null ? new ObservableArrayList<>() : items;
        displayedItems.addAll(this.items);
        this.layoutId = layoutId;
        this.clickable = clickable;
    }

    public BindingAdapter(int layoutId, boolean clickable) {
        this(null, layoutId, clickable);
    }

    /**
     * Throws when called off the main thread. The callbacks call it before notifying, so changing
     * displayedItems from another thread while attached fails inside the list's own change
     * dispatch.
     */
    static void checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new IllegalStateException("You must only modify the ObservableList on the main thread.");
    }

    @Override
    public void onBindViewHolder(TypedBindingViewHolder holder, int position) {
        final Typed item = getItem(position);
        holder.bind(layoutId, item);
        if (clickable) {
            // The listener field is read at click time, so a listener set after binding still
            // applies, while the item itself is captured at bind time.
            holder.binding.getRoot().setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        }
    }

    public void addData(List<Typed> items) {
        this.items.addAll(items);

        // Inserts before the trailing observableItems entries: with 5 displayed and 2 observable,
        // index is 3. A negative difference is clamped to 0.
        int index = this.displayedItems.size() - this.observableItems.size();

        if (index < 0) {
            index = 0;
        }
        displayedItems.addAll(index, items);
    }

    public void clear() {
        items.clear();
        pendingItems.clear();
        observableItems.clear();
        cachedItems.clear();
        displayedItems.clear();
    }

    public List<Typed> getDisplayedItems() {
        return displayedItems;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayedItems.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers only on the first attach, so a second RecyclerView does not add a duplicate
        // callback. Changes made before attaching send no notifications.
        if (this.recyclerView == null && displayedItems != null)
            displayedItems.addOnListChangedCallback(listChangeCallback);
        this.recyclerView = recyclerView;
    }

    /**
     * 解除注册监听器
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null && displayedItems != null)
            displayedItems.removeOnListChangedCallback(listChangeCallback);
        this.recyclerView = null;
    }

    /**
     * Out-of-range positions reach the listener as a null item.
     */
    public void performItemClick(int position) {
        Typed item = getItem(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public TypedBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TypedBindingViewHolder.create(parent, viewType);
    }

    public Typed getItem(int position) {
        // Returns null instead of throwing for negative, empty or out-of-range positions.
        if (position < 0 || CollectionUtils2.isEmpty(displayedItems) || displayedItems.size() <= position) {
            return null;
        }
        return displayedItems.get(position);
    }

    public void setOnItemClickListener(BindingAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private static class ListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<Typed>> {
        /**
         * 弱引用，不阻止适配器被回收
         */
        final WeakReference<BindingAdapter> adapterRef;

        ListChangeCallback(BindingAdapter adapter) {
            adapterRef = new WeakReference(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {

            RecyclerView.Adapter adapter = adapterRef.get();
            // The adapter may already have been collected, and then the change is dropped
            // silently.
            if (adapter == null) {
                return;
            }
            //检查主线程操作
            BindingAdapter.checkMainThread();
            // onChanged carries no range, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            //检查主线程操作
            BindingAdapter.checkMainThread();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            //检查主线程操作
            BindingAdapter.checkMainThread();
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            //检查主线程操作
            BindingAdapter.checkMainThread();
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            //检查主线程操作
            BindingAdapter.checkMainThread();
            // Reports each moved item separately: fromPosition 2, toPosition 5 and itemCount 2
            // give moves from 2 to 5 and from 3 to 6.
            for (int i = 0; i < itemCount; i++) {
                adapter.notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Typed item);
    }

}
