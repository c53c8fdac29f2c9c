/*
 * Base data binding for a main screen layout that exposes two image views, a ViewPager, three
 * SuperTextViews and three TextViews, and holds one click listener. The constructor hands the
 * binding component, root and local field count to ViewDataBinding and keeps these nine views. How
 * setClickListener applies the listener is left to the generated subclass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;

public abstract class FragmentNewMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFirst;

  @NonNull
  public final AppCompatImageView ivSecond;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SuperTextView stvMain;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final SuperTextView stvTwo;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final SuperTextView stvThree;

  @NonNull
  public final TextView tvThree;

  /**
   * Written by setClickListener in FragmentNewMainBindingImpl, which gives it to both image views
   * and all three SuperTextViews but to none of the plain TextViews.
   */
  protected View.OnClickListener clickListener;

  protected FragmentNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, AppCompatImageView ivFirst, AppCompatImageView ivSecond,
      ViewPager viewPager, SuperTextView stvMain, TextView tvOne, SuperTextView stvTwo,
      TextView tvTwo, SuperTextView stvThree, TextView tvThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.viewPager = viewPager;
    this.stvMain = stvMain;
    this.tvOne = tvOne;
    this.stvTwo = stvTwo;
    this.tvTwo = tvTwo;
    this.stvThree = stvThree;
    this.tvThree = tvThree;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
