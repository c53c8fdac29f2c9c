/*
 * Binds a dialog layout whose root is a LinearLayout holding three TextViews, which it hands to
 * the superclass; with no variables or observed fields, a rebind only clears the dirty flag.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogCreateRoomBindingImpl extends DialogCreateRoomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each TextView id to its slot in the array from mapBindings, which uses slot 0 for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_normal, 1);
    sViewsWithIds.put(R.id.tv_cp, 2);
    sViewsWithIds.put(R.id.tv_explain, 3);
  }

  private final LinearLayout mRootView;
  /**
   * Starts with every bit set, so bindings count as pending until invalidateAll narrows this to
   * one bit.
   */
  private long mDirtyFlags = -1L;

  public DialogCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2, 3 and 1 in that order: tv_cp, tv_explain, then tv_normal.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Reports any variable id as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing this under the lock makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
