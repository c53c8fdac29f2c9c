/*
 * Hosts a hall group chat: a TeamMessageFragment shows the messages, and the activity keeps the
 * team header, invalid-team tip, member-list icon and settings icon in step with the team record.
 * loadTeam gets the team from the UI kit's cache or by a remote fetch and passes it to
 * refreshTeam, which the team observers also call. TeamEvent bus events either reload the team or
 * redraw one message row. Hall details (hTeamInfo) load separately and gate the @-mention member
 * picker. onCreate sets up the observers, the event bus and the shared session id in
 * HallTeamSessionManager, and onDestroy tears them down.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.module_hall.team.HallTeamSessionManager;
import com.dratavan.selnerex.team.helper.TeamInfoLoader;
import com.dratavan.selnerex.team.view.NimTeamManagementActivity;
import com.dratavan.selnerex.team.view.TeamMessageFragment;
import com.dratavan.selnerex.ui.im.avtivity.BaseMessageActivity;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_library.event.EventBusManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大厅群聊会话界面
 */
public class HallTeamMessageActivity extends BaseMessageActivity {

    /**
     * These are found by id in loadSessionExtras rather than bound by ButterKnife, so they stay
     * null until that method runs.
     */
    private View invalidTeamTip;
    private TextView invalidTeamText;
    private ImageView teamMemberListIcon;
    // data
    private Team team;
    /**
     * Hall-side team details, filled asynchronously by loadTeam. The field is null until the first
     * response arrives, and openAitTeamMemberPage does nothing while it is null.
     */
    private HTeamInfo hTeamInfo;
    private TeamInfoLoader teamMessageHelper;
    /**
     * The three observers, the TeamEvent handler and refreshTeam all forward to this single
     * fragment instance.
     */
    private TeamMessageFragment messageFragment;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    // 监听器
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Updates that arrive before the first refreshTeam are dropped, because there is no
            // team id to match against yet.
            if (team == null) {
                return;
            }

            // Only the first team in the batch whose id matches the open one is applied; the rest
            // are ignored.
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    refreshTeam(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }

