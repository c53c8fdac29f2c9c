/*
 * Abstract base for a team member row binding. Its constructor receives the row's views but
 * forwards only the binding component, root and local field count to ViewDataBinding, and it keeps
 * no view references.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public abstract class ItemTeamMemberListBinding extends ViewDataBinding {

  /**
   * The parameter order fixes which mapped slot a subclass must cast to each view type.
   */
  protected ItemTeamMemberListBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton btnClose, View view, HeadImageView ivAvatar, TextView tvNickname,
      AppCompatImageView ivVipIcon, AppCompatImageView ivButler, AppCompatImageView ivRoomOwner,
      AppCompatImageView ivBannedSays, AppCompatImageView ivGenderBg,
      AppCompatImageView ivGenderIcon, AppCompatImageView ivFucked, TextView tvLevelTitle2,
      TextView tvNumberTitle1, TextView tvIdTitle1,LinearLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
  }
}
