/*
 * Holds the inner layout and click-listener slot for the team currency bill header. The
 * constructor keeps only rootLayout from the views passed in, and the implementation fills
 * clickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderTeamCurrencyBillBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  /**
   * Written by setClickListener in the implementation.
   */
  protected View.OnClickListener clickListener;

  protected HeaderTeamCurrencyBillBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, TextView tvTitle, TextView btnAction, final TextView tvActionTitle) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
