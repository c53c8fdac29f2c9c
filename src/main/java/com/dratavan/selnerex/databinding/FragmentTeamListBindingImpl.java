/*
 * Binds the team list layout, whose root is a StatusLayout. mapBindings fills three slots, the
 * recycler and refresh views go to the base class, and a first pass is requested. mDirtyFlags is
 * the only tracked state: invalidateAll sets it to 0x2 and executeBindings clears it without
 * touching any view. The click listener variable, id 16, is accepted but not stored.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.StatusLayout;

public class FragmentTeamListBindingImpl extends FragmentTeamListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // swipe_refresh goes to slot 1, and recycler_view, whose id comes from com.dratavan.allo.R,
    // goes to slot 2.
    sViewsWithIds.put(R.id.swipe_refresh, 1);
    sViewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 2);
  }

  // views
  private final StatusLayout statusLayout;


  public FragmentTeamListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentTeamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as the RecyclerView and slot 1 as the SwipeRefreshLayout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    // Slot 0 is the root, cast to StatusLayout; the cast throws if the inflated root is another
    // type.
    this.statusLayout = (com.dratavan.selnerex.common.widget.StatusLayout) bindings[0];
    this.statusLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * Declared after the constructor but initialized before its body runs, so invalidateAll there
   * overwrites this -1 with 0x2.
   */
  private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 16 is accepted; every other id returns false.
      if (16 == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }

    else {
      variableSet = false;
    }
    return variableSet;
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is the whole pass, and hasPendingBindings returns false afterwards.
      mDirtyFlags = 0;
    }
  }

  public void setClickListener(android.view.View.OnClickListener Listener) {
  }
}
