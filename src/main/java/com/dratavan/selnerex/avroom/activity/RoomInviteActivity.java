/*
 * Lists candidate users for a mic-slot invitation and hands the chosen one back to the caller.
 * start() launches the screen for a result with request code 200 and a "position" extra, which
 * onCreate stores. The list pages through presenter.loadInviteCandidates(page), with
 * pull-to-refresh and load-more on a SmartRefreshLayout. Results come back through
 * showOnlineMemberList, and failures through showMemberCount. Both set the shared page field to
 * the page they report. Tapping an allowed member sets result code 100 with the user's account,
 * nick and the original position, then finishes.
 */
package com.dratavan.selnerex.avroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomInviteAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomInvitePresenter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.room.view.OnlineMemberListView;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

/**
 * 房间：邀请麦上用户界面
 */
@CreatePresenter(RoomInvitePresenter.class)
public class RoomInviteActivity extends BaseMvpActivity<OnlineMemberListView, RoomInvitePresenter>
        implements OnlineMemberListView, RoomInviteAdapter.OnMemberClickListener, RoomInviteAdapter.OnCountChangedListener {

    /**
     * The slot index from the intent, returned unchanged in the result. It stays 0 when there is
     * no intent, and is Integer.MIN_VALUE when the intent has no "position" extra.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoomInviteAdapter adapter;
    /**
     * The page last requested or last reported back by the presenter; it starts at 1.
     */
    private int page = 1;

    private void loadMembers() {
        getMvpPresenter().loadInviteCandidates(page);
    }

    /**
     * A refresh always goes back to page 1 before loading.
     */
    public void refreshMembers() {
        page = 1;
        loadMembers();
    }

    /**
     * The adapter reports its item count here. A count of 0 shows the no-data state, but a
     * non-zero count does not hide the status.
     */
    @Override
    public void onCountChanged(int size) {
        if (size == 0) {
            showNoData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_invite);
        initTitleBar(getString(R.string.title_online));

        Intent intent = getIntent();
        if (intent != null) {
            this.position = intent.getIntExtra("position", Integer.MIN_VALUE);
        }

        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = findViewById(com.dratavan.allo.R.id.refresh_layout);
        // This layout manager catches IndexOutOfBoundsException thrown while laying out children
        // and prints it, so such a layout pass does not crash the app.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // The activity is the adapter's click listener, and below it is also the count listener.
        adapter = new RoomInviteAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.setCountListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // When offline, the spinner is closed at once and no request is made, so page
                // keeps its value.
                if (!NetworkUtil.isNetAvailable(RoomInviteActivity.this)) {
                    refreshLayout.finishRefresh();
                    return;
                }
                refreshMembers();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (!NetworkUtil.isNetAvailable(RoomInviteActivity.this)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Load-more does nothing while the list is empty, for example before the first
                // page arrives or after a refresh found no users.
                if (CollectionUtils2.isEmpty(adapter.getMembers())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // page is raised before the request, so page 1 asks for page 2 next. The callbacks
                // then overwrite page with the page the presenter reports.
                page++;
                loadMembers();
            }
        });

        showLoading();
        refreshMembers();
    }

    @Override
    protected void onDestroy() {
        // The adapter's subscriptions are cleared before the base class tears the activity down.
        if (adapter != null) {
            adapter.clearDisposable();
        }
        super.onDestroy();
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        refreshMembers();
    }

    public static void start(FragmentActivity activity, int position) {
        Intent starter = new Intent(activity, RoomInviteActivity.class);
        starter.putExtra("position", position);
        // The caller must match request code 200 here and result code 100 from onMemberClick.
        activity.startActivityForResult(starter, 200);
    }

    @Override
    public void showMemberCount(String account, int page) {
        // Treated as the failure path. On page 1 the refresh is closed with no delay and a
        // data-error state is shown; on later pages only the load-more footer is closed.
        this.page = page;
        if (this.page == 1) {
            refreshLayout.finishRefresh(0);
            showNoData(getString(R.string.data_error));
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void showOnlineMembers(List<OnlineChatMember> list, int page) {

    }

    @Override
    public void showOnlineMemberList(List<UserInfo> list, int page) {
        this.page = page;
        // On page 1, any old rows are cleared and the refresh spinner is closed with no delay. An
        // empty result shows the no-users message; otherwise the status is hidden and the new list
        // is set.
        if (this.page == 1) {
            List<UserInfo> members = adapter.getMembers();
            if (!CollectionUtils2.isEmpty(members)) {
                // Empties the list returned by getMembers before the refreshed page is applied.
                members.clear();
            }
            refreshLayout.finishRefresh(0);
            if (CollectionUtils2.isEmpty(list)) {
                showNoData(getString(R.string.no_users_at_the_moment));
            } else {
                hideStatus();
                adapter.setMembers(list);
            }
        } else {
            refreshLayout.finishLoadMore(0);
            if (!CollectionUtils2.isEmpty(list)) {
                // Later pages go through the same setMembers call. An empty page leaves the list
                // unchanged, and load-more is still closed.
                adapter.setMembers(list);
            }
        }
    }

    @Override
    public void onMemberClick(UserInfo member) {
        if (member == null) {
            return;
        }
        // A user whose getDefUser() returns 3 gets a toast and no result, and the screen stays
        // open.
        boolean isDefUser = member.getDefUser() == 3;
        if (isDefUser) {
            Toast.makeText(context, context.getResources().getString(R.string.unable_to_up_mic_by_level), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        // The uid is sent as a string, and a null nick becomes "" so the "nick" extra is never
        // null.
        intent.putExtra("account", String.valueOf(member.getUid()));
        String nick = member.getNick();
        if (nick == null) {
            nick = "";
        }
        intent.putExtra("nick", nick);
        intent.putExtra("position", position);
        // Result code 100, together with the position from start(), tells the caller which slot
        // the chosen user is meant for.
        setResult(100, intent);
        finish();
    }

}
