/*
 * Shows one team's details and lets the user act on them according to their role in that team. The
 * team id arrives as an intent extra and the presenter loads the team. The result comes back
 * through showTeamInfo, which stores the HTeamInfo and sets the texts, member grids, notify switch
 * and which rows are editable. Until that first result teamInfo is null, and the click, toggle and
 * upload handlers return early. Later changes to the same team arrive as EventBus events and go
 * through the same showTeamInfo. Icon upload, dissolve and quit call HTeamModel directly, while
 * the notify toggle goes through the presenter, whose callbacks turn the switch back on.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.orhanobut.logger.Logger;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpTakePhotoActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.common.widget.TutuSwitchView;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.module_hall.team.presenter.TeamInfoShowPresenter;
import com.dratavan.selnerex.module_hall.team.view.TeamInfoView;
import com.dratavan.selnerex.module_hall.team.view.widget.GridMemberView;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.widget.BlackListDialogItem;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamInfoUpdateInfoEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnUploadListener so the photo base class hands the uploaded icon url to
 * onUploadSuccess, and TeamInfoView so the presenter can push results and errors back.
 */
@RequiresPresenter(TeamInfoShowPresenter.class)
public class TeamInfoShowActivity extends BaseMvpTakePhotoActivity<TeamInfoView, TeamInfoShowPresenter> implements BaseMvpTakePhotoActivity.OnUploadListener, TeamInfoView {
    private static final String TAG = "TeamInfoShowActivity";

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_team_type)
    TextView tvTeamType;
    @BindView(R.id.tv_team_icon)
    TextView tvTeamIcon;
    @BindView(R.id.iv_team_icon)
    CircleImageView ivTeamIcon;
    @BindView(R.id.iv_team_icon_more)
    ImageView ivTeamIconMore;
    @BindView(R.id.rl_team_icon)
    LinearLayout rlTeamIcon;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.rl_team_name)
    LinearLayout rlTeamName;
    @BindView(R.id.ll_check_all_member)
    LinearLayout llCheckAllMember;
    @BindView(R.id.rl_set_team_managers)
    LinearLayout rlSetTeamManagers;
    @BindView(R.id.tv_team_notice)
    TextView tvTeamNotice;
    @BindView(R.id.rl_clear_chat_history)
    RelativeLayout rlClearChatHistory;
    @BindView(R.id.btn_operation)
    SuperTextView btnOperation;

    @BindView(R.id.iv_team_name_arrow)
    ImageView ivTeamNameArrow;
    @BindView(R.id.gmv_all_members)
    GridMemberView gmvAllMembers;
    @BindView(R.id.gmv_admin_members)
    GridMemberView gmvAdminMembers;
    @BindView(R.id.iv_manager_arrow)
    ImageView ivManagerArrow;
    @BindView(R.id.ll_set_hteam_notice)
    LinearLayout llSetHteamNotice;
    @BindView(R.id.iv_notice_arrow)
    ImageView ivNoticeArrow;
    @BindView(R.id.view_mute_line)
    View viewMuteLine;
    @BindView(R.id.ll_team_mute_member)
    LinearLayout llTeamMuteMember;
    @BindView(R.id.switch_message_notify_type)
    TutuSwitchView switchMessageNotifyType;

    /**
     * Last team shown; null until the presenter's first result, which is what the early returns in
     * the handlers check for.
     */
    private HTeamInfo teamInfo;
    /**
     * Read once from the intent, then used for the load, to filter update events, and as the id
     * when clearing chat history.
     */
    private String teamId;

    /**
     * Launch through here so the id is stored under the same extra key that initView reads back.
     */
    public static void start(Context context, String tid) {
        Intent in = new Intent(context, TeamInfoShowActivity.class);
        in.putExtra("EXTRA_TEAM_ID", tid);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info_edit);
        ButterKnife.bind(this);
        // Registered before initView starts the load, so an update event for this team that
        // arrives during loading is still handled.
        EventBus.getDefault().register(this);
        initView();
    }

    protected void initView() {
        initTitleBar(getString(R.string.lu_team_info));
        setOnUploadListener(this);

        // If the extra is absent, teamId stays null and the load is requested with null.
        if (getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        }

        Logger.i("服务器群id=" + teamId);

        getMvpPresenter().loadTeamInfo(teamId);

        // The switch is disabled while the request runs so a second toggle cannot be sent;
        // onSwitchUpdated or onSwitchError enables it again. Toggles before teamInfo is loaded are
        // ignored because the request needs its chat id.
        switchMessageNotifyType.setOnSwitchStateChangeListener(isOn -> {
            if (teamInfo == null) return;

            switchMessageNotifyType.setEnabled(false);
            getMvpPresenter().updatePromptStatus(teamInfo.getChatId(),isOn);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Offers a single red action that clears the team's chat history through HTeamModel and tells
     * the message list helper to clear messages for the same id, so both use one key.
     */
    private void showClearChatDialog() {
        List<BlackListDialogItem> items = new ArrayList<>();
        BlackListDialogItem item = new BlackListDialogItem(getString(R.string.text_clear_chat_history), () -> {
            //清除聊天消息
            HTeamModel.get().clearChattingHistory(String.valueOf(teamId));
            MessageListPanelHelper.getInstance().notifyClearMessages(String.valueOf(teamId));
            toast(R.string.clear_success);
        });
        item.setColor(ContextCompat.getColor(this, R.color.color_ff0000));
        items.add(item);

        // The dialog is shown only when the base class supplies a dialog manager.
        DialogManager dialog = getDialogManager();
        if (dialog != null) {
            dialog.showCommonPopupDialog(items, getString(R.string.cancel));
        }
    }

    // 更新群头像
    @Override
    public void onUploadSuccess(String url) {
        // Only the new icon url is passed; the two remaining arguments are null. The image view
        // changes only after the server accepts the update, so a failure keeps the old icon and
        // shows the error text.
        if (teamInfo == null) return;

        // Binding to the activity lifecycle keeps these callbacks from touching views after the
        // screen is gone.
        HTeamModel.get().updateTeamInfo(teamInfo.getChatId(), url, null, null)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ImageLoadUtils.loadImage(TeamInfoShowActivity.this, url, ivTeamIcon);
                    }

                    @Override
                    public void onErrorMsg(String s) {
                        toast(s);
                    }
                });
    }

    /**
     * Runs for the first load and again for each matching update event, so each role branch sets
     * every view it touches instead of relying on earlier state.
     */
    public void showTeamInfo(HTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        // Type 1 shows the open-group label; any other value shows the internal-group label.
        tvTeamType.setText(getString(teamInfo.getType() == 1 ? R.string.open_group : R.string.internal_group));
        ImageLoadUtils.loadImage(this, teamInfo.getIcon(), ivTeamIcon);
        tvTeamName.setText(teamInfo.getName());

        List<String> memberAvatars = teamInfo.getMemberAvatars();
        // A null avatar list becomes an empty one so the grid still receives data.
        if (memberAvatars == null) memberAvatars = new ArrayList<>();
        if (TextUtils.isEmpty(teamInfo.getNotice())) {
            tvTeamNotice.setText(R.string.not_set);
        } else {
            tvTeamNotice.setText(teamInfo.getNotice());
        }

        // Keeps only the first ten avatars: with 13, index 10 is removed three times, leaving
        // indices 0 to 9.
        while (memberAvatars.size() > 10) {
            memberAvatars.remove(10);
        }

        gmvAllMembers.setData(memberAvatars);
        gmvAdminMembers.setData(teamInfo.getManagerAvatars());

        switchMessageNotifyType.setOn(teamInfo.isPromptStatus());

        // Role 1 can edit the icon, name, managers and notice and sees the mute row. Role 2 can
        // edit only the notice and also sees the mute row. Any other role can edit nothing, and
        // the mute row and its divider are GONE.
        switch (teamInfo.getRole()) {
            case 1://群主
                ivTeamNameArrow.setVisibility(View.VISIBLE);
                rlTeamName.setClickable(true);
                // This button text matches the branch in onViewClicked, where role 1 dissolves the
                // team and every other role quits.
                btnOperation.setText(R.string.dissolution_team);

                rlTeamIcon.setClickable(true);
                ivTeamIconMore.setVisibility(View.VISIBLE);
                rlTeamName.setClickable(true);
                ivTeamNameArrow.setVisibility(View.VISIBLE);

                rlSetTeamManagers.setClickable(true);
                ivManagerArrow.setVisibility(View.VISIBLE);

                llSetHteamNotice.setClickable(true);
                ivNoticeArrow.setVisibility(View.VISIBLE);

                llTeamMuteMember.setVisibility(View.VISIBLE);
                viewMuteLine.setVisibility(View.VISIBLE);
                break;
            case 2://管理员
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                btnOperation.setText(R.string.exit_team);

                rlTeamIcon.setClickable(false);
                ivTeamIconMore.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                ivTeamNameArrow.setVisibility(View.INVISIBLE);

                rlSetTeamManagers.setClickable(false);
                ivManagerArrow.setVisibility(View.INVISIBLE);

                llSetHteamNotice.setClickable(true);
                ivNoticeArrow.setVisibility(View.VISIBLE);

                llTeamMuteMember.setVisibility(View.VISIBLE);
                viewMuteLine.setVisibility(View.VISIBLE);
                break;
            default://普通成员
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                btnOperation.setText(R.string.exit_group);

                rlTeamIcon.setClickable(false);
                ivTeamIconMore.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                ivTeamNameArrow.setVisibility(View.INVISIBLE);

                rlSetTeamManagers.setClickable(false);
                ivManagerArrow.setVisibility(View.INVISIBLE);

                llSetHteamNotice.setClickable(false);
                ivNoticeArrow.setVisibility(View.INVISIBLE);

                llTeamMuteMember.setVisibility(View.GONE);
                viewMuteLine.setVisibility(View.GONE);
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamInfoUpdateInfoEvent(HteamInfoUpdateInfoEvent event) {
        // Events for other teams are ignored; Objects.equals avoids a throw when teamId is null.
        if (!Objects.equals(teamId, event.getData().getTid())) return;

        showTeamInfo(event.getData());
    }

    /**
     * Shows the message before closing so the user sees why the screen went away.
     */
    @Override
    public void finishWithMessage(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void onSwitchUpdated(boolean isUpdate) {
        switchMessageNotifyType.setEnabled(true);
    }

    @Override
    public void onSwitchError(String errorStr) {
        // Shows the error text and lets the user toggle again.
        toast(errorStr);
        switchMessageNotifyType.setEnabled(true);
    }

    @OnClick({R.id.rl_team_icon, R.id.rl_team_name, R.id.ll_check_all_member, R.id.rl_set_team_managers, R.id.ll_set_hteam_notice, R.id.ll_team_mute_member, R.id.rl_clear_chat_history, R.id.btn_operation})
    public void onViewClicked(View view) {
        // Clicks before the first load do nothing, since every branch below needs teamInfo.
        if (teamInfo == null) return;

        switch (view.getId()) {
            // Rows that showTeamInfo made unclickable or GONE for the user's role do not deliver
            // clicks here.
            case R.id.rl_team_icon:
                showTakePhotoOperationDialog();
                break;
            case R.id.rl_team_name:
                // The name and notice rows open the same edit screen and are told apart by the
                // second argument: 0 for the name, 1 for the notice.
                TeamEditActivity.start(context, 0, teamInfo);
                break;
            case R.id.ll_check_all_member:
                // The member list screen is opened with 0 for all members, 2 for managers and 1
                // for muted members.
                HTeamMemberListActivity.start(this, teamInfo, 0);
                break;
            case R.id.rl_set_team_managers:
                HTeamMemberListActivity.start(this, teamInfo, 2);

                break;
            case R.id.ll_set_hteam_notice:
                TeamEditActivity.start(context, 1, teamInfo);
                break;
            case R.id.ll_team_mute_member:
                HTeamMemberListActivity.start(this, teamInfo, 1);
                break;
            case R.id.rl_clear_chat_history:
                showClearChatDialog();
                break;
            case R.id.btn_operation:
                // Role 1 is warned about dissolving the team; any other role is warned about
                // leaving it.
                String tip = teamInfo.getRole() == 1 ? getString(R.string.dissolution_team_hint) : getString(R.string.exit_team_hint);
                DialogManager dialog = getDialogManager();
                dialog.showOkCancelDialog(tip, new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        // The role is read again when OK is pressed, so an update event that
                        // arrived while the dialog was open decides which request is sent.
                        if (teamInfo.getRole() == 1) {
                            HTeamModel.get().deleteHteam(teamInfo.getChatId())
                                    .compose(bindToLifecycle())
                                    .subscribe(new BeanObserver<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // Closes only after the server confirms; on failure
                                            // the error text is shown and the screen stays open.
                                            finish();
                                        }

                                        @Override
                                        public void onErrorMsg(String s) {
                                            toast(s);
                                        }
                                    });
                        } else {
                            HTeamModel.get().quitHteam(teamInfo.getChatId())
                                    .compose(bindToLifecycle())
                                    .subscribe(new BeanObserver<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            finish();
                                        }

                                        @Override
                                        public void onErrorMsg(String s) {
                                            toast(s);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
