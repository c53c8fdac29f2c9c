/*
 * Keeps a swipe-refresh spinner and a RecyclerView in step with a HeadWearListViewModel. Setting
 * the model, or a change in any of its five observed fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, re-registers
 * listeners on the fields the model now holds, and pushes values to the views. The loading flag
 * drives only the spinner, while throwable, isLode, data, pageSize and loadData go to
 * RvAdapter.bindRvData together.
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

public class FrgMyHeadwearDecorationCommonBindingImpl extends FrgMyHeadwearDecorationCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StatusLayout statusLayout;

    /**
     * Starts as all ones, and invalidateAll in the constructor then sets it to 0x40; the flag
     * mapping at the end of the class lists each bit.
     */
    private long mDirtyFlags = -1L;

    public FrgMyHeadwearDecorationCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots: index 0 is the root StatusLayout, 1 the refresh layout and 2 the list,
        // as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrgMyHeadwearDecorationCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 local observable slots, matching the ids 0 to 4 used by updateRegistration and
        // onFieldChange.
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in both masks 0x61 and 0x7e, so the next pass refreshes both the spinner
            // and the list.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is handled; any other id returns false and leaves the binding as it was.
        if (14 == variableId) {
            setViewModel((HeadWearListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeadWearListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in both masks, so a new model, or null, causes every field to be re-read and
            // re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 loading, 1 throwable, 2 isLode,
        // 3 data, 4 loadData. Any other slot returns false and requests nothing.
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
        // Only fieldId 0, a change to the observable as a whole, marks bit 0x1, and other ids
        // return false. The four handlers below follow the same rule with bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThrowable(ObservableField<Throwable> Throwable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLode(ObservableBoolean IsLode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(ObservableArrayList<HeadWearInfo> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadWearList(ObservableArrayList<HeadWearInfo> HeadWearList, int fieldId) {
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
            // Swapping the flags out under the lock means a change that arrives during binding
            // sets a fresh bit for the next pass instead of being cleared unseen.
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
        BaseListViewModel viewModel = mViewModel;
        ObservableArrayList<HeadWearInfo> viewModelHeadWearList = null;

        // 0x61 covers loading, the model or a full rebind. With a null model, loading stays false
        // and the spinner is turned off.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Points slot 0 at the current loading field, dropping any listener on a previous
                // one.
                updateRegistration(0, viewModelLoading1);


                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
        }
        // 0x7e covers any of throwable, isLode, data, loadData, the model or a full rebind. One
        // change re-reads all of them, since they are bound in one call.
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
                // Slots 1 to 4 line up with the cases in onFieldChange, so each field's change
                // sets its own bit.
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

                // With a null model this receives null lists, false, a null throwable and a page
                // size of 0.
                RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelHeadWearList, viewModelIsLodeGet, viewModelThrowableGet, viewModelPageSize, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Flags of just 0x1 skip the list call above and run only this step.
            this.refreshLayout.setRefreshing(viewModelLoading);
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
