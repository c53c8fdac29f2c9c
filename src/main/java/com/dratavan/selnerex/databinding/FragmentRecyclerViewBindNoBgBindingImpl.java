/*
 * Concrete binding that pushes a PrizeRecordViewModel's list state into the views. Calling
 * setTreasureBoxItem, or a change in one of five watched observables, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then snapshots the bits and re-reads only the affected model
 * fields. It re-registers listeners on them and calls RvAdapter.bindRvData for list inputs or
 * setRefreshing for loading. The bits are 0x1 loading, 0x2 throwable, 0x4 isLode, 0x8 data, 0x10
 * loadData, 0x20 new model and 0x40 full invalidation.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.avroom.treasurebox.PrizeRecordViewModel;
import com.dratavan.selnerex.base.BaseMsListViewModel;
import com.dratavan.selnerex.bindadapter.RvAdapter;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public class FragmentRecyclerViewBindNoBgBindingImpl extends FragmentRecyclerViewBindNoBgBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the constructor casts slot 0 to the root StatusLayout, slot 1 to the
     * SwipeRefreshLayout and slot 2 to the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at construction, so the first pass treats every input as changed.
     */
    private long dirtyFlags = -1L;
    private final StatusLayout statusLayout;

    public FragmentRecyclerViewBindNoBgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerViewBindNoBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching registrations 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.statusLayout = (StatusLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTreasureBoxItem(PrizeRecordViewModel treasureBoxItem) {
        this.treasureBoxItem = treasureBoxItem;
        synchronized (this) {
            // Bit 0x20 lies in both the 0x61 and the 0x7e masks, so a new model refreshes both the
            // list and the refresh indicator.
            this.dirtyFlags |= 0x20L;
        }
        // Notifies listeners with property id 14, the same id that setVariable dispatches on.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change arriving during this pass
            // sets fresh bits and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Throwable throwableGet = null;
        int pageSize = 0;
        boolean isSelnerex = false;
        ObservableArrayList dataData = null;
        boolean refreshing = false;
        ObservableArrayList loadData = null;
        BaseMsListViewModel treasureBoxItem = this.treasureBoxItem;
        ObservableField throwableGetThrowable = null;
        // 0x7f covers every bit this class sets, so model reads are skipped only when no relevant
        // flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1. For example, when loading flips, onLoadingChanged sets
            // 0x1, so only this block and setRefreshing run, and the list binding is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                ObservableBoolean loadingFiled = null;
                if (treasureBoxItem != null) {
                    // read baseMsListViewModel.loading
                    loadingFiled = treasureBoxItem.loading;
                }
                // Registering on every pass keeps slot 0 on the current model's loading field
                // after setTreasureBoxItem swaps models.
                updateRegistration(0, loadingFiled);


                if (loadingFiled != null) {
                    // read BaseMsListViewModel.loading.get()
                    refreshing = loadingFiled.get();
                }
            }
            // 0x7e is 0x40 | 0x20 plus the list bits 0x2 to 0x10. A change in any one of
            // throwable, isLode, data or loadData therefore re-reads all five list inputs
            // together.
            if ((dirtyFlags & 0x7eL) != 0) {

                ObservableBoolean isLodeFiled = null;

                ObservableArrayList dataFiled = null;
                ObservableArrayList loadDataFiled = null;
                if (treasureBoxItem != null) {
                    // read baseMsListViewModel.throwable
                    throwableGetThrowable = treasureBoxItem.throwable;
                    // read baseMsListViewModel.isLode
                    isLodeFiled = treasureBoxItem.isLode;
                    // read baseMsListViewModel.data
                    dataFiled = treasureBoxItem.data;
                    // read baseMsListViewModel.pageSize
                    pageSize = treasureBoxItem.pageSize;
                    // read baseMsListViewModel.loadData
                    loadDataFiled = treasureBoxItem.loadData;
                }
                // Slots 1 to 4 match the onFieldChange cases, which set bits 0x2, 0x4, 0x8 and
                // 0x10.
                updateRegistration(1, throwableGetThrowable);
                updateRegistration(2, isLodeFiled);
                updateRegistration(3, dataFiled);
                updateRegistration(4, loadDataFiled);

                if (throwableGetThrowable != null) {
                    // read BaseMsListViewModel.throwable.get()
                    throwableGet = (Throwable) throwableGetThrowable.get();
                }
                if (isLodeFiled != null) {
                    // read BaseMsListViewModel.isLode.get()
                    isSelnerex = isLodeFiled.get();
                }


                loadData = loadDataFiled;
                dataData = dataFiled;
            }
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // Passes data, loadData, the isLode value, any stored throwable and pageSize. The last
            // argument is always null here.
            RvAdapter.bindRvData(this.recyclerView, dataData, loadData, isSelnerex, throwableGet, pageSize, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // With a null model or a null loading field, refreshing stays false, so the indicator
            // is turned off.
            this.refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted. The value must be a PrizeRecordViewModel or null, otherwise the
        // cast throws.
        if (14 == variableId) {
            setTreasureBoxItem((PrizeRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. An unknown slot returns
        // false, so no bit is set.
        switch (localFieldId) {
            case 0: {
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onThrowableChanged((ObservableField<Throwable>) object, fieldId);
            }
            case 2: {
                return onIsLodeChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onDataChanged((ObservableArrayList<PrizeInfo>) object, fieldId);
            }
            case 4: {
                return onPrizeListChanged((ObservableArrayList<PrizeInfo>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean prizeRecordViewModelLoading, int fieldId) {
        // Only fieldId 0 sets the loading bit and returns true. Any other field id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onThrowableChanged(ObservableField<Throwable> prizeRecordViewModelThrowable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onIsLodeChanged(ObservableBoolean prizeRecordViewModelIsLode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDataChanged(ObservableArrayList<PrizeInfo> prizeRecordViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Serves slot 4, which executeBindings registers on the model's loadData list, and sets bit
     * 0x10.
     */
    private boolean onPrizeListChanged(ObservableArrayList<PrizeInfo> treasureBoxViewModelPrizeList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
