/*
 * Holds the views of a chat hall screen for its binding implementation: a back icon, a more icon,
 * a message row, a tab strip and a pager. Each view is reachable under two names, an id-style
 * field and a plain alias. The constructor fills both names from the same argument, so either one
 * reaches the same view.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityPublicChatHallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlMessageLayout;

  @NonNull
  public final SlidingTabLayout stlPublicChatHall;

  @NonNull
  public final ViewPager vpPublicChatHall;
  public final ImageView backIcon;
  public final ImageView moreIcon;
  public final RelativeLayout messageLayout;
  public final SlidingTabLayout tabLayout;
  public final ViewPager viewPager;

  protected ActivityPublicChatHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, ImageView ivMore, RelativeLayout rlMessageLayout,
      SlidingTabLayout stlPublicChatHall, ViewPager vpPublicChatHall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = vpPublicChatHall;
    this.tabLayout = stlPublicChatHall;
    this.messageLayout = rlMessageLayout;
    this.moreIcon = ivMore;
    this.backIcon = ivBack;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rlMessageLayout = rlMessageLayout;
    this.stlPublicChatHall = stlPublicChatHall;
    this.vpPublicChatHall = vpPublicChatHall;
  }
}
