/*
 * Binds a GameListModel to the layout's RecyclerView through RvAdapter.bindRvData. A six-bit dirty
 * word drives the work: bits 0–3 mark changes in the model's four observable fields, bit 4 marks a
 * new view model and bit 5 a full invalidation. executeBindings takes and clears the word under
 * the lock and rereads the model's fields. It then re-registers the four observables in their
 * local slots, so later changes reach onFieldChange, and hands every value to the adapter in one
 * call.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_recyclerview_bind; the views are found by id, the root by its layout tag.
 */
public class ActivityRecyclerviewBindBindingImpl extends ActivityRecyclerviewBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.selnerex.R.id.recycler_view, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecyclerviewBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityRecyclerviewBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding registers, matching slots 0–3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, inside the 0x3f mask, so a full invalidation alone is enough to
                // rebind the list.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the view model variable id; any other id returns false.
        if (14 == variableId) {
            setViewModel((com.dratavan.selnerex.home.model.GameListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dratavan.selnerex.home.model.GameListModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 marks a new view model; the next pass rereads every field and moves the
            // registrations to the new model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0..3: viewModel.throwable, isLode, data, loadData (see updateRegistration)
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized(this) {
                // Each field slot sets its own bit: slot 2, the data list, sets 1 << 2 = 0x4. Only
                // fieldId 0 is taken here, and other field ids return false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.selnerex.home.model.GameListModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        androidx.databinding.ObservableBoolean viewModelIsLode = null;
        androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.room.game.GameInfo> viewModelData = null;
        androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.room.game.GameInfo> viewModelLoadData = null;
        int viewModelPageSize = 0;
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener viewModelLoadMoreListener = null;

        // the recycler view's rv_data, rv_page_data, com_complete, com_error, com_limit and com_more
        if ((dirtyFlags & 0x3fL) != 0) {
            // With a null model, every value keeps its default: null lists and throwable holder,
            // no loading flag, page size 0 and no listener.
            if (viewModel != null) {
                viewModelThrowable = viewModel.throwable;
                viewModelIsLode = viewModel.isLode;
                viewModelData = viewModel.data;
                viewModelLoadData = viewModel.loadData;
                viewModelPageSize = viewModel.pageSize;
                viewModelLoadMoreListener = viewModel.loadMoreListener;
            }
            // Registering null in a slot drops any earlier observer there, so a replaced or
            // cleared model stops raising changes.
            updateRegistration(0, viewModelThrowable);
            updateRegistration(1, viewModelIsLode);
            updateRegistration(2, viewModelData);
            updateRegistration(3, viewModelLoadData);
            // A null isLode holder becomes false and a null throwable holder becomes null, so the
            // adapter always receives a plain boolean.
            com.dratavan.selnerex.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData,
                    viewModelIsLode != null && viewModelIsLode.get(), viewModelThrowable != null ? viewModelThrowable.get() : null,
                    viewModelPageSize, viewModelLoadMoreListener);
        }
    }

    /**
     * All bits start set, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then narrows the word to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
