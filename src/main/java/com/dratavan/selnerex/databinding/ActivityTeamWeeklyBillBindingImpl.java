/*
 * Concrete binding for the weekly bill screen. mapBindings fills four slots: the root layout at 0,
 * and the title bar, refresh layout and list at 1 to 3 by id, which the private constructor passes
 * on. No binding expressions touch any view, so executeBindings only clears the dirty bits.
 * hasPendingBindings then returns false until invalidateAll marks 0x2 again.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityTeamWeeklyBillBindingImpl extends ActivityTeamWeeklyBillBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the bindings slot that the private constructor casts, so changing one side
    // without the other breaks those casts.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.swipe_refresh, 2);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_family_currency, 3);
  }

  private final LinearLayout mRootView;
  private long mDirtyFlags = -1L;

  public ActivityTeamWeeklyBillBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityTeamWeeklyBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        , (TitleBar) bindings[1]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Variable id 16 is reported as set and passed to setClickListener. Any other id returns
    // false.
    if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock matches invalidateAll. A concurrent mark is either cleared here or
    // survives, with its own rebind request, for the next pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
