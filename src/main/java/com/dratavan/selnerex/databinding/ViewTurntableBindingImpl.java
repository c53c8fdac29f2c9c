/*
 * Binds the turntable view's layout. The views are mapped into a 38-slot array and handed to the
 * base binding's fields. The binding's one variable is a click listener, which is set on nine
 * views. Setting the listener or invalidating raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and applies the
 * listener if either bit is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.DABTextView;

public class ViewTurntableBindingImpl extends ViewTurntableBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each listed layout id to its slot in the array that mapBindings fills. Slots 10–37 come
   * from here, while slots 0–9 (the root and the nine clickable views) are located through tags in
   * the layout. Each slot must match the cast at the same index in the private constructor, or
   * that cast fails at inflation.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds
        = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_join_num, 10);
    sViewsWithIds.put(R.id.tv_coin, 11);
    sViewsWithIds.put(R.id.ll_turntable_container, 12);
    sViewsWithIds.put(R.id.tv_go, 13);
    sViewsWithIds.put(R.id.cl_circle, 14);
    sViewsWithIds.put(R.id.vg_coins, 15);
    sViewsWithIds.put(R.id.rl_coins, 16);
    // This id comes from com.dratavan.allo.R rather than the app's R. Its slot must still match the
    // index cast in the private constructor.
    sViewsWithIds.put(com.dratavan.allo.R.id.recycle_view, 17);
    sViewsWithIds.put(R.id.ll_coins, 18);
    sViewsWithIds.put(R.id.tv_start_coin1, 19);
    sViewsWithIds.put(R.id.tv_start_coin2, 20);
    sViewsWithIds.put(R.id.tv_start_coin3, 21);
    sViewsWithIds.put(R.id.tv_start_coin4, 22);
    sViewsWithIds.put(R.id.iv_join, 23);
    sViewsWithIds.put(R.id.tv_tips, 24);
    sViewsWithIds.put(R.id.cl_round_result, 25);
    sViewsWithIds.put(R.id.iv_light, 26);
    sViewsWithIds.put(R.id.ll_winner_wear, 27);
    sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 28);
    sViewsWithIds.put(R.id.iv_winner_wear, 29);
    sViewsWithIds.put(R.id.tv_winner_txt, 30);
    sViewsWithIds.put(R.id.iv_out_face, 31);
    sViewsWithIds.put(R.id.tv_name, 32);
    sViewsWithIds.put(R.id.tv_result_win, 33);
    sViewsWithIds.put(R.id.tv_result_out, 34);
    sViewsWithIds.put(R.id.ll_win_coins, 35);
    sViewsWithIds.put(R.id.tv_win_coins, 36);
    sViewsWithIds.put(R.id.svga_imageview, 37);
  }

  private final ConstraintLayout mboundView0;
  /**
   * Bit 0x1 means the listener changed and 0x2 means rebind everything. The starting value of all
   * bits set is replaced by 0x2 in the constructor's invalidateAll before any pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewTurntableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 is the slot count, one more than the highest slot, 37.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private ViewTurntableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields this binding watches.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[25]
        , (RoundedImageView) bindings[28]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[23]
        , (ImageView) bindings[26]
        , (ImageView) bindings[1]
        , (ImageView) bindings[31]
        , (ImageView) bindings[29]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[35]
        , (ConstraintLayout) bindings[27]
        , (RecyclerView) bindings[17]
        , (RelativeLayout) bindings[16]
        , (SVGAImageView) bindings[37]
        , (DABTextView) bindings[11]
        , (DABTextView) bindings[13]
        , (DABTextView) bindings[10]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (TextView) bindings[33]
        , (DABTextView) bindings[19]
        , (DABTextView) bindings[20]
        , (DABTextView) bindings[21]
        , (DABTextView) bindings[22]
        , (TextView) bindings[24]
        , (DABTextView) bindings[36]
        , (TextView) bindings[30]
        , (ConstraintLayout) bindings[15]
    );
    // Clears the tags that mapBindings used to find these nine views and the root, once they are
    // mapped.
    this.levelBadge.setTag(null);
    this.followIcon.setTag(null);
    this.giftIcon.setTag(null);
    this.vipIcon.setTag(null);
    this.statsRow2.setTag(null);
    this.statsRow3.setTag(null);
    this.actionRow1.setTag(null);
    this.actionRow2.setTag(null);
    this.actionRow3.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must stay last, after every field is assigned: it schedules the first pass, which sets the
    // listener on all nine views (null if none was set yet).
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any setter or invalidateAll until executeBindings clears the flags.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed: 0x2 alone makes executeBindings apply the listener, so a dropped 0x1
      // bit loses nothing.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 16 is handled; any other id returns false, telling the caller this layout
    // has no such variable.
    if (16 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      // Set under the same lock that executeBindings uses to read and clear the flags. A change
      // made during a pass is therefore kept for the pass that requestRebind schedules next.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  /**
   * Always false, since no observable fields are registered, so no field change can need a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits in one locked step, so a bit raised after this point
    // survives for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // 0x3 covers both bits. For example, right after the constructor the flags are 0x2, and 0x2 &
    // 0x3 is nonzero, so the current listener is set on all nine views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.levelBadge.setOnClickListener(clickListener);
      this.followIcon.setOnClickListener(clickListener);
      this.giftIcon.setOnClickListener(clickListener);
      this.vipIcon.setOnClickListener(clickListener);
      this.statsRow2.setOnClickListener(clickListener);
      this.statsRow3.setOnClickListener(clickListener);
      this.actionRow1.setOnClickListener(clickListener);
      this.actionRow2.setOnClickListener(clickListener);
      this.actionRow3.setOnClickListener(clickListener);
    }
  }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
