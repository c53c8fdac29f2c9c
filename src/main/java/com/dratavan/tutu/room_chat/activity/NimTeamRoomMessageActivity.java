/*
 * Shows a team chat as a panel inside a room. onCreate binds views, registers team and contact
 * observers, subscribes to TeamEvent and room events, registers with EventBus, and sizes the
 * content view. The team is loaded on every onResume, from the local provider or else the server.
 * A separate TeamInfoLoader fills TeamModel's caches in the same pass. Each onStart reloads family
 * info to rebuild the input panel's actions. The title, invalid-team tip and message list are
 * updated through messageFragment, which getMessageFragment creates and almost every callback
 * dereferences.
 */
package com.dratavan.tutu.room_chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.allo.R;
import com.dratavan.selnerex.team.model.TeamInfoLoader;
import com.dratavan.selnerex.team.view.TeamMemberListActivity;
import com.dratavan.selnerex.team.view.TeamMessageFragment;
import com.dratavan.selnerex.ui.im.actions.FamilyGameAction;
import com.dratavan.selnerex.ui.im.actions.LuckyMoneyAction;
import com.dratavan.selnerex.ui.im.actions.RotateImageAction;
import com.dratavan.selnerex.ui.im.avtivity.BaseMessageActivity;
import com.dratavan.tutu.room_chat.event.RoomCloseEvent;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NimTeamRoomMessageActivity extends BaseMessageActivity {

    /**
     * ui
     */
    private View invalidTeamTip;
    private TextView invalidTeamText;
    private TextView toolbarTitle;

    /**
     * Loads the extended team info whose result fills TeamModel's current and per-account caches
     * in refreshTeamInfo.
     */
    private TeamInfoLoader teamInfoLoader;

    /**
     * data
     */
    private Team team;

    /**
     * Assigned in getMessageFragment and used by updateTeam, the observers, the family actions and
     * TeamEvent operation 3.
     */
    private TeamMessageFragment messageFragment;

    /**
     * ************************************* 生命周期 *****************************************
     */

    public static void start(Context context, String tid) {
        // Same extras as the one-to-one room chat, but with the common team customization. This
        // start plays no transition.
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, NimTeamRoomMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSessionExtras();

        teamInfoLoader = new TeamInfoLoader();

        registerObservers(true);

        // Events are handled on the main thread because the cases touch views, and the
        // subscription is disposed on DESTROY. Operations 1 and 2 both reload team info. Operation
        // 3 redraws only the row holding the event's message uuid and relies on getMessageFragment
        // having already created messageFragment.
        EventBusManager.get().observe(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    switch (event.getOperation()) {
                        case 1:
                            refreshTeamInfo();
                            break;
                        case 2:
                            refreshTeamInfo();
                            break;
                        case 3:
                            MessageListPanelEx messageListPanel = messageFragment.getMessageListPanel();
                            messageListPanel.refreshViewHolderByIndex(messageListPanel.getItemIndex(event.getMsgUuid()));
                            break;
                        default:
                            break;
                    }
                });


        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((RoomEvent roomEvent) -> roomEvent.getEvent() == 2)
                .subscribe(roomEvent -> {
                    // A room event with code 2 closes the team chat, just as it closes the
                    // one-to-one room chat.
                    finish();
                });

        // Registers for the AitContactActionEvent handler; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        View view = findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = computeContentHeight();
        view.setLayoutParams(layoutParams);

    }


    /**
     * Screen height minus 190 dp in pixels, or a fixed 469 dp when no WindowManager is returned.
     * For example, a 2340 px screen with 190 dp converting to 570 px gives 1770 px.
     */
    private int computeContentHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels - DensityUtils.dip2px(context, 190);
        } else {

            return DensityUtils.dip2px(context, 469);
        }

    }

    /**
     * Binds the views that updateTeam and setTitle write to, and sets the close handlers. onCreate
     * calls it before observers or events can trigger updateTeam.
     */
    protected void loadSessionExtras() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = findViewById(R.id.invalid_team_text);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // An outside tap posts RoomCloseEvent and then finishes, as in the one-to-one room chat.
        findViewById(R.id.root_view).setOnClickListener(v -> {
            EventBus.getDefault().post(new RoomCloseEvent());
            finish();
        });
    }



    @Override
    protected MessageFragment getMessageFragment() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // Without extras the fragment gets null arguments and no Team session type.
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }

        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);

        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_room_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the input panel reflects the family's current money and game
        // switches after returning to the screen.
        loadFamilyActions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTeamInfo();
    }

    private void loadFamilyActions() {
        // Without a family the method returns early, and the input panel keeps whatever
        // customization it already had.
        if (FamilyModel.Instance().getMyFamily() == null) {
            return;
        }
        FamilyModel.Instance().loadFamilySimpleInfo(FamilyModel.Instance().getMyFamily().getFamilyId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        handleFamilyInfo(familyInfo);
                    }

                    private void handleFamilyInfo(FamilyInfo familyInfo) {
                        // Stickers and the rotate-image action are always present. Lucky money is
                        // added only when money is open, and the game action only when money and
                        // game are both open. For example, money true and game false gives
                        // [RotateImage, LuckyMoney], while money false and game true gives only
                        // [RotateImage].
                        if (familyInfo.isOpenMoney()) {
                            SessionCustomization customization = new SessionCustomization();
                            ArrayList<BaseAction> actions = new ArrayList<>();
                            actions.add(new RotateImageAction());
                            actions.add(new LuckyMoneyAction());
                            if (familyInfo.isOpenGame()) {
                                actions.add(new FamilyGameAction());
                            }
                            customization.actions = actions;
                            customization.withSticker = true;
                            messageFragment.reloadInputPanel(customization);

                        } else {
                            SessionCustomization customization = new SessionCustomization();
                            ArrayList<BaseAction> actions = new ArrayList<>();
                            actions.add(new RotateImageAction());
                            customization.actions = actions;
                            customization.withSticker = true;
                            messageFragment.reloadInputPanel(customization);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed family lookup only shows the error message. The input panel is
                        // left unchanged.
                        Toast.makeText(NimTeamRoomMessageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event) {

        String content = event.getContent();
        // Only text ending in "@" opens the member picker. For example, "hi @" opens it, while "hi
        // @bob" or an empty string does not.
        if (content != null && !Objects.equals(content, "") && content.endsWith("@")) {

            // The team id comes from TeamModel's per-account cache, which refreshTeamInfo fills
            // through TeamInfoLoader.
            TeamMemberListActivity.start(NimTeamRoomMessageActivity.this,
                    account,
                    TeamModel.get().getTeamInfoCache(account).getId(),
                    0);
        }
    }

    /**
     * Called from onResume and from TeamEvent operations 1 and 2. The UIKit team and the loader's
     * team info are fetched independently of each other.
     */
    private void refreshTeamInfo() {
        // 从本地拉取
        Team team = NimUIKit.getTeamProvider().getTeamById(account);

        if (team != null) {
            updateTeam(team);
        } else {
            // 本地没有时从服务器拉取
            NimUIKit.getTeamProvider().fetchTeamById(account, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    // A failed or empty server result toasts and closes the screen, because no
                    // team can be shown.
                    if (success && result != null) {
                        updateTeam(result);
                    } else {
                        onTeamLoadFailed();
                    }
                }
            });
        }

        teamInfoLoader.getTeamInfo(account)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((teamInfo, e) -> {
                    // Loader errors and null results are ignored, leaving the earlier cached team
                    // info in place.
                    if (teamInfo != null) {
                        TeamModel.get().setCurrentTeamInfo(teamInfo);
                        TeamModel.get().setTeamInfoCache(account, teamInfo);
                    }
                });
    }

    private void onTeamLoadFailed() {
        // 从服务器拉群信息失败
        Toast.makeText(this, R.string.failed_get_group_information, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * A null team is ignored. Otherwise the team is stored so the team observers can match ids
     * later, and passed to the fragment.
     */
    private void updateTeam(Team newTeam) {
        if (newTeam == null) {
            return;
        }

        team = newTeam;
        messageFragment.setTeam(team);
        // The title is the name, then "(", the member count, then the
        // hall_person_right_parenthesis string. For example, "Fans" with 12 members starts as
        // "Fans(12".
        setTitle(team == null ? account : team.getName() + "(" + team.getMemberCount() + getString(R.string.hall_person_right_parenthesis));
        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // The invalid-team tip shows whenever the current user is not in the team. Its wording
        // depends on whether the team type is Normal.
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
    }

    /**
     * Overridden to write into the toolbar TextView. Calls made before loadSessionExtras binds it
     * are dropped.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }


    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Updates are ignored until updateTeam has stored a team, because there is no id to
            // match yet.
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeam(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // Both the removed team and the stored team must be known before comparing ids.
            if (team == null || NimTeamRoomMessageActivity.this.team == null) {
                return;
            }

            if (team.getId().equals(NimTeamRoomMessageActivity.this.team.getId())) {
                // The removed Team object is rendered through updateTeam, so its isMyTeam value
                // decides whether the invalid tip appears.
                updateTeam(team);
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Any member change redraws the whole message list, whichever team the members belong
            // to. Member removals are only logged.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
        }

    };

    /**
     * Every friend or blacklist change redraws the message list, so names and markers stay
     * current.
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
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
