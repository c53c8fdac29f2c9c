/*
 * Resolves a 13-slot layout into views once, passes twelve to the superclass and keeps the root
 * ConstraintLayout. Variable id 16 sets a click listener, and executeBindings attaches it to the
 * button and both LinearLayout containers whenever either dirty bit is set. Flags change only
 * under the object lock, and executeBindings snapshots and clears them before touching any view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.NullMenuEditText;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 4 to 12 come from these ids. Slots 1 to 3, the button and the two LinearLayouts, are
    // found by binding tag, which is why only those three have their tags cleared in the
    // constructor.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    // The imported R here is com.dratavan.allo.R. The other ids are qualified with
    // com.dratavan.selnerex.R.
    viewsWithIds.put(R.id.title_bar, 4);
    viewsWithIds.put(com.dratavan.selnerex.R.id.tv_title, 5);
    viewsWithIds.put(com.dratavan.selnerex.R.id.cl_first, 6);
    viewsWithIds.put(com.dratavan.selnerex.R.id.edt_pwd_first, 7);
    viewsWithIds.put(com.dratavan.selnerex.R.id.v_pwd_first_bottomLine, 8);
    viewsWithIds.put(com.dratavan.selnerex.R.id.cl_second, 9);
    viewsWithIds.put(com.dratavan.selnerex.R.id.edt_pwd_second, 10);
    viewsWithIds.put(com.dratavan.selnerex.R.id.v_pwd_bottomLine, 11);
    viewsWithIds.put(com.dratavan.selnerex.R.id.tv_tip, 12);
    sViewsWithIds = viewsWithIds;
  }

  private final ConstraintLayout rootLayout;

  public ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root at 0, three tagged views at 1 to 3 and nine ids at 4 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[9]
        , (NullMenuEditText) bindings[7]
        , (NullMenuEditText) bindings[10]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (TitleBar) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (View) bindings[11]
        , (View) bindings[8]
        );
    // These are the same three views that executeBindings gives the click listener.
    this.button.setTag(null);
    this.llContainer.setTag(null);
    this.llContainer2.setTag(null);
    // The root is slot 0 and is kept here because the superclass receives no reference to it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 alone. Since executeBindings masks with 0x3, the listener is still bound when
        // none was set, so the three views start with a null listener.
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
    // Only id 16 is accepted; any other id returns false and changes nothing.
    if (16 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(android.view.View.OnClickListener clickListener) {
    // The field is written before bit 0 is set, so the pass that sees the bit also reads the new
    // listener. notifyPropertyChanged(16) then informs any property observers.
    this.onClickListener = clickListener;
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
      // Taking and zeroing the flags inside the lock means a listener set during this pass marks a
      // fresh bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.onClickListener;

    // For example, 0x2 after invalidateAll and 0x1 after setOnClickListener both give a non-zero
    // result. A value of 0 left by a previous pass skips the three calls.
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setOnClickListener(clickListener);
        this.llContainer.setOnClickListener(clickListener);
        this.llContainer2.setOnClickListener(clickListener);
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
