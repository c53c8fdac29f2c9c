/*
 * Resolves a seven-view layout into a slot array once at construction, hands six views to the
 * superclass and keeps the root LinearLayout. Variable id 16 is routed to setOnClickHandler.
 * invalidateAll sets the dirty flags and executeBindings clears them without writing to any view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityRoomTitleEditBindingImpl extends ActivityRoomTitleEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // R here is com.dratavan.allo.R, while the other five ids use com.dratavan.selnerex.R. Slots 1
    // to 6 are found by id; slot 0 is the root.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.et_title, 2);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_title_count, 3);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.et_desc, 4);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_desc_count, 5);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_confirm, 6);
  }

  // views
  private final LinearLayout rootLayout;


  public ActivityRoomTitleEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityRoomTitleEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 goes first because the superclass takes etDesc before etTitle.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (com.dratavan.selnerex.base.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1 and becomes 2 in the constructor's invalidateAll, so hasPendingBindings stays
   * true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any id other than 16 leaves state unchanged and returns false.
      if (16 == variableId) {
        setOnClickHandler((android.view.View.OnClickListener) variable);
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
  public void setOnClickHandler(android.view.View.OnClickListener onClickHandler) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // Only resets the flags, so once this runs hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
