/*
 * Builds the chat hall binding from an inflated layout whose root is a LinearLayout. The
 * constructor maps six ids to slots 1–6 of a seven-slot array, passes those views to the base
 * constructor in its parameter order and keeps slot 0 as the root. No expression updates a view:
 * invalidateAll sets the dirty word and executeBindings clears it. The gift data variable is the
 * only one setVariable accepts.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public class ActivityPublicChatHallBindingImpl extends ActivityPublicChatHallBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    // The back icon id is read from com.dratavan.allo.R, while the other ids come from this
    // module's R.
    sViewsWithIds.put(com.dratavan.allo.R.id.iv_back, 2);
    sViewsWithIds.put(R.id.stl_public_chat_hall, 3);
    sViewsWithIds.put(R.id.iv_more, 4);
    sViewsWithIds.put(R.id.rl_message_layout, 5);
    sViewsWithIds.put(R.id.vp_public_chat_hall, 6);
  }

  public ActivityPublicChatHallBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: the root at 0 plus six id-mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPublicChatHallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order here: the more icon sits in slot 4 but is passed
    // third, and the tab strip sits in slot 3 but is passed fifth.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (SlidingTabLayout) bindings[3]
        , (ViewPager) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty word to 2 and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the dirty word is cleared and no view is touched, so a pending rebind ends here.
      mDirtyFlags = 0;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 6 is the gift data variable id; any other id returns false.
    if (6 == variableId) {
      setGiftData((AllServiceGiftProtocol.DataBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setGiftData(@Nullable AllServiceGiftProtocol.DataBean GiftData) {
  }
}
