/*
 * Declares the views of the decoration store screen, which callers and a generated subclass share,
 * plus two bindable inputs: a click listener and a visibility flag. The subclass locates the
 * views, passes them in constructor order, and implements setClickListener and setVisible. Each
 * setter stores its value and schedules a binding pass, which applies the listener and switches
 * the visibility of the buy and tip views. goWebView and editTipText are second names for
 * webTestButton and myEditContainer, so each pair holds the same object.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.xchat_android_library.svga.SvgaView;

public abstract class ActivityDecorationStoreBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView currentTypeIcon;

  @NonNull
  public final SimpleDraweeView headWearView;

  @NonNull
  public final RelativeLayout carDetailLayout;

  @NonNull
  public final RelativeLayout limitContainer;

  @NonNull
  public final SvgaView carPlayView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final SuperTextView buyButton;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView buyDayText;

  @NonNull
  public final TextView limitDescText;

  @NonNull
  public final SuperTextView limitView;

  @NonNull
  public final SuperTextView webTestButton;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView myEditContainer;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView redTipText;

  @NonNull
  public final SuperTextView redTipButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Wraps a ViewStub whose view is inflated only on demand. Check getBinding or isInflated before
   * using the inflated view.
   */
  @NonNull
  public final ViewStubProxy welcomeStub;
  public final TextView editTipText;
  public final SuperTextView goWebView;

  /**
   * Read by the subclass's executeBindings. It is null until setClickListener runs, and in that
   * case null is applied to the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Boxed and nullable. The subclass unboxes it with safeUnbox, so null counts as false.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * Parameter order must match the casts in the subclass constructor. Swapping two arguments of
   * the same type would silently swap the views they end up in.
   */
  protected ActivityDecorationStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, ImageView backButton, ImageView currentTypeIcon,
      SimpleDraweeView headWearView, LinearLayout buyContainer, RelativeLayout carDetailLayout,
      RelativeLayout limitContainer, SvgaView carPlayView, MagicIndicator tabIndicator,
      SuperTextView buyButton, ImageView cancelIcon, TextView buyDayText, TextView limitDescText,
      FrameLayout mainLayout, SuperTextView limitView, SuperTextView webTestButton, TextView idText,
      TextView myEditContainer, TextView originalPriceText, TextView priceText,
      TextView redTipText, SuperTextView redTipButton, ViewPager viewPager,
      ViewStubProxy welcomeStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goWebView = webTestButton;
    this.editTipText = myEditContainer;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.currentTypeIcon = currentTypeIcon;
    this.headWearView = headWearView;
    this.carDetailLayout = carDetailLayout;
    this.limitContainer = limitContainer;
    this.carPlayView = carPlayView;
    this.tabIndicator = tabIndicator;
    this.buyButton = buyButton;
    this.cancelIcon = cancelIcon;
    this.buyDayText = buyDayText;
    this.limitDescText = limitDescText;
    this.limitView = limitView;
    this.webTestButton = webTestButton;
    this.idText = idText;
    this.myEditContainer = myEditContainer;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.redTipText = redTipText;
    this.redTipButton = redTipButton;
    this.viewPager = viewPager;
    this.welcomeStub = welcomeStub;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind. The views change only
   * on the next executeBindings.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Once the next binding pass runs, true shows the buy controls and hides the tip button; false
   * or null does the opposite.
   */
  public abstract void setVisible(@Nullable Boolean visible);
}
