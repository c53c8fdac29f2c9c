/*
 * Binds the team-creation layout. The static id table and mapBindings locate 18 views, and the
 * private constructor casts them into the base fields and queues a first binding pass. The shared
 * state is mDirtyFlags, a bit set guarded by synchronized(this): setOnClickListener sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings snapshots and clears those bits, then applies
 * the listener to five clickable views. setVariable is the generic entry point and routes variable
 * id 16 to setOnClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public class ActivityCreateTeamMessageBindingImpl extends ActivityCreateTeamMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots 6–17 of the bindings array. mapBindings finds slots 0–5 through
   * the tags the layout gives to bound views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    // This id comes from com.dratavan.allo.R, while the others come from com.dratavan.selnerex.R.
    viewsWithIds.put(com.dratavan.allo.R.id.title_bar, 6);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_team_icon, 7);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_team_icon_more, 8);
    viewsWithIds.put(com.dratavan.selnerex.R.id.et_team_name, 9);
    viewsWithIds.put(com.dratavan.selnerex.R.id.tv_length, 10);
    viewsWithIds.put(com.dratavan.selnerex.R.id.tv_select_member, 11);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_1, 12);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_2, 13);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_3, 14);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_4, 15);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_5, 16);
    viewsWithIds.put(com.dratavan.selnerex.R.id.iv_select_member_6, 17);
    sViewsWithIds = viewsWithIds;
  }

  public ActivityCreateTeamMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 is the size of the bindings array, one past the highest slot (17) in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityCreateTeamMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (EditText) bindings[9]
        , (CircleImageView) bindings[12]
        , (CircleImageView) bindings[13]
        , (CircleImageView) bindings[14]
        , (CircleImageView) bindings[15]
        , (CircleImageView) bindings[16]
        , (CircleImageView) bindings[17]
        , (RoundedImageView) bindings[7]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (IOSSwitchView) bindings[3]
        , (TitleBar) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    // Clears the tags these views carry from the layout once they have been located.
    this.confirmButton.setTag(null);
    this.coverImage.setTag(null);
    this.changeAccount.setTag(null);
    this.changePwd.setTag(null);
    this.deleteAccount.setTag(null);
    this.switchView.setTag(null);
    // Marks the root view as belonging to this binding.
    setRootTag(root);
    // Sets the invalidate-all bit so the first pass applies the current listener, which is null if
    // none has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x2 alone is enough because executeBindings tests the mask 0x3,
        // which includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any setter or invalidateAll has left bits that no pass has cleared yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 16 is handled. Any other id returns false, which tells the caller the variable is
    // not part of this layout.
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
    // Stored before the flag is set, so the pass scheduled by requestRebind reads the new
    // listener.
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers of id 16; requestRebind then schedules executeBindings.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock. A setter running during this pass therefore sets
    // bits for the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // Mask 0x3 covers both the listener bit and the invalidate-all bit. Example: after
    // setOnClickListener the flags are 0x1, 0x1 & 0x3 is non-zero, so all five views get the
    // listener. A pass with flags 0 skips them.
    if ((dirtyFlags & 0x3L) != 0) {
        this.confirmButton.setOnClickListener(clickListener);
        this.changeAccount.setOnClickListener(clickListener);
        this.changePwd.setOnClickListener(clickListener);
        this.deleteAccount.setOnClickListener(clickListener);
        this.switchView.setOnClickListener(clickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (field count 0), so no field change ever asks for a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
