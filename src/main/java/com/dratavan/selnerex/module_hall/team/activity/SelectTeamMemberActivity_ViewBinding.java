/*
 * Binds the count label, paged list and title bar of SelectTeamMemberActivity from the root view
 * and releases them on unbind. unbind clears the stored target first, so calling it again raises
 * an error instead of nulling the fields twice.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;

public class SelectTeamMemberActivity_ViewBinding implements Unbinder {
  private SelectTeamMemberActivity target;

  @UiThread
  public SelectTeamMemberActivity_ViewBinding(SelectTeamMemberActivity target, View source) {
    this.target = target;

    // All three views are required: a missing id or a wrong type fails here, so onCreate's later
    // uses can rely on them being set.
    target.tvHasSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_has_select_num, "field 'tvHasSelectNum'", TextView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasSelectNum = null;
    target.refreshRecyclerView = null;
    target.titleBar = null;
  }
}
