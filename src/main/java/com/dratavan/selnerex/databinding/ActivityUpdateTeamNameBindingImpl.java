/*
 * Binds the team-name layout. The public constructor has mapBindings find the views, and the
 * private one hands them to ActivityUpdateTeamNameBinding. Since no variable or field is bound,
 * executeBindings only clears the dirty state.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityUpdateTeamNameBindingImpl extends ActivityUpdateTeamNameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 of the bindings array is the root, so title_bar fills slot 1 and et_content_team_name
   * fills slot 2, the indexes the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.et_content_team_name, 2);
  }


  public ActivityUpdateTeamNameBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityUpdateTeamNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.dratavan.selnerex.base.TitleBar) bindings[1]
        );
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * The constructor's invalidateAll replaces this with 1, and executeBindings then sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Accepts every variable id and stores nothing.
   */
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
