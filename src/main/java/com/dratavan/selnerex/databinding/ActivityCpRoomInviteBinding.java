/*
 * Exposes the invite button view of a room-invite screen; the content frame and title bar are
 * constructor arguments only.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityCpRoomInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInvite;

  /**
   * The subclass passes slots 2, 1 and 3 in the order of these parameters.
   */
  protected ActivityCpRoomInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, TitleBar titleBar, TextView tvInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInvite = tvInvite;
  }
}
