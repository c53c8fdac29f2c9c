/*
 * Holds typed, non-null references to the views of a dialog layout: a title, a refreshable list,
 * action and empty-message text, and content, empty and error containers. It also holds a bindable
 * click listener. A concrete subclass supplies every view through the protected constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DialogMicQueueBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The pull-to-refresh wrapper from the AndroidX SwipeRefreshLayout library, kept apart from the
   * list so refresh state can be set on its own.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected DialogMicQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, FrameLayout placeholderContainer, FrameLayout emptyContainer,
      RelativeLayout rootLayout, FrameLayout errorContainer, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView titleText, TextView emptyText, TextView actionText) {
    // Java requires the superclass call first, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.rootLayout = rootLayout;
    this.errorContainer = errorContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }
}
