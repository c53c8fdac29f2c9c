/*
 * Fills the team info activity's fields with views found under the given root and sends eight row
 * and button clicks to its onViewClicked. Each clickable view is looked up once, cast into the
 * activity field, kept in a private field here and given a debouncing listener. The other views
 * are only looked up and cast. unbind reverses this: it clears every activity field, then removes
 * the listeners through the references kept here.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.common.widget.TutuSwitchView;
import com.dratavan.selnerex.module_hall.team.view.widget.GridMemberView;

public class TeamInfoShowActivity_ViewBinding implements Unbinder {
  private TeamInfoShowActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view instance, because the
   * activity's field is cleared before the listeners are removed.
   */
  private View viewTeamIcon;

  private View viewTeamName;

  private View viewCheckAllMember;

  private View viewSetTeamManagers;

  private View viewTeamMuteMember;

  private View viewClearChatHistory;

  private View viewOperation;

  private View viewSetHteamNotice;

  /**
   * Must run on the UI thread because it sets click listeners. Every lookup is required, so a
   * missing id or a view of another type fails here, with the quoted field name in the message.
   */
  @UiThread
  public TeamInfoShowActivity_ViewBinding(final TeamInfoShowActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTeamType = Utils.findRequiredViewAsType(source, R.id.tv_team_type, "field 'tvTeamType'", TextView.class);
    target.tvTeamIcon = Utils.findRequiredViewAsType(source, R.id.tv_team_icon, "field 'tvTeamIcon'", TextView.class);
    target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_team_icon, "field 'ivTeamIcon'", CircleImageView.class);
    target.ivTeamIconMore = Utils.findRequiredViewAsType(source, R.id.iv_team_icon_more, "field 'ivTeamIconMore'", ImageView.class);
    // The message names both the field and the method because one view serves both; the cast below
    // reuses the view already found instead of searching again.
    view = Utils.findRequiredView(source, R.id.rl_team_icon, "field 'rlTeamIcon' and method 'onViewClicked'");
    target.rlTeamIcon = Utils.findRequiredViewAsType(view, R.id.rl_team_icon, "field 'rlTeamIcon'", LinearLayout.class);
    viewTeamIcon = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not open
    // two edit screens or two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_team_name, "field 'rlTeamName' and method 'onViewClicked'");
    target.rlTeamName = Utils.findRequiredViewAsType(view, R.id.rl_team_name, "field 'rlTeamName'", LinearLayout.class);
    viewTeamName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_all_member, "field 'llCheckAllMember' and method 'onViewClicked'");
    target.llCheckAllMember = Utils.findRequiredViewAsType(view, R.id.ll_check_all_member, "field 'llCheckAllMember'", LinearLayout.class);
    viewCheckAllMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_team_managers, "field 'rlSetTeamManagers' and method 'onViewClicked'");
    target.rlSetTeamManagers = Utils.findRequiredViewAsType(view, R.id.rl_set_team_managers, "field 'rlSetTeamManagers'", LinearLayout.class);
    viewSetTeamManagers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeamNotice = Utils.findRequiredViewAsType(source, R.id.tv_team_notice, "field 'tvTeamNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_mute_member, "field 'llTeamMuteMember' and method 'onViewClicked'");
    target.llTeamMuteMember = Utils.findRequiredViewAsType(view, R.id.ll_team_mute_member, "field 'llTeamMuteMember'", LinearLayout.class);
    viewTeamMuteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat_history, "field 'rlClearChatHistory' and method 'onViewClicked'");
    target.rlClearChatHistory = Utils.findRequiredViewAsType(view, R.id.rl_clear_chat_history, "field 'rlClearChatHistory'", RelativeLayout.class);
    viewClearChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.findRequiredViewAsType(view, R.id.btn_operation, "field 'btnOperation'", SuperTextView.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTeamNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_team_name_arrow, "field 'ivTeamNameArrow'", ImageView.class);
    target.gmvAllMembers = Utils.findRequiredViewAsType(source, R.id.gmv_all_members, "field 'gmvAllMembers'", GridMemberView.class);
    target.gmvAdminMembers = Utils.findRequiredViewAsType(source, R.id.gmv_admin_members, "field 'gmvAdminMembers'", GridMemberView.class);
    target.ivManagerArrow = Utils.findRequiredViewAsType(source, R.id.iv_manager_arrow, "field 'ivManagerArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_hteam_notice, "field 'llSetHteamNotice' and method 'onViewClicked'");
    target.llSetHteamNotice = Utils.findRequiredViewAsType(view, R.id.ll_set_hteam_notice, "field 'llSetHteamNotice'", LinearLayout.class);
    viewSetHteamNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'ivNoticeArrow'", ImageView.class);
    // viewMuteLine is declared as a plain View, so no cast is needed.
    target.viewMuteLine = Utils.findRequiredView(source, R.id.view_mute_line, "field 'viewMuteLine'");
    target.switchMessageNotifyType = Utils.findRequiredViewAsType(source, R.id.switch_message_notify_type, "field 'switchMessageNotifyType'", TutuSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoShowActivity target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first and listeners afterwards; removing the listeners uses the
    // references kept in this class, not the now-null activity fields.
    target.titleBar = null;
    target.tvTeamType = null;
    target.tvTeamIcon = null;
    target.ivTeamIcon = null;
    target.ivTeamIconMore = null;
    target.rlTeamIcon = null;
    target.tvTeamName = null;
    target.rlTeamName = null;
    target.llCheckAllMember = null;
    target.rlSetTeamManagers = null;
    target.tvTeamNotice = null;
    target.llTeamMuteMember = null;
    target.rlClearChatHistory = null;
    target.btnOperation = null;
    target.ivTeamNameArrow = null;
    target.gmvAllMembers = null;
    target.gmvAdminMembers = null;
    target.ivManagerArrow = null;
    target.llSetHteamNotice = null;
    target.ivNoticeArrow = null;
    target.viewMuteLine = null;
    target.switchMessageNotifyType = null;

    // Removing each listener also drops that listener's reference to the activity, which it holds
    // through the final target parameter.
    viewTeamIcon.setOnClickListener(null);
    viewTeamIcon = null;
    viewTeamName.setOnClickListener(null);
    viewTeamName = null;
    viewCheckAllMember.setOnClickListener(null);
    viewCheckAllMember = null;
    viewSetTeamManagers.setOnClickListener(null);
    viewSetTeamManagers = null;
    viewTeamMuteMember.setOnClickListener(null);
    viewTeamMuteMember = null;
    viewClearChatHistory.setOnClickListener(null);
    viewClearChatHistory = null;
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewSetHteamNotice.setOnClickListener(null);
    viewSetHteamNotice = null;
  }
}
