/*
 * Binds a MyCarListViewModel to a car decoration list. One thing is set through setListItemInfo
 * (variable id 14). After that, five observables on the model are each registered in a slot from 0
 * to 4. When one changes, onFieldChange ORs that slot's dirty bit. executeBindings swaps the flags
 * out under the lock and reads only the groups whose bits are set. It then passes data, loaded
 * page, loading state, error and page size to RvAdapter.bindRvData, and the loading flag to
 * setRefreshing. Registration happens inside executeBindings, so replacing the model moves the
 * listeners to the new model's observables.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.decoration.viewmodel.MyCarListViewModel;

public class FrgMyCarDecorationCommonBindingImpl extends FrgMyCarDecorationCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 loading, 0x2 throwable, 0x4 isLode, 0x8 data, 0x10 loadData, 0x20 a new
     * model, 0x40 invalidateAll. The initial -1 sets all of them.
     */
    private long mDirtyFlags = -1;
    private final StatusLayout mStatusLayout;

    public FrgMyCarDecorationCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is no id table, so all three views (root, refresh layout, list) are located by
        // their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrgMyCarDecorationCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the registration slots 0 to 4 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 5,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
        this.mStatusLayout = (com.dratavan.selnerex.common.widget.StatusLayout) bindings[0];
        this.mStatusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 64 (0x40), which lies in both masks 0x61 and 0x7e, so both the list and the
            // refresh indicator are rebound.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which observable fired. The casts rely on each slot always being
        // registered with the type that executeBindings puts there.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelThrowable((androidx.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoad((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelData((androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelList((androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Field id 0 is a whole-value change. Only then is bit 0x1 set, and returning true tells
        // the binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThrowable(androidx.databinding.ObservableField<java.lang.Throwable> ViewModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoad(androidx.databinding.ObservableBoolean ViewModelIsLoad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 14 is the only variable. Passing another type under that id fails at the cast.
            if (14 == variableId) {
                setListItemInfo((MyCarListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListItemInfo(@Nullable MyCarListViewModel listItemInfo) {
        this.listItemInfo = listItemInfo;
        synchronized (this) {
            // Bit 0x20 is in both masks, so a new model refreshes the list and the loading
            // indicator.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valueResponseViewModelIsRefresh = false;
        boolean androidLoadingTrue = false;
        boolean viewModelIsLoadGet = false;
        int viewModelPageSize = 0;
        androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> viewModelListAddAll = null;
        java.lang.Throwable viewModelThrowableGet = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        // The model is read once into a local, so one pass uses a single model even if the setter
        // runs meanwhile.
        final BaseListViewModel viewModel = this.listItemInfo;
        final androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> viewModelList = null;
        androidx.databinding.ObservableArrayList<com.dratavan.xchat_android_core.decoration.car.bean.CarInfo> viewModelData = null;
        androidx.databinding.ObservableBoolean valueResponseViewModelIsRefresh0 = null;

        // Mask 0x61 is loading, new model, or invalidate. For example, if only loading flips,
        // flags are 0x1: 0x1 & 0x61 is nonzero and 0x1 & 0x7e is zero, so only setRefreshing runs.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // With a null model this registers null in slot 0, so no loading listener stays
                // attached, and the indicator falls back to false.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    androidLoadingTrue = viewModelLoading.get();
                }


                valueResponseViewModelIsRefresh = androidLoadingTrue;
        }
        // Mask 0x7e is every bit except loading. Any change in throwable, isLode, data or loadData
        // refetches all five values, because bindRvData takes them together.
        if ((dirtyFlags & 0x7eL) != 0) {
                if (viewModel != null) {
                    // read viewModel.throwable
                    viewModelThrowable = viewModel.throwable;
                    // read viewModel.isLode
                    valueResponseViewModelIsRefresh0 = viewModel.isLode;
                    // read viewModel.data
                    viewModelData = viewModel.data;
                    // read viewModel.pageSize
                    viewModelPageSize = viewModel.pageSize;
                    // read viewModel.loadData
                    viewModelListAddAll = viewModel.loadData;
                }
                // Re-registration follows the current model, so the slots watch the observables of
                // whichever model is now set.
                updateRegistration(1, viewModelThrowable);
                updateRegistration(2, valueResponseViewModelIsRefresh0);
                updateRegistration(3, viewModelData);
                updateRegistration(4, viewModelListAddAll);


                if (viewModelThrowable != null) {
                    // read viewModel.throwable.get()
                    viewModelThrowableGet = viewModelThrowable.get();
                }
                if (valueResponseViewModelIsRefresh0 != null) {
                    // read viewModel.isLode.get()
                    viewModelIsLoadGet = valueResponseViewModelIsRefresh0.get();
                }
        }
        if ((dirtyFlags & 0x7eL) != 0) {

                // Always receives the full set of values. With a null model it gets null lists,
                // false, a null error and a page size of 0.
                com.dratavan.selnerex.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelListAddAll, viewModelIsLoadGet, viewModelThrowableGet, viewModelPageSize, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // Runs only in passes that read the loading value, so the indicator is never set
                // from an unread default.
                this.refreshLayout.setRefreshing(valueResponseViewModelIsRefresh);
        }
    }
}
