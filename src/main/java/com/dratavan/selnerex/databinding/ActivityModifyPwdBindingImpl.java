/*
 * Implements the form binding by mapping the layout's views into a fifteen-slot array and routing
 * one variable, the click listener, to the submit button and the label. Setting the listener ORs a
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the bits under the
 * object lock, and applies the listener only when a relevant bit is set. The constructor's
 * invalidateAll makes sure the first pass runs.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 3 to 14 of the bindings array. Slots 0 to 2 (the root, the label and
   * the button) are found through their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.rl_current_pwd, 4);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.ed_current_pwd, 5);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_curr_del, 6);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_curr_eye, 7);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.ed_pwd, 8);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_new_del, 9);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_new_eye, 10);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.ed_sure_pwd, 11);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_again_del, 12);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_again_eye, 13);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_tips, 14);
  }

  // views
  private final LinearLayout rootLayout;


  public ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and fills one entry per index from 0 to 14, so the
    // count of 15 must exceed the largest slot used below.
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order. For example, slot 5, the view with id
    // ed_current_pwd, becomes nameInput, and slot 4 becomes container.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.dratavan.selnerex.base.TitleBar) bindings[3]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the layout tags that located these two views and the root, now that they are held in
    // fields.
    this.submitButton.setTag(null);
    this.labelText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
  /**
   * Bit value 1 marks a listener change and bit value 2 marks a full rebind. The -1 start value is
   * replaced by 2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 16 is accepted. Any other id returns false and the value is not applied.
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
    this.mClickListener = clickListener;
    // Flags the listener change under the same lock that executeBindings uses to read and clear
    // the flags.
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock means a change that arrives during this pass sets fresh
      // bits for the next pass rather than being lost.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListenerJavaLangObjectNull = this.mClickListener;

    // Mask 3 covers the listener bit and the full-rebind bit. Example: after the constructor the
    // flags are 2, and 2 & 3 = 2, so the listener (possibly null) is applied on the first pass.
    if ((dirtyFlags & 3) != 0) {

      this.submitButton.setOnClickListener(clickListenerJavaLangObjectNull);
      this.labelText.setOnClickListener(clickListenerJavaLangObjectNull);
    }
  }
}
