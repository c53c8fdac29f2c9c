/*
 * ButterKnife binding for CreateHallTeamActivity. The constructor looks up each required view in
 * the source layout and assigns the seven annotated fields. It attaches debounced click listeners
 * to three views, all forwarding to onViewClicked. It keeps its own references to those three
 * views so unbind can detach their listeners. unbind nulls the target's fields and these
 * references, and may run only once.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;

public class CreateHallTeamActivity_ViewBinding implements Unbinder {
  private CreateHallTeamActivity target;

  private View createTeamView;

  /**
   * The upload area and the member-select text have no field on the activity; these references
   * exist only so unbind can reach them.
   */
  private View uploadView;

  private View selectMemberView;

  @UiThread
  public CreateHallTeamActivity_ViewBinding(final CreateHallTeamActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent from the layout, so
    // removing a view from the layout fails at bind time.
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_create_team, "field 'stvCreateTeam' and method 'onViewClicked'");
    target.stvCreateTeam = Utils.castView(view, R.id.stv_create_team, "field 'stvCreateTeam'", SuperTextView.class);
    createTeamView = view;
    // The debouncing listener swallows rapid repeat clicks, so a quick double tap on create
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_team_icon, "field 'ivTeamIcon'", CircleImageView.class);
    target.rbPublicGroup = Utils.findRequiredViewAsType(source, R.id.rb_public_group, "field 'rbPublicGroup'", RadioButton.class);
    target.rbPrivateGroup = Utils.findRequiredViewAsType(source, R.id.rb_private_group, "field 'rbPrivateGroup'", RadioButton.class);
    target.rvSelectMembers = Utils.findRequiredViewAsType(source, R.id.rv_select_members, "field 'rvSelectMembers'", RecyclerView.class);
    target.tvLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_limit_info, "field 'tvLimitInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_upload, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_member, "method 'onViewClicked'");
    selectMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHallTeamActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeamName = null;
    target.stvCreateTeam = null;
    target.ivTeamIcon = null;
    target.rbPublicGroup = null;
    target.rbPrivateGroup = null;
    target.rvSelectMembers = null;
    target.tvLimitInfo = null;

    // Listeners are cleared so these views no longer hold the anonymous listeners, which reference
    // the activity.
    createTeamView.setOnClickListener(null);
    createTeamView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    selectMemberView.setOnClickListener(null);
    selectMemberView = null;
  }
}
