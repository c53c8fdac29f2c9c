/*
 * Generated implementation that looks up the message layout's views, stores the click listener and
 * applies it to the icon and labels when bindings run. Setters and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and then updates the views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentMsgBindingImpl extends FragmentMsgBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the container is found by id. mapBindings fills the other slots of its six-slot array
    // from the layout's binding tags, which the constructor then clears.
    sViewsWithIds.put(R.id.fl_container, 5);
  }

  // views
  private final LinearLayout rootLayout;


  public FragmentMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order does not follow label order: firstLabel comes from slot 4 and thirdLabel from
    // slot 2.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * Bit 0x1 marks a changed listener and bit 0x2 a full rebind. The initial -1 is replaced by 2
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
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
  public void setOnClickHandler(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together means a listener set while views are updating adds
      // a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickHandler = clickListener;

    // After construction the flags are 2, and 2 & 3 is nonzero, so the views receive the listener
    // even when it is still null.
    if ((dirtyFlags & 3) != 0) {

      this.icon.setOnClickListener(onClickHandler);
      this.firstLabel.setOnClickListener(onClickHandler);
      this.secondLabel.setOnClickListener(onClickHandler);
      this.thirdLabel.setOnClickListener(onClickHandler);
    }
  }
}
