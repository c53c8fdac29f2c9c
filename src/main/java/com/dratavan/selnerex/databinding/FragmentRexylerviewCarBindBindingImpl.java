/*
 * Binds a StoreCarListViewModel, read through its BaseListViewModel fields, to a
 * SwipeRefreshLayout and a RecyclerView inside a StatusLayout. Pending work is kept as bits in
 * mDirtyFlags: bits 0x1 to 0x10 follow the five observables (loading, throwable, isLode, data,
 * loadData), 0x20 follows the bound variable and 0x40 a full invalidation. setAdapter,
 * invalidateAll and the observable callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the bits, re-reads the view model and re-registers its observables. It
 * then pushes the list state to RvAdapter.bindRvData and the loading flag to setRefreshing.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.decoration.viewmodel.StoreCarListViewModel;

public class FragmentRexylerviewCarBindBindingImpl extends FragmentRexylerviewCarBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view taken from bindings[0]; it is held only so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final StatusLayout mStatusLayout;

    // field id 0 means the whole observable changed
    private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        // Slot 0 holds adapter.loading. Bit 0x1 is in mask 0x61 but not in 0x7e, so a loading
        // change re-runs only setRefreshing. Returning true lets the base class schedule the
        // rebind; any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is where executeBindings registers adapter.loadData. Bit 0x10 is only in mask 0x7e,
     * so adding or removing an item re-runs bindRvData and leaves the refresh indicator alone.
     */
    private boolean onChangeCarList(ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> ObservableArrayList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is in both masks, so every registration is redone against the new object on the
     * next pass. 14 is the same id setVariable accepts, and notifyPropertyChanged reports it to
     * observers of this binding.
     */
    @Override
    public void setAdapter(@Nullable StoreCarListViewModel adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bits of the bindings that still have to be executed
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a three-slot array: StatusLayout at 0,
     * SwipeRefreshLayout at 1 and RecyclerView at 2. The private constructor unpacks that array.
     */
    public FragmentRexylerviewCarBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRexylerviewCarBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching registration ids 0 to 4 in
        // executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.mStatusLayout = (StatusLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mStatusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Checks if any view has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds all UI elements
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which both masks 0x61 and 0x7e contain, so this single bit forces
            // every view update on the next pass.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Sets variable to dataBinding by id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is handled; any other id returns false. A value that is not a
        // StoreCarListViewModel makes the cast throw ClassCastException.
        if (14 == variableId) {
            setAdapter((StoreCarListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called by dataBinding when variables have changed on UI
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock. A change that arrives while the views
            // are updating then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseListViewModel adapter = this.adapter;
        boolean adapterLoadingGet = false;
        ObservableArrayList adapterData = null;
        ObservableArrayList adapterLoadData = null;
        Throwable adapterThrowableGet = null;
        int adapterPageSize = 0;
        boolean adapterIsLodeGet = false;

        // 0x7f covers all seven bits, so with zero flags nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 means invalidation (0x40), a new variable (0x20) or a loading change (0x1).
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean adapterLoading = null;
                if (adapter != null) {
                    adapterLoading = adapter.loading;
                }
                // Registering the current observable, or null when there is no view model, moves
                // slot 0's listener onto it, so later toggles reach onChangeLoading.
                updateRegistration(0, adapterLoading);
                if (adapterLoading != null) {
                    adapterLoadingGet = adapterLoading.get();
                }
            }
            // 0x7e is every bit except loading. For example, a data change sets 0x8: 0x8 & 0x7e is
            // non-zero, so all list inputs are re-read, while 0x8 & 0x61 is zero, so the indicator
            // is not touched.
            if ((dirtyFlags & 0x7eL) != 0) {
                ObservableField adapterThrowable = null;
                ObservableBoolean adapterIsLode = null;
                // With a null view model every reference stays null and pageSize stays 0, so the
                // registrations below drop their listeners and the views get empty defaults.
                if (adapter != null) {
                    adapterThrowable = adapter.throwable;
                    adapterIsLode = adapter.isLode;
                    adapterData = adapter.data;
                    adapterPageSize = adapter.pageSize;
                    adapterLoadData = adapter.loadData;
                }
                updateRegistration(1, adapterThrowable);
                updateRegistration(2, adapterIsLode);
                updateRegistration(3, adapterData);
                updateRegistration(4, adapterLoadData);
                if (adapterThrowable != null) {
                    adapterThrowableGet = (Throwable) adapterThrowable.get();
                }
                if (adapterIsLode != null) {
                    adapterIsLodeGet = adapterIsLode.get();
                }
            }
        }

        if ((dirtyFlags & 0x7eL) != 0) {

            com.dratavan.selnerex.bindadapter.RvAdapter.bindRvData(this.recyclerView, adapterData, adapterLoadData, adapterIsLodeGet, adapterThrowableGet, adapterPageSize, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                this.swipeRefresh.setRefreshing(adapterLoadingGet);
        }
    }

    /**
     * Update mDirtyFlags by child state
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case casts to the
        // type registered in that slot. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeThrowable((ObservableField<Throwable>) object, fieldId);
            case 2 :
                return onChangeIsLoad((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo>) object, fieldId);
            case 4 :
                return onChangeCarList((ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 1 holds adapter.throwable; bit 0x2 re-runs bindRvData only.
     */
    private boolean onChangeThrowable(ObservableField<Throwable> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds adapter.isLode; bit 0x4 re-runs bindRvData only.
     */
    private boolean onChangeIsLoad(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds adapter.data; bit 0x8 re-runs bindRvData only.
     */
    private boolean onChangeData(ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> ObservableArrayList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
