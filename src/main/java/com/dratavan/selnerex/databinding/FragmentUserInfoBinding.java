/*
 * Holds the handles for a user info screen: three lists, two panels, three labels and the binding
 * of an included family layout. The included binding is registered as a contained binding of this
 * one, and the subclass forwards invalidation, pending checks and binding passes to it.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  public final RecyclerView mainList;

  public final LayoutUserFamilyBinding headerBinding;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mainList, LayoutUserFamilyBinding headerBinding, LinearLayout leftPanel,
      LinearLayout rightDivider, LinearLayout rightPanel, RecyclerView firstList,
      RecyclerView middleList, RecyclerView secondList, TextView titleText, TextView subtitleText,
      TextView countText, TextView emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainList = mainList;
    this.headerBinding = headerBinding;
    // Registers the header right after assigning it, so it is linked to this binding before the
    // subclass constructor runs.
    setContainedBinding(this.headerBinding);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
