/*
 * Group chat screen for one team. onCreate resolves the team id and finishes at once if there is
 * none; otherwise it builds the toolbar and views, creates TeamViewModel, wires the member-list
 * entry, subscribes to events and attaches the message fragment. Each onResume, and each TeamEvent
 * with operation 1 or 2, reloads the team info. A successful load updates the title and
 * member-list button and stores the team as current and in ITeamModel's cache, which
 * TeamMemberSearchListActivity reads. onStart reloads the user's family summary. Family, team,
 * quit and login events can close the screen, and onDestroy posts UpDataCountEvent and unregisters
 * from EventBus.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent;
import com.dratavan.xchat_android_core.team.bean.FamilyQuitEvent;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/Jump/Pager/im/group")
public class TeamMessageActivity extends BaseActivity {

    /**
     * Extra key written by start and read as the fallback in onCreate; it is not the "teamId" key
     * the router injector reads.
     */
    private static String TEAM_ID_KEY = "Team_id";

    /**
     * Public because TeamMessageActivity$$ARouter$$Autowired assigns it directly.
     */
    @Autowired
    public String teamId;

    private View invalidTeamTip;
    private TextView invalidTeamText;

    private TeamMessageFragment messageFragment;
    private TeamViewModel teamRepository;
    private View teamMemberListButton;
    private RelativeLayout avatarImageLayout;
    private ImageView avatarImage;

    private Toolbar toolbar;

    // intent
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(TEAM_ID_KEY, teamId);
        // If this screen is already in the task, it and the activities above it are cleared and
        // it is started again for the given team, instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The custom transition can only be applied when the caller is an Activity; other contexts
        // get the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_message);
        // teamId is an @Autowired field, so the "Team_id" extra is read only when the field is
        // still empty. The second check finishes the screen when neither source gave an id.
        if (TextUtils.isEmpty(teamId)) {
            teamId = getIntent().getStringExtra(TEAM_ID_KEY);
        }
        if (TextUtils.isEmpty(teamId)) {
            ToastUtils.showToast(getString(R.string.empty_data_pls_try));
            finish();
            return;
        }
        // Order matters: findViews must run before initMemberListEntry, which uses
        // teamMemberListButton. teamRepository must exist before onResume calls refreshTeamInfo,
        // and events are registered before the fragment is attached.
        initToolbar();
        findViews();
        teamRepository = new TeamViewModel();
        initMemberListEntry();
        registerEvents();
        addMessageFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. Nothing is requested when the user has no family.
        loadFamilyInfo();
    }

    private void loadFamilyInfo() {
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() == null) {
            return;
        }
        ModelHelper.getModel(IFamilyModel.class).loadFamilySimpleInfo(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId())
                .compose(TeamMessageActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FamilyInfo value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A CancellationException is dropped without a toast. It is what the
                        // lifecycle binding produces when it cuts the request off at DESTROY;
                        // every other error shows its message.
                        if (e instanceof CancellationException) {
                            return;
                        }
                        ToastUtils.showToast(TeamMessageActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
    }


    protected void findViews() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = findViewById(R.id.invalid_team_text);
        teamMemberListButton = findViewById(R.id.iv_team_member_list);
        avatarImageLayout = findViewById(R.id.avatar_image_layout);
        avatarImage = findViewById(R.id.avatar_image);

        // Family membership is checked again at click time, so the tap does nothing if the user no
        // longer has a family.
        avatarImageLayout.setOnClickListener(v -> {
            if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
                FamilyHomeActivity.launch(this, ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId());
            }
        });
        // The family icon is loaded only once, here in onCreate.
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
            ImageLoadUtils.loadAvatar(getApplicationContext(), ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyIcon(), avatarImage, true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // toolbar is null when setTitle runs before initToolbar; the base title is still set in
        // that case.
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(getResources().getColor(R.color.color_family_title_text));
        }
    }

    @Override
    protected boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    private void addMessageFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup uses the same tag as the add below. After a recreation the existing fragment
        // is reattached instead of a second one being added, and it is cast to
        // TeamMessageFragment.
        Fragment fragment = fragmentManager.findFragmentByTag(MessageFragment.class.getCanonicalName());
        if (fragment != null) {
            messageFragment = (TeamMessageFragment) fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.attach(messageFragment);
            transaction.commit();
        } else {
            messageFragment = new TeamMessageFragment();
            Bundle args = new Bundle();
            // The fragment receives the team id as its target and the GROUP session type value.
            args.putString(com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment.TARGET_ID, teamId);
            args.putInt(com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment.SESSION_TYPE, IMMessage.SessionType.GROUP.getValue());
            messageFragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.message_fragment_container, messageFragment, com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment.class.getCanonicalName());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // 首先判断消息fragment 是否能处理
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.group_chat));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_family_left_arrow);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The text back button also goes through onBackPressed, so the message fragment gets the
        // first chance to handle it.
        findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    public void initMemberListEntry() {

        // Opens the team management screen for the same teamId.
        teamMemberListButton.setOnClickListener(v -> NimTeamManagementActivity.start(
                TeamMessageActivity.this,
                teamId));
    }

    @SuppressLint("CheckResult")
    private void registerEvents() {
        // TeamEvent operations 1 and 2 from any team trigger a reload. The subscription is
        // disposed at DESTROY and delivered on the main thread, because the reload ends up
        // touching views.
        RxBus.getInstance().toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TeamEvent>) it -> {
                    int operation = it.getOperation();
                    if (operation == 1 ||
                            operation == 2) {
                        refreshTeamInfo();
                    }

                });

        // 关闭
        RxBusHelper.subscribe(FamilyMineEvent.class, mCompositeDisposable, familyMineEvent -> {
            // Family event types 3, 4 and 5 close the screen whatever the team. Type 7 closes it
            // only when the event's team id equals this teamId, and Objects.equals tolerates a
            // null on either side.
            if (familyMineEvent.getType() == 5) {
                finish();
            } else if (familyMineEvent.getType() == 4) {
                finish();
            } else if (familyMineEvent.getType() == 3) {
                finish();
            } else if (familyMineEvent.getType() == 7
                    && Objects.equals(teamId, familyMineEvent.getTeamId())) {
                finish();
            }
        });
        //注册群事件
        RxBusHelper.subscribe(TeamEvent.class, mCompositeDisposable, teamEvent -> {
            // A second TeamEvent subscription, held in mCompositeDisposable. Operation 1 or 2 for
            // this team closes the screen, and the first subscription also starts a reload for the
            // same event.
            int operation = teamEvent.getOperation();
            if (operation == 1 ||
                    operation == 2) {
                if (Objects.equals(teamId, teamEvent.getTeamId())) {
                    finish();
                }
            }
        });
        // Registered last and unregistered in onDestroy. It enables the @Subscribe methods for
        // FamilyQuitEvent and LoginEvent.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteRecentList(FamilyQuitEvent familyQuitEvent) {
        // Closes only when the quit event names a non-empty tid equal to this teamId.
        if (familyQuitEvent != null && !TextUtils.isEmpty(familyQuitEvent.getTid()) &&
                Objects.equals(teamId, familyQuitEvent.getTid())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the title and member count current after returning from
        // the management screen.
        refreshTeamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including the early finish when no team id was found.
        EventBus.getDefault().post(new UpDataCountEvent());
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    private void refreshTeamInfo() {
        // On error the member-list button is hidden. A non-null result shows it, updates the
        // title, and stores the team as current and in the cache keyed by teamId. A null result
        // changes nothing.
        teamRepository.getTeamInfo(teamId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe((data, throwable) -> {
            if (throwable != null) {
                onLoadTeamFailed();
                if (teamMemberListButton != null) {
                    teamMemberListButton.setVisibility(View.GONE);
                }
            } else {
                if (data != null) {
                    if (teamMemberListButton != null) {
                        teamMemberListButton.setVisibility(View.VISIBLE);
                    }
                    updateTeamUi(data);
                    ModelHelper.getModel(ITeamModel.class).setCurrentTeamInfo(data);
                    ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(teamId, data);
                }
            }
        });

    }

    /**
     * 更新群Title信息
     */
    private void updateTeamUi(TeamInfo teamInfo) {
        if (teamInfo == null) {
            return;
        }
        // Example: name "Fans" with memberCount 12 gives "Fans(12" followed by the
        // hall_person_right_parenthesis string. An empty name falls back to the bare teamId with
        // no count.
        String teamName = TextUtils.isEmpty(teamInfo.getName()) ? teamId :
                teamInfo.getName() + "(" + teamInfo.getMemberCount() + getString(R.string.hall_person_right_parenthesis);
        setTitle(teamName);
        invalidTeamText.setVisibility(View.GONE);
        invalidTeamTip.setVisibility(View.GONE);
        teamMemberListButton.setVisibility(View.VISIBLE);
        avatarImageLayout.setVisibility(View.VISIBLE);
    }

    private void onLoadTeamFailed() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // A login event dismisses any open dialog before closing the screen.
        getDialogManager().dismissDialog();
        finish();
    }
}
