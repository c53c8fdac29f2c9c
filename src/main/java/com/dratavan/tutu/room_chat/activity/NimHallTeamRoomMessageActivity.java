/*
 * Hall team chat screen shown as a panel over other content. On creation it enters the hall
 * session, sizes the content area from the screen height, hosts a TeamMessageFragment and loads
 * the team: first from the NIM cache, otherwise by an async fetch, with hall details loaded
 * alongside. Team, member and contact observers and a TeamEvent stream keep the title, the
 * invalid-team tip, the settings button and the message list current. onDestroy exits the session
 * and unregisters everything registered in onCreate.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.allo.R;
import com.dratavan.selnerex.module_hall.team.HallTeamSessionManager;
import com.dratavan.selnerex.module_hall.team.activity.HTeamMemberListActivity;
import com.dratavan.selnerex.module_hall.team.activity.TeamInfoShowActivity;
import com.dratavan.selnerex.team.view.TeamMessageFragment;
import com.dratavan.selnerex.ui.im.avtivity.BaseMessageActivity;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.dratavan.xchat_android_library.event.EventBusManager;

public class NimHallTeamRoomMessageActivity extends BaseMessageActivity {

    private Team team;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.root_view)
    View rootView;

    private View invalidTeamTip;
    private TextView invalidTeamText;

    private TeamMessageFragment messageFragment;
    private HTeamInfo hallTeamInfo;

    /**
     * The team id travels as the "account" extra; CLEAR_TOP together with SINGLE_TOP reuses an
     * existing instance of this screen instead of stacking a new one on top.
     */
    public static void start(Context context, String tId) {
        Intent intent = new Intent();
        intent.putExtra("account", tId);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, NimHallTeamRoomMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_room_message;
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before loadSessionExtras and loadTeam, because refreshTeam and
        // updateSettingButton write to the bound title and settings views.
        ButterKnife.bind(this);
        HallTeamSessionManager.get().enterSession(account);
        loadSessionExtras();

        registerObservers(true);

        // The subscription is disposed on DESTROY. Operations 1 and 2 reload the team, 3 redraws
        // only the view holder of the given message uuid, and any other value is ignored.
        EventBusManager.get()
                .toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TeamEvent>) event -> {
                    switch (event.getOperation()) {
                        case 1:
                        case 2:
                            loadTeam();
                            break;
                        case 3:
                            // Relies on getMessageFragment having already set messageFragment.
                            MessageListPanelEx listPanel = messageFragment.getMessageListPanel();
                            listPanel.refreshViewHolderByIndex(listPanel.getItemIndex(event.getMsgUuid()));
                            break;
                    }
                });
        // Registering is what lets openAitTeamMemberPage receive AitContactActionEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = computeContentHeight();
        content.setLayoutParams(layoutParams);
        loadTeam();
    }

    private int computeContentHeight() {
        // For example, a 1920px-high screen at density 3 loses 190dp, which is 570px, leaving
        // 1350px; without a WindowManager a fixed 469dp is used instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // screen height minus a fixed 190dp offset
            return dm.heightPixels - DensityUtils.dip2px(context, 190.0F);
        }
        return DensityUtils.dip2px(context, 469.0F);
    }

    private void updateSettingButton(Team team) {
        // The settings entry is shown only for a team the user belongs to.
        if (team.isMyTeam()) {
            ivSetting.setVisibility(View.VISIBLE);
            ivSetting.setOnClickListener(v -> TeamInfoShowActivity.start(context, account));
        } else {
            ivSetting.setVisibility(View.GONE);
        }
    }

    protected void loadSessionExtras() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = findViewById(R.id.invalid_team_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Tapping the root area posts RoomCloseEvent before finishing, which a plain back press
        // (iv_back) does not do.
        findViewById(R.id.root_view).setOnClickListener(v -> {
            EventBus.getDefault().post(new com.dratavan.tutu.room_chat.event.RoomCloseEvent());
            finish();
        });
    }

    @Override
    protected MessageFragment getMessageFragment() {
        // The session type is added to the intent's extras bundle; when there are no extras, the
        // fragment gets null arguments. The fragment is kept in messageFragment because
        // refreshTeam, the observers and TeamEvent handling all call it.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same call used for registration, passing false.
        HallTeamSessionManager.get().exitSession();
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
        String content = event.getContent();
        // Only text ending in "@" opens the member picker, and only once hall info has loaded; for
        // example, "hi @" opens it, while "hi" or an empty string does nothing.
        if (content == null || Objects.equals(content, "")) return;
        if (content.endsWith("@")) {
            if (hallTeamInfo == null) return;
            HTeamMemberListActivity.start(this, hallTeamInfo, 3, 16);
        }
    }

    /**
     * ****************************** 群信息获取 **************************
     */

    private void loadTeam() {
        // The cached team is applied right away; otherwise the fetch callback applies the team or
        // shows the failure toast. Hall details are requested every time, tied to the lifecycle; a
        // failure is only logged and leaves hallTeamInfo unchanged.
        Team t = NimUIKit.getTeamProvider().getTeamById(account);
        if (t != null) {
            refreshTeam(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(account, (success, result, code) -> {
                if (success && result != null) {
                    refreshTeam(result);
                } else {
                    showFetchFailure();
                }
            });
        }
        HTeamModel.get().getDetailHTeamInfo(account)
                .compose(bindToLifecycle())
                .subscribe(loadedHallTeamInfo -> {
                    this.hallTeamInfo = loadedHallTeamInfo;
                }, throwable -> Log.e("NimTeamMessageActivity", "getDetailHTeamInfo failed", throwable));

    }

    private void showFetchFailure() {
        toast(getString(R.string.failed_to_get_group_information));
    }

    private void refreshTeam(Team team) {
        if (team == null) {
            return;
        }
        this.team = team;
        messageFragment.setTeam(this.team);
        // For example, a team named "Fans" with 12 members gets the title "Fans(12人)".
        setTitle(this.team == null ? account : this.team.getName() + "(" + this.team.getMemberCount() + "人)");
        invalidTeamText.setText(this.team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // The invalid-team tip shows when the user is not in the team, with wording chosen by team
        // type.
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
        updateSettingButton(this.team);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    //设置观察者
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        // Updates are ignored until refreshTeam has stored a team, and then only the entry with
        // the same id is applied.
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    refreshTeam(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null || NimHallTeamRoomMessageActivity.this.team == null) {
                return;
            }
            // A removed team that matches the current one goes through refreshTeam, which shows
            // the invalid-team tip when isMyTeam is false.
            if (team.getId().equals(NimHallTeamRoomMessageActivity.this.team.getId())) {
                refreshTeam(team);
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Any change to team members redraws the whole message list.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
        }
    };

    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        // Every friend or blacklist change likewise redraws the whole message list.
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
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

}
