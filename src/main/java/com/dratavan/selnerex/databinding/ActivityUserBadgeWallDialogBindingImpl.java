/*
 * Binds the badge wall dialog layout. mapBindings fills 16 slots, and the private constructor
 * passes them to ActivityUserBadgeWallDialogBinding. A click listener set through id 16 is stored
 * with dirty bit 0x1. executeBindings applies it to badgeIcon whenever bit 0x1 or 0x2 is set, then
 * leaves the flags at zero until the next change.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.ui.widget.HorizontalProgressView;

public class ActivityUserBadgeWallDialogBindingImpl extends ActivityUserBadgeWallDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids fill slots 2 to 15, as slot 0 is the root and slot 1 is the tagged view that becomes
    // badgeIcon.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cl_content, 2);
    viewsWithIds.put(R.id.tv_badge_wall, 3);
    viewsWithIds.put(R.id.ll_container, 4);
    viewsWithIds.put(R.id.ll_badge_intro, 5);
    viewsWithIds.put(R.id.tv_badge_name, 6);
    viewsWithIds.put(R.id.iv_badge_big_img, 7);
    viewsWithIds.put(R.id.tv_badge_desc, 8);
    viewsWithIds.put(R.id.ll_badge_progress, 9);
    viewsWithIds.put(R.id.hpv_progress, 10);
    viewsWithIds.put(R.id.tv_bp_start, 11);
    viewsWithIds.put(R.id.tv_bp_surplus, 12);
    viewsWithIds.put(R.id.tv_bp_end, 13);
    viewsWithIds.put(R.id.badge_view, 14);
    viewsWithIds.put(R.id.tv_buy, 15);
    sViewsWithIds = viewsWithIds;
  }

  public ActivityUserBadgeWallDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 slots: the root, the tagged slot 1 and the fourteen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityUserBadgeWallDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match ActivityUserBadgeWallDialogBinding's constructor. contentLayout receives the root
    // (slot 0), while the R.id.cl_content view (slot 2) goes to progressLayout.
    super(bindingComponent, root, 0
        , (BadgeHoldView) bindings[14]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[2]
        , (HorizontalProgressView) bindings[10]
        , (ImageView) bindings[7]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[15]
        );
    // Clears the tags mapBindings used to locate the root and the slot 1 view.
    this.contentLayout.setTag(null);
    this.badgeIcon.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // executeBindings masks with 0x3, so 0x2 & 0x3 = 0x2 is non-zero and the current listener
        // is reapplied even though bit 0x1 is clear.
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
    // Any other id returns false and changes nothing.
    if (16 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before bit 0x1 is set, so the pass that follows requestRebind reads the
   * new listener.
   */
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
    // Reads and zeroes the flags in one locked step. A setClickListener call after this sets 0x1
    // again and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    if ((dirtyFlags & 0x3L) != 0) {
        this.badgeIcon.setOnClickListener(clickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, since the superclass is given a local field count of 0.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
