/*
 * Shows the current room's pending join requests in a paged list with pull-to-refresh and lets the
 * user allow or deny each one. initiate resets pageIndex to 1 and calls loadPendingMembers, which
 * unwraps a result object, fills or extends the adapter and advances pageIndex after every full
 * page of 20; load-more and onReloadData reuse that index. Allowing or denying keeps the row,
 * writes its member status in place and passes true to setRefreshMemberList, the flag the
 * member-list fragment's initiate sets to false.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomMemberAdapter;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待列表
 */
public class RoomPendingMemberFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<RoomMemberInfo> members;
    private RoomMemberAdapter memberAdapter;
    /**
     * Next page to request; reset to 1 by initiate and advanced only after a page of 20 or more
     * rows.
     */
    private int pageIndex = 1;

    private TextView tipView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Unlike the member list, a missing room makes this return silently, with no toast and no
     * loading state.
     */
    private void loadPendingMembers(int page) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        // Handling lives in the doOn callbacks; the empty error consumer only keeps a failure from
        // going unhandled.
        ModelHelper.getModel(IMemberModel.class).getRoomMemberPendingList(AvRoomDataManager.get().getCurrentRoomInfo().getUid(), page, 20)
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtils.show(throwable.getMessage());
                    }
                    showReload();
                })
                .doOnNext(listServiceResult -> {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    }
                    // A successful result is paged like the member list: 20 rows on page one
                    // replace the data and set pageIndex to 2, and a shorter later page is
                    // appended and ends load-more.
                    if (listServiceResult != null && listServiceResult.isSuccess()) {
                        List<RoomMemberInfo> roomMemberInfoList = listServiceResult.getData();
                        if (!CollectionUtils2.isEmpty(roomMemberInfoList)) {
                            if (page > 1) {
                                memberAdapter.addData(roomMemberInfoList);
                                memberAdapter.loadMoreComplete();
                            } else {
                                memberAdapter.setNewData(roomMemberInfoList);
                            }
                            members = memberAdapter.getData();
                            if (roomMemberInfoList.size() >= 20) {
                                pageIndex++;
                                memberAdapter.setEnableLoadMore(true);
                            } else {
                                memberAdapter.setEnableLoadMore(false);
                                memberAdapter.loadMoreEnd(true);
                            }
                        } else {
                            memberAdapter.setEnableLoadMore(false);
                            memberAdapter.loadMoreEnd(true);
                        }
                        hideStatus();
                    } else if (listServiceResult != null) {
                        toast(listServiceResult.getErrorMessage());
                        showReload();
                    }
                })
                .subscribe(listServiceResult -> { }, throwable -> { });
        // Page one shows the full loading state; later pages rely on the adapter's load-more
        // state.
        if (page == 1) {
            showLoading();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member_list;
    }

    public static RoomPendingMemberFragment newInstance() {

        Bundle bundle = new Bundle();
        RoomPendingMemberFragment roomMemberListFragment = new RoomPendingMemberFragment();
        roomMemberListFragment.setArguments(bundle);
        return roomMemberListFragment;
    }

    @Override
    public void initiate() {
        // Restarts from page one, as pull-to-refresh does, then passes false to
        // setRefreshPendingList; the member list's removals pass false to it too.
        pageIndex = 1;
        loadPendingMembers(pageIndex);
        ModelHelper.getModel(IMemberModel.class).setRefreshPendingList(false);
    }

    @Override
    public void onDestroy() {
        // Closes any open dialog and drops the refresh listener, and with it its reference to this
        // fragment, before the base teardown.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        this.tipView = mView.findViewById(R.id.tv_tip);
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        // The pending list shows no member count, so the tip line is hidden.
        tipView.setVisibility(View.GONE);
        members = new ArrayList<>();
        // Same adapter and row layout as the member list, but built with 2 instead of 1 and given
        // the allow/deny listener below.
        memberAdapter = new RoomMemberAdapter(R.layout.item_member_dialog, members, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(memberAdapter);
        View noView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView imageView = noView.findViewById(R.id.no_data_icon);
        imageView.setImageResource(R.mipmap.ic_list_no_data);
        memberAdapter.setEmptyView(noView);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Retries the page that pageIndex points at, which the failed load did not advance.
        loadPendingMembers(pageIndex);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();

        refreshLayout.setOnRefreshListener(() -> initiate());
        memberAdapter.setOnLoadMoreListener(() -> {
            // pageIndex was already advanced after the last full page, so it holds the next page number.
            loadPendingMembers(pageIndex);
        }, recyclerView);
        // allow picks which model call runs; both branches share the same reply handling and
        // differ only in the status they write.
        memberAdapter.setOnAllowDenyListener((position, roomInfo, allow) -> {
            if (allow) {
                ModelHelper.getModel(IMemberModel.class).allowSomeoneJoinTheRoom(roomInfo.getMemberUid())
                        .compose(bindToLifecycle())
                        .doOnError(throwable -> {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            }
                        })
                        .doOnNext(message -> {
                            // The row is looked up by the position captured at tap time and
                            // skipped if the list has since shrunk below it. It stays in the list
                            // with status 2 and is redrawn.
                            if (position >= 0 && position < memberAdapter.getData().size()) {
                                RoomMemberInfo roomMemberInfo = memberAdapter.getData().get(position);
                                roomMemberInfo.setMemberStatus(2L);
                                memberAdapter.notifyDataSetChanged();
                                ModelHelper.getModel(IMemberModel.class).setRefreshMemberList(true);
                            }
                            // The reply text is toasted whenever it is non-empty, even if no row
                            // was updated.
                            if (!TextUtils.isEmpty(message)) {
                                toast(message);
                            }
                        })
                        .subscribe(message -> { }, throwable -> { });
            } else {
                ModelHelper.getModel(IMemberModel.class).denySomeoneJoinTheRoom(roomInfo.getMemberUid())
                        .compose(bindToLifecycle())
                        .doOnError(throwable -> {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            }
                        })
                        .doOnNext(message -> {
                            // Same as the allow branch, except that the row's status becomes 3.
                            if (position >= 0 && position < memberAdapter.getData().size()) {
                                RoomMemberInfo roomMemberInfo = memberAdapter.getData().get(position);
                                roomMemberInfo.setMemberStatus(3L);
                                memberAdapter.notifyDataSetChanged();
                                ModelHelper.getModel(IMemberModel.class).setRefreshMemberList(true);
                            }
                            if (!TextUtils.isEmpty(message)) {
                                toast(message);
                            }
                        })
                        .subscribe(message -> { }, throwable -> { });
            }
        });
    }
}
