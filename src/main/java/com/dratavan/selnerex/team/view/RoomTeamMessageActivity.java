/*
 * Shows a team's group chat in a sized panel and closes it when the team, the user's family or the
 * session changes. onCreate reads the team id, wires the views and event subscriptions, then
 * attaches the chat fragment. onResume and team events reload the team through TeamViewModel,
 * which sets the title and caches the TeamInfo in ITeamModel. Family, team, chat-room, quit and
 * login events each end in finish(). EventBus registration made in registerEvents is paired with
 * the unregister in onDestroy.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;
import com.dratavan.xchat_android_core.team.bean.FamilyQuitEvent;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import app.ui.room.event.common.RoomMessageCloseEvent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTeamMessageActivity extends BaseActivity {

    /**
     * Intent extra key shared by start, which writes the team id, and onCreate, which reads it
     * back.
     */
    private static String EXTRA_TEAM_ID = "Team_id";
    private String teamId;

    private TeamMessageFragment messageFragment;

    private TextView toolbarTitle;
    private TeamViewModel teamRepository;
    private View invalidTeamTip;
    private TextView invalidTeamText;

    /**
     * Gives the chat panel the screen height minus 190dp, so if 190dp converts to 570px on a
     * 2400px-tall display the panel is 1830px; without a WindowManager it falls back to a fixed
     * 469dp.
     */
    private int getContentHeight() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels - DensityUtils.dpToPx(context, 190.0F);
        }
        return DensityUtils.dpToPx(context, 469.0F);
    }

    /**
     * Looks up the chat fragment by the same tag it is added under, so an instance the
     * FragmentManager already holds is shown again instead of a second one being stacked in the
     * container. A new fragment gets the team id as its target and the group session type as
     * arguments.
     */
    private void initMessageFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(MessageFragment.class.getCanonicalName());
        if (fragment != null) {
            messageFragment = (TeamMessageFragment) fragment;

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(messageFragment);
            transaction.commit();
        } else {
            messageFragment = new TeamMessageFragment();
            Bundle args = new Bundle();
            args.putString(MessageFragment.TARGET_ID, teamId);
            args.putInt(MessageFragment.SESSION_TYPE, IMMessage.SessionType.GROUP.getValue());
            messageFragment.setArguments(args);


            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.message_fragment_container, messageFragment,
                    MessageFragment.class.getCanonicalName());
            transaction.commit();
        }
    }


    /**
     * Sets up every listener that can reload or close this screen; it runs once from onCreate,
     * after the views and teamRepository exist, because handlers call loadTeamInfo and finish().
     */
    @SuppressLint ("CheckResult")
    private void registerEvents() {
        // Runs until DESTROY; operations 1 and 2 reload the team on the main thread.
        RxBus.getInstance().toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TeamEvent>) event -> {
                    switch (event.getOperation()) {
                        case 1:
                        case 2:
                            loadTeamInfo();
                            break;
                        default:
                    }
                });

        // Family types 3, 4 and 5 close the screen unconditionally, while type 7 closes it only
        // when its team id equals this screen's.
        RxBusHelper.subscribe(FamilyMineEvent.class, mCompositeDisposable, family -> {

            if (family.getType() == 5) {
                finish();
            } else if (family.getType() == 4) {
                finish();
            } else if (family.getType() == 3) {
                finish();
            } else if (family.getType() == 7) {
                if (Objects.equals(teamId, family.getTeamId())) {
                    finish();
                }
            }
        });

        // Receives the same TeamEvent stream as the subscription above, so for operations 1 and 2
        // on this team a reload is started and the screen also finishes.
        RxBusHelper.subscribe(TeamEvent.class, mCompositeDisposable, teamEvent -> {
            switch (teamEvent.getOperation()) {
                case 1:
                case 2:

                    if (Objects.equals(teamId, teamEvent.getTeamId())) {
                        finish();
                    }

                    break;
                default:
            }
        });

        // Only room events whose code is 2 close the screen; bound from onCreate, the subscription
        // lasts until onDestroy.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) roomEvent -> {
                    finish();
                });

        // Registering here and unregistering in onDestroy keeps the deleteRecentList and
        // onLoginEvent subscribers alive exactly for the activity's lifetime.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on every onStart; with no family it returns before any request, and a successful result
     * is ignored.
     */
    private void loadFamilyInfo() {

        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() == null) {
            return;
        }
        ModelHelper.getModel(IFamilyModel.class)
                .loadFamilySimpleInfo(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A CancellationException is not toasted; any other error shows its
                        // message.
                        if (!(e instanceof CancellationException)) {
                            ToastUtils.showToast(RoomTeamMessageActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Runs on each onResume and on team events, so the title and the ITeamModel current team and
     * cache, keyed by teamId as TeamMemberListActivity reads it, are refreshed whenever the screen
     * returns.
     */
    @SuppressLint ("CheckResult")
    private void loadTeamInfo() {
        teamRepository.getTeamInfo(teamId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((teamInfo, throwable) -> {
                    // An error goes to onTeamLoadFailed and the cache is not touched.
                    if (throwable != null) {
                        onTeamLoadFailed();
                        return;
                    }

                    if (teamInfo != null) {
                        showTeamInfo(teamInfo);
                        ModelHelper.getModel(ITeamModel.class).setCurrentTeamInfo(teamInfo);
                        ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(teamId, teamInfo);
                    }
                });
    }

    private void onTeamLoadFailed() {
        // A failed load leaves the screen unchanged.
    }

    /**
     * A name of "Team" with 12 members gives the title "Team(12" followed by the resource text; an
     * empty name falls back to the raw team id. Hides both invalid-team views once the team has
     * loaded.
     */
    private void showTeamInfo(TeamInfo teamInfo) {
        if (teamInfo == null) {
            return;
        }

        setTitle(TextUtils.isEmpty(teamInfo.getName()) ? teamId :
                (teamInfo.getName() + "(" + teamInfo.getMemberCount() + getString(R.string.hall_person_right_parenthesis)));
        invalidTeamText.setVisibility(View.GONE);
        invalidTeamTip.setVisibility(View.GONE);
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, RoomTeamMessageActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already at the top instead of stacking
        // another and clears activities above an existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The slide transition is applied only when the caller is an Activity, since
        // overridePendingTransition exists only there.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    /**
     * Closes the chat when the quit event names this team; a null event or empty tid is ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void deleteRecentList(FamilyQuitEvent familyQuitEvent) {
        if ((familyQuitEvent != null)
                && !TextUtils.isEmpty(familyQuitEvent.getTid())
                && Objects.equals(teamId, familyQuitEvent.getTid())) {
            finish();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // toolbarTitle stays null until findViews runs, so earlier titles reach only the window
        // title.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    protected void findViews() {

        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = findViewById(R.id.invalid_team_text);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        findViewById(com.dratavan.allo.R.id.iv_back).setOnClickListener(view -> finish());
        // A tap on the root view posts RoomMessageCloseEvent before finishing so EventBus
        // subscribers learn the panel was dismissed.
        findViewById(R.id.root_view).setOnClickListener(view -> {
            EventBus.getDefault().post(new RoomMessageCloseEvent());
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The chat fragment may consume back itself; only when it declines, or is absent, does the
        // activity close.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_room_message);

        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        // Without a team id nothing is wired up: a toast is shown and onCreate returns right after
        // finish().
        if (TextUtils.isEmpty(teamId)) {
            ToastUtils.show(getString(R.string.empty_data_pls_try));
            finish();
            return;
        }

        findViews();

        this.teamRepository = new TeamViewModel();

        registerEvents();
        initMessageFragment();

        // The panel height is set after the fragment is added, using the content view id from the
        // io.rong.imkit resources.
        View contentView = findViewById(io.rong.imkit.R.id.content);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = getContentHeight();
        contentView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadTeamInfo();
    }


    @Override
    protected void onStart() {
        super.onStart();
        loadFamilyInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any login event closes the chat, dismissing an open dialog first.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getDialogManager().dismissDialog();
        this.finish();
    }

}
