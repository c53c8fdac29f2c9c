/*
 * Wires the two list views of HTeamMemberListActivity into its fields when the binding is created,
 * and nulls them again on unbind.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;

public class HTeamMemberListActivity_ViewBinding implements Unbinder {
  private HTeamMemberListActivity target;

  @UiThread
  public HTeamMemberListActivity_ViewBinding(HTeamMemberListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it, failing at bind time if the
    // layout lacks that id or holds another view type.
    target.tvListInfo = Utils.findRequiredViewAsType(source, R.id.tv_list_info, "field 'tvListInfo'", TextView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HTeamMemberListActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListInfo = null;
    target.refreshRecyclerView = null;
  }
}
