/*
 * Binds a UniqueIdViewModel, set as variable id 14, to a refreshable list. The presenter's
 * loading, throwable, isLode, data and loadData observables are registered in slots 0 to 4, and
 * each one's change ORs its own dirty bit. A new presenter sets bit 0x20, and invalidateAll sets
 * 0x40. executeBindings copies and clears the flags, then re-reads two groups. Mask 0x61 feeds
 * swipeRefresh.setRefreshing. Mask 0x7e feeds RvAdapter.bindRvData with data, loaded page, isLode,
 * error and page size. A change in one group does not touch the other.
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

import com.dratavan.allo.unique_id.UniqueIdViewModel;
import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.selnerex.common.widget.StatusLayout;

public class FrgMyDecorationCommonBindingImpl extends FrgMyDecorationCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StatusLayout mStatusLayout;

    /**
     * Bits of the bindings that still have to be executed
     */
    private long mDirtyFlags = -1L;

    public FrgMyDecorationCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id table, all three views are found by their layout tags: slot 0 is the root, 1
        // the refresh layout, 2 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable UniqueIdViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x20 lies in both masks, so a new presenter rebinds the list and the refresh
            // indicator together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    private FrgMyDecorationCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields give the registration slots 0 to 4 that onFieldChange switches on.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.mStatusLayout = (StatusLayout) bindings[0];
        this.mStatusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // field id 0 means the whole observable changed
    private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only a whole-value change sets bit 0x1. Other field ids return false, and no rebind is
        // scheduled.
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
            // 64 is bit 0x40, which is present in both masks, so a full rebind refreshes both
            // outputs.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    private boolean onChangeUniqueIdList(ObservableArrayList<com.dratavan.xchat_android_core.unique_id.UniqueId> ObservableArrayList, int fieldId) {
        // Bit 0x10 is the loaded-page list in slot 4. It belongs to mask 0x7e, so only bindRvData
        // reruns.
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
     * Sets variable to dataBinding by id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 14 returns false, and the presenter is left unchanged.
        if (14 == variableId) {
            setPresenter((UniqueIdViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once as the base list model, so the whole pass uses one consistent
        // presenter.
        BaseListViewModel presenter = this.presenter;
        boolean presenterLoadingGet = false;
        ObservableArrayList presenterData = null;
        ObservableArrayList presenterUniqueIdList = null;
        Throwable presenterThrowableGet = null;
        int presenterPageSize = 0;
        boolean presenterIsLodeGet = false;

        // Mask 0x7f covers all seven flag bits, so this outer test passes whenever any change is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Loading, new presenter, or invalidate. For example, flags 0x1 pass here (0x1 & 0x61
            // is 1) but skip the list block (0x1 & 0x7e is 0).
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean presenterLoading = null;
                if (presenter != null) {
                    presenterLoading = presenter.loading;
                }
                // Registers the current loading observable in slot 0, or null when there is no
                // presenter, so later toggles come back as localFieldId 0.
                updateRegistration(0, presenterLoading);
                if (presenterLoading != null) {
                    presenterLoadingGet = presenterLoading.get();
                }
            }
            // Any list-related bit refetches all five values, because bindRvData needs them
            // together.
            if ((dirtyFlags & 0x7eL) != 0) {
                ObservableField presenterThrowable = null;
                ObservableBoolean presenterIsLode = null;
                if (presenter != null) {
                    presenterThrowable = presenter.throwable;
                    presenterIsLode = presenter.isLode;
                    presenterData = presenter.data;
                    presenterPageSize = presenter.pageSize;
                    presenterUniqueIdList = presenter.loadData;
                }
                // Slots 1 to 4 must keep the same order as the cases in onFieldChange, or a change
                // would set the wrong dirty bit.
                updateRegistration(1, presenterThrowable);
                updateRegistration(2, presenterIsLode);
                updateRegistration(3, presenterData);
                updateRegistration(4, presenterUniqueIdList);
                if (presenterThrowable != null) {
                    presenterThrowableGet = (Throwable) presenterThrowable.get();
                }
                if (presenterIsLode != null) {
                    presenterIsLodeGet = presenterIsLode.get();
                }
            }
        }

        // Example: a new error sets 0x2, and 0x2 & 0x7e is 2, so the list is rebound with the
        // error while the refresh indicator is left alone.
        if ((dirtyFlags & 0x7eL) != 0) {

            com.dratavan.selnerex.bindadapter.RvAdapter.bindRvData(this.recyclerView, presenterData, presenterUniqueIdList, presenterIsLodeGet, presenterThrowableGet, presenterPageSize, null);
        }
        // With a null presenter, presenterLoadingGet stays false, so the spinner is turned off.
        if ((dirtyFlags & 0x61L) != 0) {

            this.swipeRefresh.setRefreshing(presenterLoadingGet);
        }
    }

    private boolean onChangeThrowable(ObservableField<Throwable> ObservableField, int fieldId) {
        // A whole-value change of the error field sets bit 0x2, which only the list mask covers.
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
     * Update mDirtyFlags by child state
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , @Nullable Object object, int fieldId) {
        // Slots not listed, or changes with a nonzero field id, return false and schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeThrowable((ObservableField<Throwable>) object, fieldId);
            case 2:
                return onChangeIsLoad((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeData((ObservableArrayList<com.dratavan.xchat_android_core.unique_id.UniqueId>) object, fieldId);
            case 4:
                return onChangeUniqueIdList((ObservableArrayList<com.dratavan.xchat_android_core.unique_id.UniqueId>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoad(ObservableBoolean ObservableBoolean, int fieldId) {
        // isLode is in slot 2 and sets bit 0x4, which is part of mask 0x7e.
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

    private boolean onChangeData(ObservableArrayList<com.dratavan.xchat_android_core.unique_id.UniqueId> ObservableArrayList, int fieldId) {
        // The data list is in slot 3 and sets bit 0x8. A whole-list change reruns bindRvData.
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
