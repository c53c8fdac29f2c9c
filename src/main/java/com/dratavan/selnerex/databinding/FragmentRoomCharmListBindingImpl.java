/*
 * Locates the indicator and pager by view id and hands them to the base class. It observes nothing
 * and binds no values, so executeBindings only clears the pending flag.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class FragmentRoomCharmListBindingImpl extends FragmentRoomCharmListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps R.id.view_indicator to index 1 and R.id.vp_charm_rankings to index 2; the root takes
   * index 0, which gives the count of 3 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_indicator, 1);
    sViewsWithIds.put(R.id.vp_charm_rankings, 2);
  }

  private final LinearLayout mRootView;
  private long mDirtyFlags = -1L;

  public FragmentRoomCharmListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentRoomCharmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is registered, so onFieldChange never has a slot to report.
    super(bindingComponent, root, 0
        , (MagicIndicator) bindings[1]
        , (ViewPager) bindings[2]
    );
    // The root LinearLayout at index 0; its tag is cleared like the other mapped views.
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag used; executeBindings resets it to 0.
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
    // Returns true for any id and stores nothing.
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
      mDirtyFlags = 0;
    }
  }
}
