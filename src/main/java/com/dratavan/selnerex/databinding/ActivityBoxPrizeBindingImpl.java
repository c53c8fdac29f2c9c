/*
 * Binds the prize list screen to a PrizeListViewModel and a click listener. The setters and
 * setVariable record which input changed as a bit in mDirtyFlags and request a rebind, while the
 * view model's five observable fields report their own changes through onFieldChange into bits 0x1
 * to 0x10. executeBindings snapshots and clears the flags, reads only the view-model fields the
 * set bits need, re-registers those observables under local ids 0 to 4, then updates the refresh
 * spinner, the list adapter and the button listener.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.treasurebox.PrizeListViewModel;
import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.selnerex.bindadapter.RvAdapter;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public class ActivityBoxPrizeBindingImpl extends ActivityBoxPrizeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 are not listed, so mapBindings locates the button, refresh layout and list by
    // their binding tags; these ids fill slots 4 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bg, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
  }

  private final ConstraintLayout mRootView;

  /**
   * Bit 0x80 is the invalidate-all bit, which the flag map below does not list; starting with
   * every bit set keeps the binding pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityBoxPrizeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityBoxPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observables registered by local id in executeBindings, matching the five
    // onFieldChange cases.
    super(bindingComponent, root, 5
        , (ImageButton) bindings[1]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (View) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
    );
    this.actionButton.setTag(null);
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x80, which every mask in executeBindings contains, so a full invalidate
      // re-evaluates the listener, the refresh state and the list.
      mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 16 and 14 select the listener and the view model; any other id returns false, and a
    // value of the wrong type throws ClassCastException.
    if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (14 == variableId) {
      setTreasureBox((PrizeListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setTreasureBox(PrizeListViewModel treasureBox) {
    // Swapping the view model sets 0x40, which both the 0xc1 and 0xde masks contain, so the next
    // pass re-reads every field of the new model and moves the observer registrations to it.
    this.mTreasureBox = treasureBox;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids must match the updateRegistration calls in executeBindings: 0 loading, 1
    // throwable, 2 isLode, 3 data, 4 loadData; a true result makes ViewDataBinding request a
    // rebind.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeViewModelThrowable((ObservableField<Throwable>) object, fieldId);
      case 2:
        return onChangeViewModelIsLode((ObservableBoolean) object, fieldId);
      case 3:
        return onChangeViewModelData((ObservableArrayList<PrizeInfo>) object, fieldId);
      case 4:
        return onChangeViewModelLoadData((ObservableArrayList<PrizeInfo>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    // Only fieldId 0 raises the bit; any other fieldId is ignored and reported as no change.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelThrowable(ObservableField<Throwable> ViewModelThrowable,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsLode(ObservableBoolean ViewModelIsLode, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelData(ObservableArrayList<PrizeInfo> ViewModelData,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadData(ObservableArrayList<PrizeInfo> ViewModelLoadData,
      int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;
    boolean viewModelLoad = false;
    ObservableBoolean viewModelLoading = null;
    ObservableField<Throwable> viewModelThrowable = null;
    java.lang.Throwable viewModelThrowableGet = null;
    boolean viewModelIsLodeGet = false;
    ObservableBoolean viewModelIsLode = null;
    ObservableArrayList<PrizeInfo> viewModelData = null;
    // When mTreasureBox is null these initial values, false, null and 0, are what reach the views.
    int viewModelPageSize = 0;
    com.dratavan.selnerex.base.BaseListViewModel viewModel = mTreasureBox;
    ObservableArrayList<PrizeInfo> viewModelLoadData = null;

    // 0xdf is every bit except the listener's 0x20, so a listener-only change skips all view-model
    // reads; after setClickListener alone the flags are 0x20, this test fails, and only the 0xa0
    // branch below runs.
    if ((dirtyFlags & 0xdfL) != 0) {
      // The refresh spinner depends on loading (0x1), the view model (0x40) and invalidate (0x80),
      // and 0xc1 is exactly those bits.
      if ((dirtyFlags & 0xc1L) != 0) {

        if (viewModel != null) {
          // read ViewModel.loading
          viewModelLoading = viewModel.loading;
        }
        // Runs even when viewModelLoading is null, which drops any listener left on a previous
        // model's field.
        updateRegistration(0, viewModelLoading);

        if (viewModelLoading != null) {
          // read ViewModel.loading.get()
          viewModelLoad = viewModelLoading.get();
        }
      }
      // 0xde collects throwable, isLode, data, loadData, the view model and invalidate, so a
      // change in any one re-reads all five list inputs together, since bindRvData takes them in a
      // single call.
      if ((dirtyFlags & 0xdeL) != 0) {

        if (viewModel != null) {
          // read ViewModel.throwable
          viewModelThrowable = viewModel.throwable;
          // read ViewModel.isLode
          viewModelIsLode = viewModel.isLode;
          // read ViewModel.data
          viewModelData = viewModel.data;
          // read ViewModel.pageSize
          viewModelPageSize = viewModel.pageSize;
          // read ViewModel.loadData
          viewModelLoadData = viewModel.loadData;
        }
        updateRegistration(1, viewModelThrowable);
        updateRegistration(2, viewModelIsLode);
        updateRegistration(3, viewModelData);
        updateRegistration(4, viewModelLoadData);

        if (viewModelThrowable != null) {
          // read ViewModel.throwable.get()
          viewModelThrowableGet = viewModelThrowable.get();
        }
        if (viewModelIsLode != null) {
          // read ViewModel.isLode.get()
          viewModelIsLodeGet = viewModelIsLode.get();
        }
      }
    }
    // 0xa0 is the listener bit plus invalidate; a view-model change alone leaves the button
    // untouched.
    if ((dirtyFlags & 0xa0L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdeL) != 0) {
      // All five list inputs go in one call whenever any of them changed; the last argument is
      // null on every call from this binding.
      RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLodeGet,
          viewModelThrowableGet, viewModelPageSize, null);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      // With no view model, viewModelLoad stays false, so the spinner is turned off.
      this.refreshLayout.setRefreshing(viewModelLoad);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.throwable
      flag 2 (0x4L): viewModel.isLode
      flag 3 (0x8L): viewModel.data
      flag 4 (0x10L): viewModel.loadData
      flag 5 (0x20L): clickListener
      flag 6 (0x40L): viewModel
  */
}
