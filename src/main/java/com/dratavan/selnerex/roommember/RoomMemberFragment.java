/*
 * Shows the current room's member list twenty per page, with a header of member count and maximum,
 * and join or leave controls chosen by the room role held in AvRoomDataManager. initiate resets to
 * page 1, and loadMembers fetches through IMemberModel. Each response updates the header through
 * updateRoomStatus, fills or extends the adapter, and decides whether more pages exist. Joining is
 * confirmed in a dialog here, while leaving is handed to RoomQuitListener, which calls
 * updateRoomStatus and initiate after a role change. The load callbacks use the views and adapter
 * created in onFindViews.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomMemberAdapter;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberFragment extends BaseFragment {

    private TextView memberNumView;
    private TextView maxNumView;

    private TextView enterButton;
    private TextView unJoinView;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout enterLayout;

    private RoomMemberAdapter adapter;

    /**
     * Re-pointed at the adapter's data list after each load; the adapter is first built on this
     * same list.
     */
    private List<RoomMemberInfo> members;

    /**
     * Page most recently requested. Load-more increments it first, and a failed load-more steps it
     * back.
     */
    private int page = 1;

    private View.OnClickListener topClickListener;

    public void setTopClickListener(View.OnClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    public static RoomMemberFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomMemberFragment roomMemberDialog = new RoomMemberFragment();
        roomMemberDialog.setArguments(bundle);
        return roomMemberDialog;
    }

    @Override
    public void initiate() {
        page = 1;
        loadMembers(page);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_menber_list;
    }

    @Override
    public void onDestroy() {
        // Closes any dialog this fragment's dialog manager still shows, such as the join or leave
        // confirmation.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        // Clears the pull-to-refresh listener and drops the layout reference before the base class
        // is destroyed.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();

        memberNumView = mView.findViewById(R.id.tv_member_num);
        maxNumView = mView.findViewById(R.id.tv_member_max_num);
        enterButton = mView.findViewById(R.id.tv_member_enter);

        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        unJoinView = mView.findViewById(R.id.tv_unJoin);
        enterLayout = mView.findViewById(R.id.rl_member_enter);

        members = new ArrayList<>();
        adapter = new RoomMemberAdapter(R.layout.item_member_dialog, members, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Empty view with the no-data image, shown by the adapter while the list has no rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView ivBlock = view.findViewById(R.id.no_data_icon);
        ivBlock.setImageResource(R.mipmap.ic_list_no_data);
        adapter.setEmptyView(view);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        loadMembers(1);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();

        mView.findViewById(R.id.v_dialog_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topClickListener != null) {
                    topClickListener.onClick(v);
                }
            }
        });

        enterButton.setOnClickListener(view -> {
            showJoinDialog();
        });
        unJoinView.setOnClickListener(view -> {
            // Role 2 gets the quit-manager text and every other role gets the leave-room text.
            // RoomQuitListener checks the role again when OK is pressed.
            SpannableString spannableString = AvRoomDataManager.get().getRoomRole() == 2 ?
                    new SpannableString(getString(R.string.room_member_will_quitManager_tip)) :
                    new SpannableString(getString(R.string.room_member_will_unjoin_tip));
            getDialogManager().showConfirmDialog(getString(R.string.notice),
                    spannableString , getString(R.string.ok), getString(R.string.cancel), true,
                    new RoomQuitListener(this));
        });

        // Pull-to-refresh goes through initiate, which restarts at page 1.
        refreshLayout.setOnRefreshListener(() -> {
            initiate();
        });

        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, and loadMembers rolls it back if that page
            // fails.
            page++;
            loadMembers(page);

        }, recyclerView);

        // The loading state stays until the first response calls hideStatus or showReload.
        showLoading();
    }

    final void updateRoomStatus() {
        // Example: with 600 people the room's own maximum is shown, and with 300 the fixed value
        // 1000 is shown.
        if (AvRoomDataManager.get().getTotalNum() >= 500) {
            // 房间人数达到500人时显示最大人数
            maxNumView.setText(String.valueOf(AvRoomDataManager.get().getMaxNum()));
        } else {
            // 默认显示1000人
            maxNumView.setText(String.valueOf(1000));
        }

        memberNumView.setText(String.valueOf(AvRoomDataManager.get().getTotalNum()));
        // 待审批
        if (AvRoomDataManager.get().getRoomRole() == 4) {
            enterLayout.setVisibility(View.VISIBLE);
            unJoinView.setVisibility(View.GONE);
            enterButton.setEnabled(false);
            enterButton.setText(getString(R.string.pending));
        } else if (AvRoomDataManager.get().getRoomRole() == 3 || AvRoomDataManager.get().getRoomRole() == 2) {  // 成员和管理员不显示入会
            enterLayout.setVisibility(View.GONE);
            unJoinView.setVisibility(View.VISIBLE);
        } else { // 入会
            enterLayout.setVisibility(View.VISIBLE);
            unJoinView.setVisibility(View.GONE);
            enterButton.setEnabled(true);
            enterButton.setText(getString(R.string.join_the_room));
        }
    }

    private void showJoinDialog() {
        getDialogManager().showConfirmDialog(mContext, getString(R.string.notice),
                getString(R.string.room_member_will_join_tip), getString(R.string.ok),
                getString(R.string.cancel), true, true,
                new DialogManager.ConfirmDialogListener() {

                    @Override
                    public void onOk() {
                        // Without a current room there is no uid to send, so the user is told to
                        // re-enter.
                        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                            toast(R.string.roominfo_null_re_enter_again);
                            return;
                        }
                        // All the work happens in the doOn callbacks; the empty subscribe handlers
                        // only start the request and absorb the error that doOnError already
                        // reported.
                        ModelHelper.getModel(IMemberModel.class)
                                .willJoinTheRoom(AvRoomDataManager.get().getCurrentRoomInfo().getUid())
                                .compose(bindToLifecycle())
                                .doOnNext(s -> {
                                    // Role 4 is set locally before reloading, so the header
                                    // switches to the pending state at once.
                                    AvRoomDataManager.get().setRoomRole(4);
                                    updateRoomStatus();
                                    RoomMemberFragment.this.initiate();
                                    if (!TextUtils.isEmpty(s)) {
                                        toast(s);
                                    }
                                })
                                .doOnError(e -> {
                                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                        toast(e.getMessage());
                                    }
                                })
                                .subscribe(s -> {
                                }, e -> {
                                });
                    }

                    @Override
                    public void dismiss() {
                        DialogEventPublisher.postDismissEvent(this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void loadMembers(int page) {
        // Without a room, nothing is fetched and only the indicator matching this request is
        // stopped.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            if (page == 1) {
                refreshLayout.setRefreshing(false);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        // Requests pages of 20, bound to this fragment's lifecycle.
        ModelHelper.getModel(IMemberModel.class)
                .getRoomMemberList(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                        page,
                        20)
                .compose(bindToLifecycle())
                .doOnError(e -> {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        // Example: a failure on page 3 sets page back to 2, so the next load-more
                        // asks for page 3 again.
                        RoomMemberFragment.this.page = page - 1;
                        adapter.loadMoreComplete();
                    }
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.showToast(e.getMessage());
                    }
                    // Any failure, on the first page or a later one, switches the fragment to its
                    // reload state.
                    showReload();
                })
                .doOnNext(roomMemberInfos -> {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                    }

                    // The header is refreshed on every successful response, including empty ones.
                    updateRoomStatus();
                    // 成员列表
                    if (!CollectionUtils2.isEmpty(roomMemberInfos)) {
                        if (page > 1) {
                            adapter.addData(roomMemberInfos);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.setNewData(roomMemberInfos);
                        }

                        members = adapter.getData();
                        // A full page of 20 means more may follow, and fewer marks the end.
                        // Example: 20 rows keep load-more enabled, while 7 rows end it.
                        if (roomMemberInfos.size() >= 20) {
                            adapter.setEnableLoadMore(true);
                        } else {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty first page clears the list so the empty view appears. An empty
                        // later page keeps the rows and just ends paging.
                        if (page == 1) {
                            adapter.setNewData(new ArrayList<>());
                            members = adapter.getData();
                        }
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    }
                    hideStatus();
                })
                .subscribe(roomMemberInfos -> {
                }, e -> {
                });
    }

}
