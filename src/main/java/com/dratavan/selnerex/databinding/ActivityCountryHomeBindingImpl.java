/*
 * Builds the country-picker binding from seven id-mapped slots and keeps only a dirty flag,
 * because the layout binds no expressions. The constructor casts each slot to its parameter,
 * clears the root tag and schedules one pass. That pass resets the flags so hasPendingBindings
 * turns false.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityCountryHomeBindingImpl extends ActivityCountryHomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 uses the imported com.dratavan.allo.R, while slots 2 to 6 use the app's own R class.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_search, 2);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_hot_country, 3);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_hot_country, 4);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_content, 5);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.bar_list, 6);
  }

  // views
  private final LinearLayout rootLayout;


  public ActivityCountryHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 7 covers the root at slot 0 plus the six mapped ids.
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityCountryHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The side bar comes from slot 6 (bar_list) and the contact list from slot 5 (rv_content). The
    // letter list comes from slot 4 (rv_hot_country).
    super(bindingComponent, root, 0
        , (com.dratavan.selnerex.ui.widget.azlist.AZSideBarView) bindings[6]
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.dratavan.selnerex.base.TitleBar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * Declared after the constructor, but its initializer still runs before invalidateAll in the
   * constructor body.
   */
  private long mDirtyFlags = -1L;

  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      // A single bit marks that a pass is needed; there are no per-variable flags.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, because nothing is bound.
      mDirtyFlags = 0;
    }
  }
}
