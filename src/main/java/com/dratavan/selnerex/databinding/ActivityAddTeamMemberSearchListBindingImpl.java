/*
 * Concrete binding that casts nine mapped view slots into the abstract parent and sets one click
 * listener on four views: the submit button, a back button kept only here, the clear icon and the
 * text view. Dirty bits guarded by synchronizing on this binding record work, with 0x1 for a new
 * listener and 0x2 for a full refresh. The setters raise bits and request a rebind, and
 * executeBindings clears them and applies the listener.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;

public class ActivityAddTeamMemberSearchListBindingImpl extends ActivityAddTeamMemberSearchListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 5 to 8 come from ids; slots 0 to 4 are the root, the back button, the clear icon, the
    // text view and the submit button.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.search_icon, 5);
    viewsWithIds.put(R.id.search_edit, 6);
    viewsWithIds.put(R.id.rv_member, 7);
    viewsWithIds.put(R.id.diver, 8);
    sViewsWithIds = viewsWithIds;
  }

  private final LinearLayout rootLayout;

  private final ImageView backButton;

  public ActivityAddTeamMemberSearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAddTeamMemberSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (View) bindings[8]
        , (ImageView) bindings[5]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[7]
        , (EditText) bindings[6]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.submitButton.setTag(null);
    // Slot 1 is also passed to the parent as its removeButton argument, so both names refer to the
    // same view.
    this.backButton = (ImageView) bindings[1];
    this.backButton.setTag(null);
    this.clearIcon.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // Runs after the field initializer of mDirtyFlags, so its 0x2 replaces the all-bits starting
    // value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 16 matches the notifyPropertyChanged call in setClickListener; other ids return false.
    if (16 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // Either bit, 0x1 or 0x2, applies the current listener, possibly null, to all four views.
    if ((dirtyFlags & 0x3L) != 0) {
        this.submitButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        this.clearIcon.setOnClickListener(clickListener);
        this.emptyText.setOnClickListener(clickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
