/*
 * Shows the current room's members in a paged list with pull-to-refresh, and lets the user remove
 * a member or drop an admin after a confirmation dialog. initiate resets to page one and calls
 * loadMembers. Its callbacks fill or extend the adapter, advance pageIndex after each full page of
 * 20 and refresh the count in tipView; load-more and onReloadData reuse pageIndex. A member tap
 * opens a confirm dialog whose listener gets this fragment, the uid and the row position, and
 * kickOutMember and setAdmin remove that row only while the position is still inside the list. The
 * pending-list fragment passes true to setRefreshMemberList after each allow or deny, and initiate
 * here passes false to it.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.text.SpannableString;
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
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间成员列表
 */
public class RoomMemberListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<RoomMemberInfo> members;
    private RoomMemberAdapter memberAdapter;
    /**
     * Next page number to request; starts at 1 and grows only after a page arrives with 20 or more
     * rows.
     */
    private int pageIndex = 1;

    private TextView tipView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Shows total/limit in tipView. From 500 members upward the limit comes from getMaxNum, and
     * below that it is fixed at 1000: 320 members show "320/1000", and 600 with a max of 800 show
     * "600/800". It is called only after a page loads successfully.
     */
    private void updateMemberCount() {
        if (AvRoomDataManager.get().getTotalNum() >= 500) {
            tipView.setText(AvRoomDataManager.get().getTotalNum() + "/" + AvRoomDataManager.get().getMaxNum());
        } else {
            tipView.setText(AvRoomDataManager.get().getTotalNum() + "/1000");
        }
    }

    /**
     * Requests the given page with 20 rows for the current room's uid; without room info it toasts
     * and requests nothing. All handling happens in the doOn callbacks, so the empty subscriber
     * only consumes the result and its empty error consumer keeps a failure from going unhandled.
     */
    private void loadMembers(int page) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            ToastUtils.show(R.string.room_info_null);
            return;
        }
        ModelHelper.getModel(IMemberModel.class).getRoomMemberList(roomInfo.getUid(), page, 20)
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    // Only a page-one load comes from initiate or pull-to-refresh, so only then is
                    // the spinner stopped.
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtils.show(throwable.getMessage());
                    }
                    // On failure the reload view is shown; a retry reuses pageIndex, which was not
                    // advanced.
                    showReload();
                })
                .doOnNext(roomMemberInfoList -> {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    }
                    updateMemberCount();
                    // Example: a first page of 20 replaces the data and moves pageIndex to 2 with
                    // load-more on; a following page of 7 is appended and ends load-more, leaving
                    // pageIndex at 2.
                    if (!CollectionUtils2.isEmpty(roomMemberInfoList)) {
                        if (page > 1) {
                            memberAdapter.addData(roomMemberInfoList);
                            memberAdapter.loadMoreComplete();
                        } else {
                            memberAdapter.setNewData(roomMemberInfoList);
                        }
                        // Keeps members pointing at whatever list the adapter holds after
                        // setNewData or addData.
                        members = memberAdapter.getData();
                        if (roomMemberInfoList.size() >= 20) {
                            pageIndex++;
                            memberAdapter.setEnableLoadMore(true);
                        } else {
                            memberAdapter.setEnableLoadMore(false);
                            memberAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty page stops further loading without touching the rows already
                        // shown.
                        memberAdapter.setEnableLoadMore(false);
                        memberAdapter.loadMoreEnd(true);
                    }
                    hideStatus();
                })
                .subscribe(roomMemberInfoList -> {
                }, throwable -> {
                });
        // Only the first page shows the full loading state; later pages rely on the adapter's
        // load-more state.
        if (page == 1) {
            showLoading();
        }
    }

    public static RoomMemberListFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomMemberListFragment roomMemberListFragment = new RoomMemberListFragment();
        roomMemberListFragment.setArguments(bundle);
        return roomMemberListFragment;
    }

    /**
     * position is the row captured when the dialog opened, so the list may have changed by the
     * time the reply arrives. The reply text, when present, is toasted whether or not a row was
     * removed.
     */
    public void kickOutMember(long uid, int position) {
        ModelHelper.getModel(IMemberModel.class).kickOutSomeoneFormRoom(uid)
                .compose(bindToLifecycle())
                .doOnNext(s -> {
                    // Nothing is removed while the adapter is missing, its list is empty or the
                    // position is no longer inside the list.
                    if (memberAdapter != null && !CollectionUtils2.isEmpty(memberAdapter.getData())
                            && position >= 0 && position < memberAdapter.getData().size()) {
                        // Removing by index and calling notifyDataSetChanged redraws the whole
                        // list, and later rows shift up one place.
                        memberAdapter.getData().remove(position);
                        memberAdapter.notifyDataSetChanged();
                        ModelHelper.getModel(IMemberModel.class).setRefreshPendingList(false);
                    }
                    if (!TextUtils.isEmpty(s)) {
                        toast(s);
                    }
                })
                .doOnError(throwable -> {
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        toast(throwable.getMessage());
                    }
                })
                .subscribe(s -> {
                }, throwable -> {
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member_list;
    }

    @Override
    public void initiate() {
        // Resets paging so that a pull-to-refresh starts again from page one, then passes false to
        // setRefreshMemberList.
        pageIndex = 1;
        loadMembers(pageIndex);
        ModelHelper.getModel(IMemberModel.class).setRefreshMemberList(false);
    }

    @Override
    public void onDestroy() {
        // Dismisses any open confirm dialog and detaches the refresh listener, whose lambda holds
        // this fragment, before the base teardown.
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
        members = new ArrayList<>();
        // The adapter starts on the same list object as members; the pending fragment builds this
        // adapter with 2 instead of 1.
        memberAdapter = new RoomMemberAdapter(R.layout.item_member_dialog, members, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(memberAdapter);
        // The inflated no-data view becomes the adapter's empty view, with its icon set to the
        // list placeholder.
        View noView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView imageView = noView.findViewById(R.id.no_data_icon);
        imageView.setImageResource(R.mipmap.ic_list_no_data);
        memberAdapter.setEmptyView(noView);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Retries with the current pageIndex, so a failed first load retries page 1 and a failed
        // later load retries that same later page.
        loadMembers(pageIndex);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        refreshLayout.setOnRefreshListener(() -> initiate());
        memberAdapter.setOnMemberClickListener((position, roomInfo) -> {
            // A tap without member info is ignored. Otherwise an admin gets the remove-admin
            // confirmation and anyone else gets the remove-member confirmation, and each listener
            // receives this fragment, the uid and the row position.
            if (roomInfo == null) {
                return;
            }
            long uid = roomInfo.getMemberUid();
            if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomAdmin(String.valueOf(uid))) {
                SpannableString spannableString = new SpannableString(getString(R.string.tip_remove_admin));
                getDialogManager().showOkCancelDialog(getString(R.string.notice),
                        spannableString,
                        getString(R.string.ok),
                        getString(R.string.cancel), true, new MemberAcceptListener(this, uid, position));

            } else {
                SpannableString s = new SpannableString(getString(R.string.room_member_will_remove_tip));
                getDialogManager().showOkCancelDialog(getString(R.string.notice),
                        s,
                        getString(R.string.ok),
                        getString(R.string.cancel), true, new MemberRejectListener(this, uid, position));
            }
        });

        // pageIndex was already advanced when the last full page arrived, so it holds the next
        // page number.
        memberAdapter.setOnLoadMoreListener(() -> {
            loadMembers(pageIndex);
        }, recyclerView);
    }

    /**
     * Passes false to markManager for the given uid in the current room; on success that row is
     * removed from the list.
     */
    public void setAdmin(long roomUid, int position) {
        // Without room info the call is skipped with a toast, as in loadMembers.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            ToastUtils.show(R.string.room_info_null);
            return;
        }
        ModelHelper.getModel(IManagerModel.class).markManager(String.valueOf(roomInfo.getRoomId()),
                String.valueOf(roomUid), false,
                new IManagerModel.resultCallBack() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String Err, String code, String updateTime) {
                        // Err, code and updateTime are ignored, and the success toast is shown
                        // even when the row is already gone from the list.
                        if (memberAdapter != null && !CollectionUtils2.isEmpty(memberAdapter.getData())
                                && position >= 0 && position < memberAdapter.getData().size()) {
                            memberAdapter.getData().remove(position);
                            memberAdapter.notifyDataSetChanged();
                            ModelHelper.getModel(IMemberModel.class).setRefreshPendingList(false);
                        }
                        toast(getString(R.string.tip_remove_admin_success));
                    }
                });
    }
}
