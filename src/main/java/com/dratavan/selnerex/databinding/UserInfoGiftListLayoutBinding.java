/*
 * Abstract binding that holds the root, title, empty-state, content and list views passed in by a
 * subclass. It declares no variables, so it only gives typed access to the views of the inflated
 * layout.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a titled list with its empty view.
 */
public abstract class UserInfoGiftListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Each parameter goes to the field of the same name; the subclass decides which inflated view
   * ends up in which field.
   */
  protected UserInfoGiftListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot, TextView tvTitle, TextView tvEmpty, LinearLayout llContent,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.tvEmpty = tvEmpty;
    this.llContent = llContent;
    this.rvList = rvList;
  }
}
