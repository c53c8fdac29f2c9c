/*
 * Binds the decoration store screen. mapBindings fills a 25-slot array from tagged views and the
 * id table, the private constructor casts the slots into the base fields, and invalidateAll queues
 * the first pass. The shared state is mDirtyFlags, guarded by synchronized(this): setClickListener
 * sets 0x2, setVisible sets 0x4 and invalidateAll sets 0x10. executeBindings takes and clears
 * these bits. It applies visibility when 0x4 or 0x10 is set and listeners when 0x2 or 0x10 is set,
 * then runs the welcome stub's binding if the stub has been inflated.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.decoration.viewmodel.PlaceholderViewModel;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.xchat_android_library.svga.SvgaView;

public class ActivityDecorationStoreBindingImpl extends ActivityDecorationStoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Root FrameLayout from slot 0; it is kept here to clear its tag.
   */
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts all-ones; the constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // These ids fill slots 6–24. Slots 1–5 are tagged views and slot 0 is the root, 25 slots in
    // all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_edit_container, 6);
    sViewsWithIds.put(R.id.tv_red_tip, 7);
    sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 8);
    sViewsWithIds.put(R.id.iv_head_wear, 9);
    sViewsWithIds.put(R.id.tv_id, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(com.dratavan.allo.R.id.viewpager, 12);
    sViewsWithIds.put(R.id.ll_buy_container, 13);
    sViewsWithIds.put(R.id.ll_limit_container, 14);
    sViewsWithIds.put(R.id.tv_limit_desc, 15);
    sViewsWithIds.put(R.id.tv_go_web, 16);
    sViewsWithIds.put(R.id.tv_price, 17);
    sViewsWithIds.put(R.id.iv_current_type, 18);
    sViewsWithIds.put(R.id.tv_buy_day, 19);
    sViewsWithIds.put(R.id.tv_original_price, 20);
    sViewsWithIds.put(R.id.rl_car_detail, 21);
    sViewsWithIds.put(R.id.svga_car_play, 22);
    sViewsWithIds.put(R.id.tv_buy_cancel, 23);
    sViewsWithIds.put(R.id.vs_car_welcome, 24);
  }

  public ActivityDecorationStoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityDecorationStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[18]
        , (SimpleDraweeView) bindings[9]
        , (LinearLayout) bindings[13]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[21]
        , (SvgaView) bindings[22]
        , (MagicIndicator) bindings[11]
        , (SuperTextView) bindings[4]
        , (ImageView) bindings[23]
        , (TextView) bindings[19]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[6]
        , (SuperTextView) bindings[3]
        , (SuperTextView) bindings[16]
        , (TextView) bindings[10]
        , (TextView) bindings[15]
        , (TextView) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[7]
        , (SuperTextView) bindings[5]
        , (ViewPager) bindings[12]
        , new ViewStubProxy((ViewStub) bindings[24])
    );
    this.backButton.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.buyButton.setTag(null);
    this.limitDescText.setTag(null);
    this.limitView.setTag(null);
    this.redTipButton.setTag(null);
    // Links the stub to this binding. The binding created when the stub inflates can then be
    // reached through getBinding and run from executeBindings.
    this.welcomeStub.setContainingBinding(this);
    setRootTag(root);
    // Queues the first pass with the invalidate-all bit, so visibility and listeners are both
    // applied even if no setter is ever called.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and reset under the lock, so setter calls made during the pass stay queued for the
    // next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    Boolean isVisible = mIsVisible;
    int buyButtonVisibility = 0;
    int redTipButtonVisibility = 0;

    // 0x2: click listener changed, 0x4: visibility flag changed
    if ((dirtyFlags & 0x14L) != 0) {
      // safeUnbox turns a null Boolean into false, so an unset flag behaves like false.
      boolean visible = ViewDataBinding.safeUnbox(isVisible);
      if (visible) {
        dirtyFlags |= 0x40L | 0x100L;
      } else {
        dirtyFlags |= 0x20L | 0x80L;
      }
      // The two groups are inverse. Example: visible true makes the buy and limit views VISIBLE
      // and the tip button GONE; false or null makes buy and limit GONE and the tip button
      // VISIBLE.
      redTipButtonVisibility = visible ? View.GONE : View.VISIBLE;
      buyButtonVisibility = visible ? View.VISIBLE : View.GONE;
    }
    // Both blocks use the same mask, so these views are only written when the block above has
    // computed their values.
    if ((dirtyFlags & 0x14L) != 0) {
      this.buyButton.setVisibility(buyButtonVisibility);
      this.limitView.setVisibility(buyButtonVisibility);
      this.redTipButton.setVisibility(redTipButtonVisibility);
    }
    // 0x12 is the listener bit plus the invalidate-all bit. One listener is shared by all five
    // views, and a null listener is applied as is.
    if ((dirtyFlags & 0x12L) != 0) {
      this.backButton.setOnClickListener(clickListener);
      this.buyButton.setOnClickListener(clickListener);
      this.limitDescText.setOnClickListener(clickListener);
      this.limitView.setOnClickListener(clickListener);
      this.redTipButton.setOnClickListener(clickListener);
    }
    // Only an inflated stub has a binding; before inflation this step is skipped.
    if (this.welcomeStub.getBinding() != null) {
      executeBindingsOn(this.welcomeStub.getBinding());
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any setter or invalidateAll has left bits that no pass has cleared yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 23 and 14 go to setBuyDays and setViewModel, and ids 16 and 25 go to the setters that
    // mark dirty bits. Any other id returns false. The casts throw if a value of the wrong type is
    // passed under a known id.
    if (23 == variableId) {
      setBuyDays((Integer) variable);
    } else if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (25 == variableId) {
      setVisible((Boolean) variable);
    } else if (14 == variableId) {
      setViewModel((PlaceholderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x10 rather than ORing it, which drops pending bits. This loses nothing because
      // 0x10 falls inside both masks that executeBindings tests.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (field count 0), so this never triggers a rebind.
    return false;
  }

  public void setViewModel(@Nullable PlaceholderViewModel ViewModel) {
  }

  public void setBuyDays(@Nullable Integer BuyDays) {
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Stored before the bit is set, so the scheduled pass reads the new value.
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property 16, then schedules executeBindings.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setVisible(@Nullable Boolean Visible) {
    // Stored before bit 0x4 is set; executeBindings tests that bit through the mask 0x14.
    this.mIsVisible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
}
