/*
 * Abstract data binding for a screen with an action button, a content container, a refreshable
 * list and a title text, keeping those five views as public final fields. Clicks go through one
 * listener that the generated subclass stores and applies to its views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityAddTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setClickListener and read when bindings run; null until set.
   */
  protected View.OnClickListener clickListener;

  protected ActivityAddTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, View viewDivider, LinearLayout layoutContent, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
