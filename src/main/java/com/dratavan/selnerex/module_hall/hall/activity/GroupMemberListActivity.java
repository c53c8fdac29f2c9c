/*
 * Shows the current hall's members in a paged list with pull-to-refresh, endless scrolling, a
 * search action and a menu driven by the user's authorities for exiting the hall, inviting,
 * removing members and opening admin settings. onCreate wires the views, starts the first page
 * load and asks the presenter for the user's own authorities. loadMembers fetches pages from
 * HallModel, and its callback either replaces or appends the adapter data. A removal goes from
 * confirmRemove to the presenter and then to onRemoveMemberSuccess or onRemoveMemberFail, with
 * pendingUid carrying the chosen uid between them. The loading and reloadPending flags keep at
 * most one page request in flight, and an UpdateMemberListEvent from EventBus forces a reload from
 * page one.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.MemberListView;
import com.dratavan.selnerex.module_hall.hall.view.popup.MemberMoreMenu;
import com.dratavan.selnerex.module_hall.hall.adapter.GroupMemberListAdapter;
import com.dratavan.selnerex.module_hall.hall.presenter.GroupMemberPresenter;
import com.dratavan.selnerex.module_hall.secretcode.SecretCodeHelper;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(GroupMemberPresenter.class)
public class GroupMemberListActivity extends BaseMvpActivity<MemberListView, GroupMemberPresenter> implements MemberListView {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.srl_group)
    SwipeRefreshLayout srlGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Authorities of the current user, filled by onGetAuthsSuccess. It stays null until then, and
     * meanwhile the more menu shows a toast instead of opening.
     */
    private List<AuthInfo> authList;
    private GroupMemberListAdapter adapter;
    private List<MemberInfo> members = new ArrayList<>();

    /**
     * Next page to request, counted from 1. loadMembers advances it only after a non-empty page,
     * so once the first 50 members arrive it is 2. Resetting it to 1 makes the next result replace
     * the list instead of appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * True while a page request is in flight. The refresh, scroll and reload paths all check it,
     * so only one request runs at a time.
     */
    private boolean loading;
    /**
     * Set when a reload is asked for while a page is loading; the reload runs once that page returns.
     */
    private boolean reloadPending;
    /**
     * Total shown in tvCount. It is taken from the server on each successful page and decremented
     * locally after a removal.
     */
    private int memberCount;
    /**
     * Set when a page comes back empty, which stops scroll-triggered loading. A later non-empty
     * page clears it.
     */
    private boolean noMore;
    /**
     * Uid awaiting removal between the confirm dialog and the presenter callback; -1 means none is
     * pending.
     */
    private long pendingUid;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupMemberListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.member_list));
        addTitleActions();
        // A pull made while a load is running is ignored here. The spinner still stops, because
        // that load's callback calls setRefreshing(false).
        srlGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) return;
                pageIndex = 1;
                loadMembers();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this, null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter field, not the callback's parameter. The size check skips
                // clicks that arrive while the data is empty.
                List<MemberInfo> data = GroupMemberListActivity.this.adapter.getData();
                if (data.size() > 0) {
                    MemberInfo info = data.get(position);
                    // edit mode 1: the list shows remove buttons
                    if (GroupMemberListActivity.this.adapter.getEditMode() == 1) {
                        if (view.getId() == R.id.iv_remove) {
                            confirmRemove(info.getUid(), info.getRoleType(), info.getNick());
                        }
                    } else {
                        // Outside edit mode, any child click opens that member's profile.
                        IntentNavigator.openUserInfo(GroupMemberListActivity.this, info.getUid());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so paging is checked only once scrolling
                // stops.
                if ((newState == 0)) {
                    if (!loading && !noMore) {
                        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // Loads the next page when the last visible row is within two of the end.
                        // With 50 rows, a last visible position of 48 or 49 triggers it.
                        if (lastItem >= adapter.getItemCount() - 2) {
                            loadMembers();
                        }
                    }
                }
            }
        });
        // Shows a zero total until the first page answers.
        setMemberCount(0);
        loadMembers();
        // The result arrives in onGetAuthsSuccess and feeds the more menu.
        getMvpPresenter().loadOwnAuths();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread because onReloadDate touches views and the loading flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayNotEmptyQueuingMic(UpdateMemberListEvent event) {
        onReloadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts from page 1. If a load is running it only sets reloadPending, and that load's
     * callback calls back here once it finishes.
     */
    @Override
    public void onReloadDate() {
        if (loading) {
            reloadPending = true;
            return;
        }
        pageIndex = 1;
        loadMembers();
    }

    /**
     * Requests page pageIndex, of pageSize members, for the hall id held by HallManager. The
     * callback first clears the spinner and the loading flag. On an error, only the first page
     * shows the network error view. An empty page sets noMore and, on page 1, shows the empty
     * view. Otherwise page 1 replaces the adapter data, later pages are appended, and pageIndex
     * advances.
     */
    private void loadMembers() {
        loading = true;
        HallModel.get().getAllMembers(HallManager.getInstance().getHallId(), pageIndex, pageSize)
                .compose(RxHelper.bindActivity(this))
                .subscribe((info, error) -> {
                    srlGroup.setRefreshing(false);
                    loading = false;
                    // Dropping this result keeps the list from mixing data fetched before and
                    // after the reload request.
                    if (reloadPending) {
                        reloadPending = false;
                        onReloadDate();
                        return;
                    }
                    if (error != null) {
                        Logger.i("模厅成员加载失败...");
                        if (pageIndex == 1) showNetworkErr();
                    } else {
                        setMemberCount(info.getCount());
                        List<MemberInfo> members = info.getMembers();
                        // A null member list is treated as an empty page.
                        if (members == null) members = new ArrayList<>();
                        if (members.size() == 0) {
                            noMore = true;
                            if (pageIndex == 1) showNoData();
                        } else {
                            noMore = false;
                            hideStatus();
                            if (pageIndex == 1) {
                                adapter.setNewData(members);
                            } else {
                                adapter.addData(members);
                            }
                            pageIndex++;
                        }
                    }
                });
    }

    private void addTitleActions() {
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_hall_member_search) {
            @Override
            public void performAction(View view) {
                MemberSearchActivity.start(GroupMemberListActivity.this);
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_hall_member_more) {
            @Override
            public void performAction(View view) {
                // Passes authList as it is at click time, so the menu reflects whatever
                // authorities have arrived by then.
                showMoreMenu(view, authList);
            }
        });
    }

    private void setMemberCount(int count) {
        memberCount = count;
        // String.format fills the count into the total_number string resource.
        tvCount.setText(String.format(getString(R.string.total_number), memberCount));
    }

    /**
     * Opens the menu only when the user holds at least one authority; otherwise it toasts that
     * none are assigned.
     */
    private void showMoreMenu(View anchor, List<AuthInfo> authInfoList) {
        if (authInfoList != null && authInfoList.size() > 0) {
            MemberMoreMenu menu = new MemberMoreMenu(this, anchor, authInfoList, true);
            menu.setMenuItemListener(new MemberMoreMenu.MenuItemListener() {
                @Override
                public void onItemClick(String menuAuthName) {
                    handleMenuAction(menuAuthName);
                }
            });
            menu.show();
        } else {
            toast(R.string.unassigned_permissions);
        }
    }

    /**
     * Each menu item reports its authority name, which selects the action. Any other name is only
     * logged at debug level.
     */
    private void handleMenuAction(String auth) {
        switch (auth) {
            case "hall_exit":
                confirmExit();
                break;
            case "member_join_manager":
                SecretCodeHelper.showSecretCode(context);
                break;
            case "member_exit_manager":
                // switch the list into removal mode
                adapter.setEditMode(1);
                adapter.notifyDataSetChanged();
                break;
            case "hall_manager_set":
                AdminListActivity.start(this);
                break;
            default:
                Logger.d("本版本不能识别的权限");
                break;
        }
    }

    /**
     * Edit mode 0 hides the remove buttons, and notifyDataSetChanged redraws every row in the new
     * mode.
     */
    private void exitManageMode() {
        adapter.setEditMode(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves removal mode, and closes the screen only when the list is not in that
        // mode.
        if (adapter.getEditMode() == 1) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation with a hint built by the presenter. Quitting goes through the
     * presenter, and the outcome arrives in onQuitHallSuccess or onQuitHallFail.
     */
    private void confirmExit() {
        CharSequence hint = getMvpPresenter().buildQuitHint(this);
        getDialogManager().showOkCancelDialog(hint, new ConfirmDialog.DialogListener() {
            @Override
            public void onOk() {
                getMvpPresenter().quitHall();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void confirmRemove(long uid, int roleType, String nick) {
        // Stored before the dialog so that onRemoveMemberSuccess can find the row. The request
        // itself sends the captured uid parameter.
        pendingUid = uid;
        SpannableString hint = getMvpPresenter().buildRemoveHint(this, roleType, nick);
        getDialogManager().showOkCancelDialog(getString(R.string.dialog_hint), hint, getString(R.string.ok), getString(R.string.cancel),
                new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        getMvpPresenter().removeMember(uid);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling clears the pending uid and also leaves removal mode.
                        pendingUid = -1L;
                        exitManageMode();
                    }
                });
    }

    @Override
    protected void onLeftClickListener() {
        // The title bar's left button follows the same back rules, so it leaves edit mode first.
        onBackPressed();
    }


    @Override
    public void onGetAuthsFail(String str) {

    }

    @Override
    public void onGetAuthsSuccess(List<AuthInfo> authInfoList) {
        authList = authInfoList;
    }

    @Override
    public void onQuitHallSuccess(String message) {
        toast(message);

    }

    @Override
    public void onQuitHallFail(String message) {
        toast(message);
    }

    @Override
    public void onRemoveMemberSuccess(String message) {
        // With no pending uid the callback changes nothing, not even the edit mode.
        if (pendingUid == -1) return;
        // Removes the row from the adapter's own list, and the later exitManageMode call redraws
        // it. The break stops the for-each right after the first match.
        List<MemberInfo> members = adapter.getData();
        if (members.size() > 0) {
            for (MemberInfo member : members) {
                if (member.getUid() == pendingUid) {
                    members.remove(member);
                    // The guard keeps the total from going below zero.
                    if (memberCount > 0) {
                        memberCount--;
                        setMemberCount(memberCount);
                    }
                    break;
                }
            }
        }
        exitManageMode();
        pendingUid = -1L;
    }

    @Override
    public void onRemoveMemberFail(String message) {
        // After a failure the list stays in removal mode.
        pendingUid = -1L;
        toast(message);
    }
}
