/*
 * Paged member list for one hall group, serving four modes chosen by the list type extra: 0 views
 * members, 1 sets mutes, 2 sets managers, and 3 picks one member and returns it to the caller.
 * RefreshRecyclerView pulls pages of 50 through getSingle, which also copies the member, muted and
 * manager totals into fields for the header line. Each row's operation button runs a
 * confirm-then-call flow for kick, mute or manager change. On success the flow edits the loaded
 * row and the counters locally instead of reloading. A HteamMemberNumChangeEvent on the EventBus
 * reloads the list and requests fresh group details.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.selnerex.base.list.IRecyclerListener;
import com.dratavan.selnerex.base.list.LineColorDecoration;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.module_hall.team.adapter.HTeamMemberAdapter;
import com.dratavan.selnerex.team.bean.NimTeamMember;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListHTeamMember;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamMemberNumChangeEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 群成员列表 </p>
 */
public class HTeamMemberListActivity extends BaseActivity
        implements IRecyclerListener<HTeamMember, BaseViewHolder> {
    @BindView(R.id.tv_list_info)
    TextView tvListInfo;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView<ActivityEvent, HTeamMember, BaseViewHolder> refreshRecyclerView;
    /**
     * Group passed in by start; when it is missing, the screen toasts and finishes at once.
     */
    private HTeamInfo teamInfo;
    /**
     * Header totals. Each loaded page overwrites them, and each successful kick, mute or manager
     * change adjusts them locally.
     */
    private int memberCount;
    private int muteCount;
    private int managerCount;
    private HTeamMemberAdapter adapter;
    /**
     * 0 view members, 1 mute, 2 managers, 3 pick a member. Any other value gets the view title and
     * the member count.
     */
    private int listType;
    /**
     * The viewer's role in the group, taken from teamInfo. Roles 1 and 2 unlock the add and remove
     * actions, and the adapter also receives this value.
     */
    private int role;

    /**
     * Launch without expecting a result, since request code 0 takes the plain path.
     */
    public static void start(Activity context, HTeamInfo teamInfo, int listType) {
        start(context, teamInfo, listType, 0);
    }

    public static void start(Activity context, HTeamInfo teamInfo, int listType, int requestCode) {
        Intent intent = new Intent(context, HTeamMemberListActivity.class);
        intent.putExtra("extra_data_bean", teamInfo);
        intent.putExtra("extra_hteam_list_type", listType);
        // Only a positive request code launches for a result; 0 or below starts the screen
        // normally.
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hteam_member_list);
        ButterKnife.bind(this);

        // Registered before the intent check, so the early-finish path is still unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        this.teamInfo = (HTeamInfo) getIntent().getSerializableExtra("extra_data_bean");
        this.listType = getIntent().getIntExtra("extra_hteam_list_type", 0);
        if (this.teamInfo == null) {
            toast(R.string.group_information_empty);
            finish();
            return;
        }

        String titleText = null;
        if (this.listType == 2) {
            titleText = getString(R.string.selection_group_management);
        } else if (this.listType == 1) {
            titleText = getString(R.string.setup_mute);
        } else {
            titleText = getString(R.string.view_group_members);
        }
        initTitleBar(titleText);
        role = this.teamInfo.getRole();
        boolean isManager = role == 1 || role == 2;
        // The add and remove actions appear only in plain view mode and only for roles 1 and 2.
        if (this.listType == 0 && isManager) {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_add_hteam_member) {
                @Override
                public void performAction(View view) {
                    // Opens the member picker with mode 1 and this group's chat id.
                    SelectTeamMemberActivity.start(context, 1, teamInfo.getChatId());
                }
            });
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_remove_hteam_member) {
                @Override
                public void performAction(View view) {
                    // Remove mode changes how rows are drawn. It is cleared by a successful kick,
                    // a cancelled kick dialog or Back.
                    adapter.setRemoveMode(true);
                    refreshRecyclerView.getWrapper().notifyDataSetChanged();
                }
            });
        }

        // Fills the header with zero counts before the first page loads.
        updateCountInfo();
        refreshRecyclerView.addItemDecoration(new LineColorDecoration(this, R.color.line_color, 15, 15));
        refreshRecyclerView.setPageSize(50);
        refreshRecyclerView.setRecyclerListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamMemberNumChange(HteamMemberNumChangeEvent event) {
        refreshRecyclerView.onRefreshList();
        if (this.teamInfo != null) {
            // The group detail request runs for its own sake; its result and any error are ignored
            // here.
            HTeamModel.get().getDetailHTeamInfo(teamInfo.getTid()).subscribe(info -> {}, e -> {});
        }
    }

    @Override
    public CommonAdapter<HTeamMember, BaseViewHolder> createAdapter(Context context) {
        adapter = new HTeamMemberAdapter(R.layout.item_hteam_member_common, listType, role);
        adapter.setOnItemClickListener((holder, data, position) -> {
            if (data == null) {
                return;
            }
            // Pick mode wraps the tapped row in a NimTeamMember and returns it with type 2. The
            // tid comes from the extra_tid extra, which neither start method puts in the intent;
            // when it is absent, an empty string is used.
            if (listType == 3) {
                //选择群成员返回
                Intent intent = new Intent();
                String tid = getIntent().getStringExtra("extra_tid");
                //模拟需要用到的数据
                NimTeamMember teamMember = new NimTeamMember();
                teamMember.setTid(tid == null ? "" : tid);
                teamMember.setAccount(String.valueOf(data.getUid()));
                teamMember.setTeamNick(data.getNick());
                intent.putExtra("data", teamMember);
                intent.putExtra("type", 2);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (listType != 0 || adapter.isRemoveMode()) {
                //其他情况不做处理
            } else {
                //查看群成员，点击进入个人信息页
                IntentNavigator.openUserInfo(context, data.getUid());
            }
        })
        .addChildClickIds(R.id.iv_operation)
        .setOnItemChildClickListener((holder, id, member, position) -> onMemberChildClick(holder, member));
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public Single<List<HTeamMember>> getSingle(int page, int loadCount) {
        // Before emitting the page, the mapping copies the three totals into fields and refreshes
        // the header. A null member list becomes an empty page, so the list never receives null.
        return HTeamModel.get().getAllMembers(teamInfo.getChatId(), page, loadCount)
                .flatMap((Function<ListHTeamMember, SingleSource<? extends List<HTeamMember>>>) t -> {
            List<HTeamMember> data = t.getMembers();
            if (data == null) {
                data = new ArrayList<>();
            }
            memberCount = t.getCount();
            muteCount = t.getMuteCount();
            managerCount = t.getManagerCount();
            updateCountInfo();
            return Single.just(data);
        });
    }

    /**
     * The header shows the muted count in mode 1, the manager count in mode 2 and the member count
     * otherwise.
     */
    private void updateCountInfo() {
        String titleText = null;
        if (listType == 1) {
            titleText = getResources().getString(R.string.lu_hteam_has_mute_num, muteCount);
        } else if (listType == 2) {
            titleText = getResources().getString(R.string.lu_hteam_manager_num, managerCount);
        } else {
            titleText = getResources().getString(R.string.lu_hteam_num, memberCount);
        }
        this.tvListInfo.setText(titleText);
    }

    /**
     * The operation button acts by mode: manager toggle in 2, mute toggle in 1, kick in 0. Pick
     * mode 3 ignores it.
     */
    private void onMemberChildClick(BaseViewHolder holder, HTeamMember data) {
        if (listType == 2) {
            toggleManager(data);
        } else if (listType == 1) {
            banMember(data);
        } else if (listType == 0) {
            kickMember(data);
        }
    }

    private void banMember(HTeamMember member) {
        // Unmuting is sent at once with no dialog; only muting asks for confirmation.
        if (member.isBannedStatus()) {
            HTeamModel.get()
                    .banHteamMember(member.getChatId(), member.getUid(), false)
                    .compose(bindToLifecycle())
                    .subscribe(new BeanObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            String msg = (String) result;
                            member.setBannedStatus(false);
                            // Counters change only on success. For example, 4 muted becomes 3 and
                            // the header updates without a reload.
                            muteCount--;
                            updateCountInfo();
                            refreshRecyclerView.getWrapper().notifyDataSetChanged();
                        }

                        @Override
                        public void onErrorMsg(String error) {
                            toast(error);
                        }
                    });
        } else {
            // The prompt is the mute hint, then the nick in the app colour, then a question mark.
            MessageView.SpanTextBuilder builder = new MessageView.SpanTextBuilder(null);
            builder.append(getString(R.string.hall_mute_hint))
                    .appendWithSpan(member.getNick(), new ForegroundColorSpan(getResources().getColor(R.color.appColor)))
                    .append(" ？");
            getDialogManager().showOkCancelDialog(builder.getText(), new ConfirmDialog.DialogListener() {

                @Override
                public void onOk() {
                    HTeamModel.get()
                            .banHteamMember(member.getChatId(), member.getUid(), true).compose(bindToLifecycle())

                            .subscribe(new BeanObserver() {
                                @Override
                                public void onSuccess(Object result) {
                                    String msg = (String) result;
                                    member.setBannedStatus(true);
                                    muteCount++;
                                    updateCountInfo();
                                    refreshRecyclerView.getWrapper().notifyDataSetChanged();
                                }

                                @Override
                                public void onErrorMsg(String error) {
                                    toast(error);
                                }

                            });
                }

                @Override
                public void dismiss() {
                    DialogHelper.dismiss(this);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * The member's current isAdmin flag decides both the prompt text and whether the remove or the
     * set request is sent.
     */
    private void toggleManager(HTeamMember member) {
        MessageView.SpanTextBuilder builder = new MessageView.SpanTextBuilder(null);
        if (member.isAdmin()) {
            builder.append(getString(R.string.confirm_cancel));
        } else {
            builder.append(getString(R.string.confirm_the_set));
        }
        getDialogManager().showOkCancelDialog(builder.getText(), new ConfirmDialog.DialogListener() {

            @Override
            public void onOk() {
                Single<String> resultObs = null;
                if (member.isAdmin()) {
                    resultObs = HTeamModel.get().removeHteamManager(member.getChatId(), member.getUid());
                } else {
                    resultObs = HTeamModel.get().setHteamManager(member.getChatId(), member.getUid());
                }
                resultObs.compose(bindToLifecycle())
                        .subscribe(new BeanObserver() {
                            @Override
                            public void onSuccess(Object result) {
                                String msg = (String) result;
                                toast(msg);
                                // isAdmin is read before setRoleType runs, so it still shows the
                                // state from before the request. An admin gets role type 3 and the
                                // count drops, for example from 2 managers to 1; anyone else gets
                                // role type 2 and the count rises.
                                if (member.isAdmin()) {
                                    managerCount--;
                                    member.setRoleType(3);
                                } else {
                                    managerCount++;
                                    member.setRoleType(2);
                                }
                                updateCountInfo();
                                refreshRecyclerView.getWrapper().notifyDataSetChanged();

                                //刷新群聊信息
                                HTeamModel.get().getDetailHTeamInfo(teamInfo.getTid()).subscribe(info -> {}, e -> {});
                            }

                            @Override
                            public void onErrorMsg(String error) {
                                toast(error);
                            }

                        });
            }

            @Override
            public void dismiss() {
                DialogHelper.dismiss(this);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * After confirmation, a successful kick first starts a group detail refresh through
     * doOnSuccess. It then leaves remove mode, drops the member from the loaded rows and lowers
     * the member count.
     */
    private void kickMember(HTeamMember member) {
        MessageView.SpanTextBuilder builder = new MessageView.SpanTextBuilder(null);
        builder.append(getString(R.string.confirm_to))
                .appendWithSpan(member.getNick(), new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
        getDialogManager().showOkCancelDialog(builder.getText(), new ConfirmDialog.DialogListener() {

            @Override
            public void onOk() {
                HTeamModel.get()
                        .kickHteamMember(member.getChatId(), String.valueOf(member.getUid())).compose(bindToLifecycle())
                        .doOnSuccess(jsonObject -> HTeamModel.get().getDetailHTeamInfo(teamInfo.getTid()).subscribe(info -> {}, e -> {}))
                        .subscribe(new BeanObserver() {
                            @Override
                            public void onSuccess(Object result) {
                                String msg = (String) result;
                                adapter.setRemoveMode(false);
                                // The row is found by equality with the tapped member object. If
                                // it is no longer in the data, the list is only redrawn, but the
                                // count still drops by one.
                                if (adapter.getData().contains(member)) {
                                    int index = adapter.getData().indexOf(member);
                                    adapter.getData().remove(index);
                                }
                                refreshRecyclerView.getWrapper().notifyDataSetChanged();
                                memberCount--;
                                updateCountInfo();
                            }

                            @Override
                            public void onErrorMsg(String error) {
                                toast(error);
                            }

                        });
            }

            @Override
            public void dismiss() {
                DialogHelper.dismiss(this);
            }

            @Override
            public void onCancel() {
                // Cancelling leaves remove mode just as a successful kick does, so each remove
                // session covers one kick attempt.
                adapter.setRemoveMode(false);
                refreshRecyclerView.getWrapper().notifyDataSetChanged();
            }
        });
    }

  @Override
  public void onBackPressed() {
    // Back first leaves remove mode, and only a later Back closes the screen. The adapter is null
    // until the list has created it.
    if (adapter != null && adapter.isRemoveMode()) {
      adapter.setRemoveMode(false);
      refreshRecyclerView.getWrapper().notifyDataSetChanged();
    } else {
      super.onBackPressed();
    }
  }
}
