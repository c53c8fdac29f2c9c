/*
 * Binds a HeadWearListViewModel to a SwipeRefreshLayout and a RecyclerView inside a StatusLayout,
 * using the dirty bits listed at the end of the class. Setting the view model, invalidating or a
 * change in any of its five observables only marks bits and requests a rebind. executeBindings
 * then snapshots and clears the bits and reads the view model through its BaseListViewModel
 * fields. It moves the five observable listeners onto what it read, and updates the list through
 * RvAdapter.bindRvData and the indicator through setRefreshing.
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
import com.dratavan.selnerex.bindadapter.RvAdapter;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.decoration.viewmodel.HeadWearListViewModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class FragmentRexylerviewHeadwearBindBindingImpl extends FragmentRexylerviewHeadwearBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view from bindings[0]; it is held only so its tag can be cleared.
     */
    @NonNull
    private final StatusLayout statusLayout;

    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentRexylerviewHeadwearBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views to collect: the root plus the two views handed to the
        // superclass. Both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRexylerviewHeadwearBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match registration slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.statusLayout = (StatusLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 6 alone is enough, because it is in both 0x61 and 0x7e, so the next pass
            // re-reads everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including one set by an observable callback, still waits for
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 goes to setViewModel; any other id returns false and changes nothing.
        if (14 == variableId) {
            setViewModel((HeadWearListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeadWearListViewModel ViewModel) {
        // Bit 0x20 makes both halves of executeBindings run. requestRebind schedules that pass
        // rather than running it here.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number is the one used in updateRegistration, and the cast must match the
        // object registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeThrowable((ObservableField<Throwable>) object, fieldId);
            case 2 :
                return onChangeIsLode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((ObservableArrayList<HeadWearInfo>) object, fieldId);
            case 4 :
                return onChangeHeadWearList((ObservableArrayList<HeadWearInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Field id 0 arrives when the whole observable notifies, for example after
        // ObservableBoolean.set. Bit 0x1 affects only the refresh indicator.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThrowable(ObservableField<Throwable> Throwable, int fieldId) {
        // Bit 0x2 marks a changed error, which feeds bindRvData.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLode(ObservableBoolean IsLode, int fieldId) {
        // Bit 0x4 marks a changed isLode flag, which feeds bindRvData.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(ObservableArrayList<HeadWearInfo> Data, int fieldId) {
        // Bit 0x8 marks a change to the data list.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadWearList(ObservableArrayList<HeadWearInfo> HeadWearList, int fieldId) {
        // Slot 4 holds viewModel.loadData. A list mutation reports field id 0, so any insertion or
        // removal marks 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the same lock the callbacks use, so no bit set
            // in between is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        java.lang.Throwable viewModelThrowableGet = null;
        boolean viewModelIsLodeGet = false;
        int viewModelPageSize = 0;
        ObservableArrayList<HeadWearInfo> viewModelData = null;
        ObservableField<Throwable> viewModelThrowable = null;
        ObservableBoolean viewModelLoading1 = null;
        ObservableBoolean viewModelIsLode = null;
        // Read once into a local, so one pass reads all fields from a single object even if
        // setViewModel runs meanwhile.
        BaseListViewModel viewModel = mViewModel;
        ObservableArrayList<HeadWearInfo> viewModelHeadWearList = null;

        // For example, after setViewModel the flags hold 0x20: 0x20 & 0x61 is non-zero, so loading
        // is re-read.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Passing null when there is no view model drops the slot 0 listener instead of
                // keeping the old object's.
                updateRegistration(0, viewModelLoading1);


                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
        }
        // Runs for every bit except 0x1; a loading toggle alone skips these reads.
        if ((dirtyFlags & 0x7eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.throwable
                    viewModelThrowable = viewModel.throwable;
                    // read viewModel.isLode
                    viewModelIsLode = viewModel.isLode;
                    // read viewModel.data
                    viewModelData = viewModel.data;
                    // read viewModel.pageSize
                    viewModelPageSize = viewModel.pageSize;
                    // read viewModel.loadData
                    viewModelHeadWearList = viewModel.loadData;
                }
                // Slot order must match onFieldChange: 1 throwable, 2 isLode, 3 data, 4 loadData.
                updateRegistration(1, viewModelThrowable);
                updateRegistration(2, viewModelIsLode);
                updateRegistration(3, viewModelData);
                updateRegistration(4, viewModelHeadWearList);


                if (viewModelThrowable != null) {
                    // read viewModel.throwable.get()
                    viewModelThrowableGet = viewModelThrowable.get();
                }
                if (viewModelIsLode != null) {
                    // read viewModel.isLode.get()
                    viewModelIsLodeGet = viewModelIsLode.get();
                }
        }
        if ((dirtyFlags & 0x7eL) != 0) {

                // All list inputs go together, so a change to any one of them resends the whole
                // set.
                RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelHeadWearList, viewModelIsLodeGet, viewModelThrowableGet, viewModelPageSize, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With no view model this receives false and the indicator stops.
            this.swipeRefresh.setRefreshing(viewModelLoading);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.throwable
        flag 2 (0x4L): viewModel.isLode
        flag 3 (0x8L): viewModel.data
        flag 4 (0x10L): viewModel.loadData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
