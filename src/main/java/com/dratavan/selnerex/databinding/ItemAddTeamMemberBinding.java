/*
 * Holds the views of a team member row and the FamilyMemberInfo it shows. The constructor receives
 * ten views and keeps five as public fields. The implementation sets mMemberInfo and fills ivHead,
 * ivBadge, tvName and tvDesc from it.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public abstract class ItemAddTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView ivHead;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  /**
   * Written by setMemberInfo, which also schedules the rebind that pushes it to the views.
   */
  @Bindable
  protected FamilyMemberInfo mMemberInfo;

  protected ItemAddTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adpContainer, HeadImageView ivHead, AppCompatImageView ivDevote,
      AppCompatImageView ivExpand, AppCompatImageView ivRoot, LinearLayout llContainer, AppCompatImageView ivBadge,
      TextView tvDegree, TextView tvName, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivBadge = ivExpand;
    this.llContainer = llContainer;
    this.tvName = tvDegree;
    this.tvDesc = tvDesc;
  }
}
