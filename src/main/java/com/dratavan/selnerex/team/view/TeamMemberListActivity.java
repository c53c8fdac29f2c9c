/*
 * Lists a team's members in pages and lets the user remove, promote, demote, mute or add members.
 * init reads intent extras and the cached TeamInfo, builds the adapter and refresh layout, then
 * loads page 1; onResume and kick events reload page 1. loadMembers shares pageIndex and the
 * loading flag with the refresh listeners, so one request runs at a time and pageIndex advances
 * only after a non-empty page. Member operations from the adapter go through a confirmation dialog
 * to TeamViewModel, and on success the row, the member count text or the counters in teamInfo are
 * updated in place rather than reloaded.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityTeamMemberListBinding;
import com.dratavan.selnerex.teamcore.event.TeamMemberKickedEvent;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.selnerex.team.adapter.TeamMemberListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

@BindLayout (R.layout.activity_team_member_list)
public class TeamMemberListActivity extends BaseBindingActivity<ActivityTeamMemberListBinding>
        implements TeamMemberListAdapter.OnMemberOperationListener, BaseQuickAdapter.OnItemClickListener {

    // 1 enables the add-member action when the cached role is 1 or 2; the value is also passed to
    // the adapter and the search screen.
    private int operationType;
    // Id passed to every TeamViewModel call on this screen, while teamId keys the cache and the
    // add-member screen.
    private String targetId;
    private String teamId;
    // Page the next load-more requests; reset to 1 on refresh and incremented after each non-empty
    // page.
    private int pageIndex = 1;
    // Set while a member request is in flight; loadMembers drops calls made meanwhile.
    private boolean loading = false;
    private TeamViewModel teamRepository;
    private TeamMemberListAdapter memberAdapter;
    private TeamInfo teamInfo;
    // The count last passed to setMemberCountText.
    private String memberCount;

    private TitleBar.Action addMemberAction = new TitleBar.Action() {

        @Override
        public void performAction(View view) {
            AddMemberActivity.start(TeamMemberListActivity.this, teamId);
        }

        @Override
        public int getDrawable() {
            return R.drawable.ic_family_add;
        }

        @Override
        public String getText() {
            return null;
        }
    };

    private TitleBar.Action searchMemberAction = new TitleBar.Action() {

        @Override
        public void performAction(View view) {
            // Uses teamInfo, which init reads from the team cache.
            TeamMemberSearchListActivity.start(TeamMemberListActivity.this, teamInfo.getTid(), operationType);
        }

        @Override
        public int getDrawable() {
            return R.mipmap.ic_family_search;
        }

        @Override
        public String getText() {
            return null;
        }
    };

    public static void start(Context context, String teamId, String targetId, int operationType) {
        Intent intent = new Intent(context, TeamMemberListActivity.class);
        intent.putExtra("KEY_OPERATION_TYPE", operationType);
        intent.putExtra("EXTRA_ID", targetId);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    private void registerTeamEvents() {
        RxBusHelper.subscribe(TeamMemberKickedEvent.class, mCompositeDisposable, event -> {
            refreshMembers();
        });
    }

    // Handles an empty page: on page 1 the list shows its no-data state, while on a later page the
    // rows already loaded stay and only the load-more spinner ends.
    private void updateEmptyState() {

        if (pageIndex == 1) {
            showNoData();
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    private void refreshMembers() {
        loadMembers(1);
    }

    // Example: a refresh loads page 1 with rows and leaves pageIndex at 2, so the next load-more
    // calls loadMembers(2) and then leaves 3; an empty page leaves pageIndex unchanged. A refresh
    // requested while a load-more is pending is dropped by the loading guard, not queued.
    private void loadMembers(int page) {

        if (loading) {
            return;
        }

        pageIndex = page;
        loading = true;
        teamRepository.getTeamMembers(targetId, String.valueOf(pageIndex))
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    // Cleared before any branch so an error or empty page does not block later
                    // loads.
                    loading = false;

                    // On failure the message is toasted and only the spinner for the requested
                    // page is ended; the list is kept.
                    if (throwable != null) {
                        toast(throwable.getMessage());
                        if (pageIndex == 1) {
                            hideStatus();
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            mBinding.refreshLayout.finishLoadMore();
                        }
                        return;
                    }

                    List<TeamMemberInfo> memberList = result.getMemberList();
                    if (!CollectionUtils2.isEmpty(memberList)) {
                        hideStatus();
                        if (pageIndex == 1) {
                            memberAdapter.setNewData(memberList);
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            memberAdapter.addData(memberList);
                            mBinding.refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    } else {
                        updateEmptyState();
                    }

                    // The count comes from every successful response, even one with no members.
                    setMemberCountText(String.valueOf(result.getCount()));
                });
    }

    // Keeps the raw count string so removeMember can parse and decrement it.
    private void setMemberCountText(String count) {
        memberCount = count;
        mBinding.emptyView.setText(getString(R.string.family_member_label2, count));
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.title_team_member_list));
        this.teamRepository = new TeamViewModel();

        operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);

        targetId = getIntent().getStringExtra("EXTRA_ID");
        teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");

        mBinding.titleBar.addAction(searchMemberAction);

        // The role is read from the cache that RoomTeamMessageActivity fills; only roles 1 and 2
        // get the add action.
        if (operationType == 1) {
            if (ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId).getRole() == 1 ||
                    ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId).getRole() == 2) {
                mBinding.titleBar.addAction(addMemberAction);
            }
        }

        memberAdapter = new TeamMemberListAdapter(this, operationType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(memberAdapter);
        memberAdapter.setListener(this);
        memberAdapter.setOnItemClickListener(this);

        // Change animations are turned off so the notifyItemChanged calls after mute or manager
        // changes redraw the row without a cross-fade.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0L);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Shows the cached count at once, before the first page responds.
        setMemberCountText(String.valueOf(ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId).getMemberCount()));
        teamInfo = ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId);

        showLoading();

        mBinding.setClickHandler(this);

        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the pull gesture is ended with no request so the spinner does not hang.
                if (!NetworkUtil.isNetAvailable(TeamMemberListActivity.this)) {
                    mBinding.refreshLayout.finishRefresh();
                    return;
                }
                refreshMembers();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(TeamMemberListActivity.this)) {
                    mBinding.refreshLayout.finishLoadMore();
                    return;
                }
                // With no rows loaded there is nothing to continue, so load-more only stops its
                // spinner.
                if (CollectionUtils2.isEmpty(memberAdapter.getData())) {
                    mBinding.refreshLayout.finishLoadMore();
                } else {
                    loadMembers(pageIndex);
                }
            }
        });

        // On first launch onResume also calls refreshMembers; if that arrives while this load is
        // pending, the loading guard drops it.
        refreshMembers();
        registerTeamEvents();
    }


    @Override
    public void initTitleBar(String title) {
        this.mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);

        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(title);
            // The immersive title bar is applied only from KitKat on and when needSteepStateBar
            // allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.needSteepStateBar()) {
                this.mTitleBar.setImmersive(true);
            }
            this.mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            this.mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            this.mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamMemberListActivity.this.onLeftClickListener();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; only request code 100 with a selected-member
        // list triggers an add.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            ArrayList<FamilyMemberInfo> list = (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if (list != null) {
                // Member uids are converted to strings because addMemberToTeam takes a String
                // array.
                List<String> ids = new ArrayList<>();
                for (FamilyMemberInfo familyMemberInfo : list) {
                    ids.add(String.valueOf(familyMemberInfo.getUid()));
                }

                teamRepository.addMemberToTeam(targetId, ids.toArray(new String[ids.size()]))
                        .subscribe((aBoolean, throwable) -> {
                            if (throwable != null) {
                                throwable.printStackTrace();
                                toast(throwable.getMessage());
                            } else {
                                // A successful add reloads from page 1 so the new members and
                                // count appear.
                                refreshMembers();
                            }
                        });
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // The search box opens the same search screen as the title-bar action.
                TeamMemberSearchListActivity.start(this, teamInfo.getTid(), operationType);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamMemberInfo item = (TeamMemberInfo) adapter.getItem(position);
        if (item != null) {
            UserInfoActivity.IntentLauncher.start(this, item.getUid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on each return so changes made on the add, search or profile screens show
        // up.
        refreshMembers();
    }

    // On success marks the member's disable flag, moves teamInfo's disabled count by one in the
    // matching direction and redraws just that row; on failure nothing local changes.
    @SuppressLint ("CheckResult")
    private void setMuted(TeamMemberInfo info, boolean muted, int pos) {
        teamRepository.muteTeamMember(targetId, String.valueOf(info.getUid()), muted)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(R.string.operation_failure);
                        return;
                    }

                    info.setDisable(muted);
                    teamInfo.setDisabledCount(muted ? (teamInfo.getDisabledCount() + 1) : (teamInfo.getDisabledCount() - 1));
                    memberAdapter.notifyItemChanged(pos);
                });
    }

    public void removeMember(TeamMemberInfo info, int pos) {
        teamRepository.kickOutTeamMember(targetId, String.valueOf(info.getUid()))
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    } else {
                        // The row is removed by position locally rather than by reloading the
                        // page.
                        memberAdapter.remove(pos);

                        // The count is lowered only when the count text is not empty; if
                        // memberCount does not parse, the exception is swallowed and the text
                        // stays. Example: memberCount "12" becomes "11".
                        try {
                            if (!TextUtils.isEmpty(mBinding.emptyView.getText())) {
                                setMemberCountText(String.valueOf(Integer.parseInt(memberCount) - 1));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    // Promotion sets the member's role to 2 and demotion to 3, with teamInfo's manager count moved
    // by one to match, then only that row is redrawn.
    public void setManager(TeamMemberInfo info, boolean manager, int pos) {
        teamRepository.setTeamManager(targetId, String.valueOf(info.getUid()), manager)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    } else {
                        info.setRole(manager ? 2 : 3);
                        teamInfo.setManagerCount(manager ? (teamInfo.getManagerCount() + 1) : (teamInfo.getManagerCount() - 1));
                        memberAdapter.notifyItemChanged(pos);
                    }
                });
    }

    // Operation 1 confirms and removes, 2 toggles manager status and 3 toggles mute; any other
    // code is ignored.
    @Override
    public void onOperation(int pos, TeamMemberInfo info, int operation) {
        switch (operation) {
            case 1:
                getDialogManager().showOkCancelDialog(getString(R.string.remove_team_tip), new MemberOperationCallback(this, info, pos));
                break;

            case 2:
                // A member whose role is not 2 is offered promotion; a role-2 member is offered
                // demotion, and the choice travels to the dialog callback as its flag.
                boolean isMember = info.getRole() != 2;
                String message = isMember ? getString(R.string.set_team_manager_hint) : getString(R.string.cancel_team_manager);
                getDialogManager().showOkCancelDialog(message, new MemberOperationWithFlagCallback(this, info, isMember, pos));
                break;
            case 3:
                // Muting asks for confirmation, showing the hint, the member's nickname and a
                // question mark, while unmuting runs at once.
                if (!info.isDisable()) {
                    getDialogManager().showTipsOkCancelDialog(new String[]{
                                    getString(R.string.team_mute_hint),
                                    info.getNick(),
                                    "？"},
                            new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onOk() {
                                    setMuted(info, true, pos);
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }

                                @Override
                                public void onCancel() {
                                    DialogEventPublisher.postCancelEvent(this);
                                }
                            });
                } else {
                    setMuted(info, false, pos);
                }
                break;
            default:
                break;
        }
    }

}