            // The parameter shadows the field, so the outer instance is named explicitly. The
            // removed team's own object then goes to refreshTeam, which re-derives the header and
            // the invalid-team tip from it.
            if (HallTeamMessageActivity.this.team != null && team.getId().equals(HallTeamMessageActivity.this.team.getId())) {
                refreshTeam(team);
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> member) {
            // Any member update redraws the message list, whichever team it belongs to; member
            // removals below are only logged.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
        }
    };

    /**
     * Each of the four friend and blacklist callbacks does the same thing: it redraws the message
     * list.
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            messageFragment.refreshMessageList();
        }
    };

    /**
     * Puts the team id under "account" along with the kit's common team customization. CLEAR_TOP
     * together with SINGLE_TOP brings an existing instance of this activity forward with the new
     * intent, instead of stacking a second chat screen.
     */
    public static void start(Context context, String accountId) {
        Intent intent = new Intent();
        intent.putExtra("account", accountId);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, HallTeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    protected void loadSessionExtras() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = findViewById(R.id.invalid_team_text);
        teamMemberListIcon = findViewById(R.id.iv_team_member_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Records the open session id in HallTeamSessionManager; onDestroy clears it.
        // ButterKnife.bind above and loadSessionExtras below must both run before
        // initTeamManagement, which uses teamMemberListIcon.
        HallTeamSessionManager.get().setSessionId(sessionId);

        // 加载扩展信息
        loadSessionExtras();
        // 设置扩展消息
        teamMessageHelper = new TeamInfoLoader();
        // 设置成员管理
        initTeamManagement();

        // 监听
        registerObservers(true);

        // 监听群事件
        EventBusManager.get().toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Operations 1 and 2 reload the whole team, and 3 redraws only the row of the
                    // message whose uuid the event carries. Any other code is ignored.
                    // bindUntilEvent ends this subscription at DESTROY.
                    switch (event.getOperation()) {
                        case 1:
                        case 2:
                            loadTeam();
                            break;
                        case 3:
                            MessageListPanelEx panelEx = messageFragment.getMessageListPanel();
                            // The uuid is mapped to its position in the fragment's message list,
                            // and only that row is refreshed.
                            panelEx.refreshViewHolderByIndex(panelEx.getItemIndex(event.getMsgUuid()));
                            break;
                    }
                });

        // Delivers AitContactActionEvent to openAitTeamMemberPage on the main thread; this
        // registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Initial load; until it completes, team and hTeamInfo are still null.
        loadTeam();
    }


    /**
     * 更新群标题及设置入口
     */
    private void updateTeamHeader(final Team team) {
        initTitleBar(team.getName());

        // The settings icon shows only when team.isMyTeam() is true. Its listener is reattached on
        // every refresh and opens TeamInfoShowActivity for sessionId.
        if (team.isMyTeam()) {
            ivSetting.setVisibility(View.VISIBLE);
            ivSetting.setOnClickListener(view -> {
                TeamInfoShowActivity.start(context, sessionId);
            });
        } else {
            ivSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HallTeamSessionManager.get().clearSessionId();
        // Unregisters the same three observer instances that onCreate registered, so the kit stops
        // calling into this destroyed activity.
        registerObservers(false);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event) {
        String contentMsg = event.getContent();
        // Null or empty content is ignored.
        if (contentMsg == null || Objects.equals(contentMsg, "")) {
            return;
        }

        // 得到最后一个字符后呼出页面
        if (contentMsg.endsWith("@")) {
            // Only a trailing "@" triggers the picker: "hi @" opens it, "hi @Al" does not. Without
            // hall details there is nothing to pass, so the trigger is dropped silently.
            if (hTeamInfo == null) {
                return;
            }
            HTeamMemberListActivity.start(HallTeamMessageActivity.this, hTeamInfo, 3, 16);
        }
    }

    /**
     * 初始化群成员管理
     */
    public void initTeamManagement() {
        // team is read when the icon is clicked, not when the listener is set, so the click uses
        // whatever refreshTeam last stored.
        teamMemberListIcon.setOnClickListener(v -> NimTeamManagementActivity.start(this, team.getId()));
    }


    /**
     * 加载群信息
     */
    private void loadTeam() {
        // Uses the UI kit's cached team when it has one; otherwise it fetches the team and either
        // refreshes or shows a toast. The hall-details request below runs in both cases,
        // independent of the team lookup, and only logs its errors.
        final Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            refreshTeam(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, (success, team, code) -> {
                // A reported success that comes with no team object is treated as a failure.
                success = success && team != null;
                if (success) {
                    refreshTeam(team);
                } else {
                    showTeamLoadFailure();
                }
            });
        }
        // 更新大厅群数据
        HTeamModel.get().getDetailHTeamInfo(sessionId)
                .compose(bindToLifecycle())
                .subscribe(hTeamInfo -> this.hTeamInfo = hTeamInfo,
                        throwable -> Log.e("HallTeamMessageActivity", "getDetailHTeamInfo failed", throwable));
    }

    /**
     * 没有加载成功
     */
    private void showTeamLoadFailure() {
        toast(getString(R.string.failed_to_get_group_information));
    }


    /**
     * 更新群信息
     */
    private void refreshTeam(Team team) {
        if (team == null) {
            return;
        }

        this.team = team;
        // messageFragment is created in getMessageFragment and must exist before this point.
        messageFragment.setTeam(this.team);

        // The title is the name, "(", the member count, then the hall_person_right_parenthesis
        // string. For example, "Alpha" with 12 members gives "Alpha(12" followed by that string.
        setTitle(this.team == null ? sessionId : this.team.getName() + "(" + this.team.getMemberCount() + getString(R.string.hall_person_right_parenthesis));

        // Teams of type Normal get their own invalid-team text; every other type uses the generic
        // one.
        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // The tip and the member-list icon exclude each other: the tip shows only when isMyTeam()
        // is false, and the icon only when it is true.
        invalidTeamTip.setVisibility(this.team.isMyTeam() ? View.GONE : View.VISIBLE);
        teamMemberListIcon.setVisibility(!this.team.isMyTeam() ? View.GONE : View.VISIBLE);

        updateTeamHeader(team);
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also pushes the title to the toolbar set up in initView, so each call updates both.
        getToolbar().setTitle(title);
    }

    /**
     * 注册群信息&群成员变更监听
     */
    private void registerObservers(boolean register) {
        // One flag drives all three registrations: true registers and false unregisters, which
        // keeps onCreate and onDestroy symmetric.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    @Override
    protected MessageFragment getMessageFragment() {
        Bundle arguments = getIntent().getExtras();
        // The session type is added to the launching intent's extras before they are handed over.
        // With no extras, the fragment gets null arguments and no type.
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        // Kept in messageFragment so the observers, the event handler and refreshTeam can reach it
        // later.
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected void initView() {
        ToolBarOptions toolBarOptions = new NimToolBarOptions();
        // Generic title shown until refreshTeam sets the team name and member count.
        toolBarOptions.titleString = getString(R.string.group_chat);
        initToolbar(R.id.toolbar, toolBarOptions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_team_message;
    }
}
