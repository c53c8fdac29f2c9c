/*
 * Binds the language picker's five tabs to one click listener. setClickListener stores the
 * listener and sets bit 0x1, and invalidateAll sets 0x2. Each executeBindings pass takes and
 * clears the bits under the lock and, if either bit is set, gives the listener to every tab.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityLanguageSelectBindingImpl extends ActivityLanguageSelectBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 6 is the only id lookup. The root and the tabs fill slots 0 to 5 through their binding
    // tags, which the constructor then clears.
    sViewsWithIds.put(R.id.title_bar, 6);
  }

  private final LinearLayout mRootView;
  /**
   * The field starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityLanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityLanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[1]
        , (RadioButton) bindings[4]
        , (TitleBar) bindings[6]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.tabOne.setTag(null);
    this.tabTwo.setTag(null);
    this.tabThree.setTag(null);
    this.tabFour.setTag(null);
    this.tabFive.setTag(null);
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
    // 16 is the id that setClickListener sends to notifyPropertyChanged; other ids return false.
    if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, since the local field count passed to super is 0, so
    // there is never a field change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Example: calling setClickListener twice before a frame leaves the flags at 0x1. One pass
    // clears them and sets the second listener on all five tabs.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;

    if ((dirtyFlags & 0x3L) != 0) {
      this.tabOne.setOnClickListener(clickListener);
      this.tabTwo.setOnClickListener(clickListener);
      this.tabThree.setOnClickListener(clickListener);
      this.tabFour.setOnClickListener(clickListener);
      this.tabFive.setOnClickListener(clickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
  */
}
