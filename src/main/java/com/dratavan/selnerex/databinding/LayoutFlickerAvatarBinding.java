/*
 * Abstract base for a three-avatar layout binding that keeps only the FrameLayout container as a
 * field. The three CircleImageView arguments reach the constructor but are not stored.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.common.widget.CircleImageView;

public abstract class LayoutFlickerAvatarBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected LayoutFlickerAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarOne, CircleImageView avatarTwo, CircleImageView avatarThree,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
