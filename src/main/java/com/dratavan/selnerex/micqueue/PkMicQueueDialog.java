/*
 * Shows a bottom-sheet dialog listing the users queued for a PK mic, paged through PageLoader with
 * this dialog as its PageSource. Data comes in two ways: setQueueInfo pushes a ready response,
 * while refreshQueue and loadMore pull pages through setPageIndex, which also replaces the shared
 * queueInfo and the room-wide myIsInQueue flag. showEmptyQueue and showQueueList then pick the
 * visible views from the manager role, the user's mic state and their queue position. Joining,
 * leaving and sharing go to an OnQueueActionListener. removeMember and dismissInviteDialog let
 * outside code apply queue and invite updates.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.PKMicQueueAdapter;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.selnerex.behavior.paging.PageLoader.PageSource;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.selnerex.ui.widget.dialog.ProgressDialog;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PkMicQueueDialog extends ToastDialog implements PageSource<List<PKQueuingMicMemberInfo>> {
    /**
     * Progress dialog shown while an invite to the uid in invitingUid is pending; it is replaced
     * on each new invite.
     */
    private ProgressDialog inviteDialog;
    /**
     * Uid of the latest invite target as a string. It starts empty so equals() in
     * dismissInviteDialog never hits a null.
     */
    private String invitingUid = "";

    /**
     * Subscriptions from both pager loads are kept here so onStop can cancel them together.
     */
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * Ignores calls for any uid but the latest invite target, so a late reply about an earlier
     * invite leaves the current progress dialog open.
     */
    public void dismissInviteDialog(String uid) {
        if (!invitingUid.equals(uid)) return;

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    /**
     * Sets the window to full width, content height, pinned to the bottom edge, so the dialog
     * opens as a bottom sheet.
     */
    public PkMicQueueDialog(Context context) {
        super(context, R.style.bottom_dialog);
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Set to null in onStop and recreated in onStart, because a disposed CompositeDisposable at
     * once disposes anything added to it later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The pager gets this dialog as its PageSource, so its loads end up in setPageIndex below.
     */
    private PageLoader<List<PKQueuingMicMemberInfo>> queuePager = new PageLoader<>(this);

    private PKMicQueueAdapter adapter;
    private TextView tipText;
    private FrameLayout queueCountLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView queueList;
    private FrameLayout noDataLayout;
    private FrameLayout bottomLayout;
    private LinearLayout joinQueueLayout;
    private TextView exitQueueButton;
    private TextView noDataTip;
    private TextView shareRoomButton;
    private TextView joinRedButton;
    private TextView joinBlueButton;

    /**
     * Latest queue response. Its myPos tells whether the current user is queued (negative means
     * not) and its count is the total shown to managers. setQueueInfo, setPageIndex and
     * removeMember all change it.
     */
    private PKRespQueuingMicListInfo queueInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_pk_mic_queue);

        queueCountLayout = findViewById(R.id.fl_queue_count);
        tipText = findViewById(R.id.tv_mic_queue_tip);
        FrameLayout content = findViewById(R.id.fl_main_content);
        refreshLayout = findViewById(R.id.srl_refresh_container);
        queueList = findViewById(R.id.rv_mic_queue);
        noDataLayout = findViewById(R.id.ll_no_data_container);
        noDataTip = findViewById(R.id.tv_no_data_tip);
        bottomLayout = findViewById(R.id.fl_bottom_button);
        joinQueueLayout = findViewById(R.id.ll_join_queue);
        joinRedButton = findViewById(R.id.tv_join_red);
        joinBlueButton = findViewById(R.id.tv_join_blue);
        exitQueueButton = findViewById(R.id.tv_exit_queue);
        shareRoomButton = findViewById(R.id.tv_share_room);

        // Pull-to-refresh reloads from page one through the pager.
        refreshLayout.setOnRefreshListener(this::refreshQueue);

        queueList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        queueList.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtil.dpToPx(getContext(), 5.0F), true));

        adapter = new PKMicQueueAdapter(null);
        // Scrolling near the end of the list calls loadMore, which adds the next page.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMore, queueList);

        adapter.setOptClickListener(new PKMicQueueAdapter.OnPKOptClickListener() {
            @Override
            public void onOptClick(PKQueuingMicMemberInfo queuingMicMemberInfo, int position) {
                // An invite is refused when the user is already on a mic, or when their team
                // already has 4 PK members (see isTeamNotFull).
                long uid = queuingMicMemberInfo.getUid();

                if (AvRoomDataManager.get().isOnMic(uid)) {
                    showToast(getContext().getString(R.string.ta_already_on_the_wheat));
                    return;
                }
                if (!isTeamNotFull(queuingMicMemberInfo.getGroupType())) {
                    showToast(getContext().getString(R.string.team_cannot_exceed_4_people));
                    return;
                }

                // This only shows the progress dialog and records the target; dismissInviteDialog
                // closes it when a result for this uid comes in.
                inviteDialog = new ProgressDialog(getContext(), getContext().getString(R.string.inviting));
                inviteDialog.showDialog();
                invitingUid = String.valueOf(queuingMicMemberInfo.getUid());
            }
        });

        queueList.setAdapter(adapter);

        // Leaving is only passed on when the last response placed the user in the queue (myPos >=
        // 0).
        exitQueueButton.setOnClickListener((v) -> {
            if (listener != null) {
                if (queueInfo.getMyPos() >= 0) {
                    listener.onExitQueue(this);
                }
            }
        });

        // The red button asks for team id 2 and the blue button for team id 1, and only while the
        // user is not queued (myPos < 0).
        joinRedButton.setOnClickListener((v) -> {
            if (listener != null) {
                if (queueInfo.getMyPos() < 0) {
                    listener.onJoinTeam(this, 2);
                }
            }
        });

        joinBlueButton.setOnClickListener((v) -> {
            if (listener != null) {
                if (queueInfo.getMyPos() < 0) {
                    listener.onJoinTeam(this, 1);
                }
            }
        });

        shareRoomButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onShareRoom(this);
            }
        });

        // The spinner is turned on by hand because setRefreshing does not call the refresh
        // listener, and the first page is loaded straight away.
        refreshLayout.setRefreshing(true);
        refreshQueue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate may not have run yet, so refreshLayout can still be null here.
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(this::refreshQueue);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the listener so a pull while detached cannot start a reload.
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Empty state. Managers get a manager tip, a share-room button and no join buttons. Other
     * users get the apply tip and the join layout with the team button backgrounds set when they
     * are not on a mic.
     */
    private void showEmptyQueue() {
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        joinQueueLayout.setVisibility(View.VISIBLE);
        if (AvRoomDataManager.get().isManager()) {
            queueCountLayout.setVisibility(View.GONE);
            noDataTip.setText(getContext().getResources().getString(R.string.manager_no_mic_queue_tip));
            joinQueueLayout.setVisibility(View.GONE);
            exitQueueButton.setVisibility(View.GONE);

            shareRoomButton.setVisibility(View.VISIBLE);
        } else {
            exitQueueButton.setVisibility(View.GONE);
            shareRoomButton.setVisibility(View.GONE);

            queueCountLayout.setVisibility(View.VISIBLE);
            tipText.setText(R.string.apply_mic_queue_tip);

            boolean isOnMic = AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
            if (isOnMic) {
                joinQueueLayout.setVisibility(View.VISIBLE);
            } else {
                joinRedButton.setBackgroundResource(R.drawable.shape_pk_join_red_team_btn);
                joinBlueButton.setBackgroundResource(R.drawable.shape_pk_join_blue_team_btn);
            }
            noDataTip.setText(getContext().getResources().getString(R.string.no_mic_queue_tip));
        }
    }

    /**
     * Filled state. Managers get no bottom bar. Other users get the join buttons when myPos < 0
     * and the exit button otherwise. Nothing in the bottom bar changes until queueInfo exists.
     */
    private void showQueueList() {
        refreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);

        updateQueueTip();

        joinQueueLayout.setVisibility(View.VISIBLE);
        if (AvRoomDataManager.get().isManager()) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            shareRoomButton.setVisibility(View.GONE);
            if (queueInfo != null) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (queueInfo.getMyPos() < 0) {
                    boolean isOnMic = AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                    if (isOnMic) {
                        joinQueueLayout.setVisibility(View.VISIBLE);
                        exitQueueButton.setVisibility(View.GONE);
                    } else {
                        joinQueueLayout.setVisibility(View.VISIBLE);
                        exitQueueButton.setVisibility(View.GONE);
                    }
                } else {
                    joinQueueLayout.setVisibility(View.GONE);
                    exitQueueButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Any error only ends the load-more state and shows the error message in a toast. An empty
     * page marks the list as fully loaded, so later scrolling does not ask again.
     */
    private void loadMore() {
        queuePager.loadNextPage().subscribe(new SingleObserver<List<PKQueuingMicMemberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<PKQueuingMicMemberInfo> queueInfos) {
                adapter.loadMoreComplete();
                if (CollectionUtils2.isEmpty(queueInfos)) {
                    adapter.loadMoreEnd();
                    return;
                }

                adapter.addData(queueInfos);
            }

            @Override
            public void onError(Throwable e) {
                adapter.loadMoreComplete();
                ToastUtils.show(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Counts the current PK members whose teamId matches teamType. For example, three members on
     * team 1 gives 3 < 4, so one more may be invited.
     */
    private boolean isTeamNotFull(int teamType) {
        List<PKMemberInfo> inviteList = ModelHelper.getModel(IPkModel.class).getPkMemberInfoList();
        int count = 0;
        for (PKMemberInfo pkMemberInfo : inviteList) {
            if (pkMemberInfo.getTeamId() == teamType) {
                count++;
            }
        }
        return count < 4;
    }

    /**
     * Managers see the total queue count. Other users see either an apply prompt or their own
     * position, with the number colored by buildCountText.
     */
    private void updateQueueTip() {
        if (AvRoomDataManager.get().isManager()) {
            if (queueInfo != null) {
                tipText.setText(buildCountText(getContext().getResources().getString(R.string.curr_queue_member_count), String.valueOf(queueInfo.getCount())));
            }
        } else {
            if (queueInfo != null) {
                if (queueInfo.getMyPos() < 0) {
                    tipText.setText(R.string.please_to_apply_queue);
                } else {
                    tipText.setText(buildCountText(getContext().getResources().getString(R.string.my_pos_in_queue), String.valueOf(queueInfo.getMyPos())));
                }
            }
        }
    }

    /**
     * A null response is ignored, so the last known queue stays on screen.
     */
    public void setQueueInfo(PKRespQueuingMicListInfo queueInfo) {
        if (queueInfo == null) {
            return;
        }

        this.queueInfo = queueInfo;
        // 更新队列状态
        AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;

        // A null queue becomes an empty list, so the adapter gets a list and the empty view is
        // chosen.
        List<PKQueuingMicMemberInfo> queueMembers = this.queueInfo.getQueue();
        if (queueMembers == null) {
            queueMembers = new ArrayList<>();
        }
        adapter.setNewData(queueMembers);
        if (!CollectionUtils2.isEmpty(queueMembers)) {
            showQueueList();
        } else {
            showEmptyQueue();
        }

        // The pushed data stands for the first page, so the pager's index is moved to 2 for the
        // next loadMore call.
        queuePager.setPageIndex(2);
    }

    @Override
    public Single<List<PKQueuingMicMemberInfo>> setPageIndex(int pageIndex) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable("没有房间信息"));
        }
        return ModelHelper.getModel(IPkModel.class)
                .loadPKMicQueueList(pageIndex, 20)
                .flatMap(queueInfo -> {
                    PkMicQueueDialog.this.queueInfo = queueInfo;
                    AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;

                    List<PKQueuingMicMemberInfo> queueMembers = queueInfo.getQueue();
                    return Single.just(queueMembers == null ? new ArrayList<>() : queueMembers);
                });
    }

    /**
     * Finds the removed user and the current user in one pass. When the user is queued behind the
     * removed entry, myPos goes down by one and never below 1. For example, in [A, B, me] with
     * myPos 3, removing A gives myPos 2.
     */
    public void removeMember(String account) {
        long uid = IntUtils.parseLong(account);
        int userIdx = -1;
        int myIdx = -1;
        // A uid that is not in the list leaves userIdx at -1, so no row is removed.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUid() == uid) {
                userIdx = i;
            }

            if (adapter.getData().get(i).getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                myIdx = i;
            }
        }

        if (userIdx >= 0) {
            if (AvRoomDataManager.get().myIsInQueue && myIdx >= 0 && myIdx > userIdx) {
                int curPos = queueInfo.getMyPos();
                curPos--;
                if (curPos < 1) curPos = 1;
                queueInfo.setMyPos(curPos);
            }

            adapter.getData().remove(userIdx);
            adapter.notifyDataSetChanged();

        }

        // Stores the adapter's list back into queueInfo, so the response matches the rows on
        // screen.
        if (queueInfo != null) queueInfo.setQueue(adapter.getData());
        // update the size
        decrementCount();
        // The count is decremented on every call, whether the uid was found or not. An empty list
        // switches to the empty view, otherwise only the tip is redrawn with the new count or
        // position.
        if (adapter.getData().size() == 0) {
            showEmptyQueue();
        } else {
            updateQueueTip();
        }
    }

    /**
     * Lowers the total by one and stops at 0, so a count of 0 stays 0.
     */
    private void decrementCount() {
        if (queueInfo != null) {
            int remain = queueInfo.getCount() - 1;
            if (remain < 0) remain = 0;
            queueInfo.setCount(remain);
        }
    }

    /**
     * When a page load is already running, the spinner is stopped and no second request is made.
     */
    public void refreshQueue() {
        if (queuePager.isLoading()) {
            refreshLayout.setRefreshing(false);
            return;
        }

        queuePager.reload().subscribe(new SingleObserver<List<PKQueuingMicMemberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<PKQueuingMicMemberInfo> queueInfos) {
                // An empty first page switches to the empty view, and the adapter keeps its old
                // rows.
                if (CollectionUtils2.isEmpty(queueInfos)) {
                    showEmptyQueue();
                } else {
                    showQueueList();
                    adapter.setNewData(queueInfos);
                }
                // The spinner is stopped on success and on failure, so it cannot keep spinning.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                ToastUtils.show(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Appends value after label and colors only the value. For a label like "Position: " and value
     * "3", only "3" gets the app color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to
     * text added next to it.
     */
    private SpannableStringBuilder buildCountText(String label, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label);
        SpannableString s1 = new SpannableString(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.appColor));
        s1.setSpan(colorSpan, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(s1);
        return builder;
    }

    /**
     * With no listener set, the join, exit and share buttons do nothing.
     */
    private OnQueueActionListener listener;

    public void setListener(OnQueueActionListener listener) {
        this.listener = listener;
    }

    /**
     * Requests from this dialog for the host to carry out. onJoinTeam gets 1 for the blue team and
     * 2 for the red team.
     */
    public interface OnQueueActionListener {
        void onShareRoom(PkMicQueueDialog dialog);

        void onJoinTeam(PkMicQueueDialog dialog, int teamId);

        void onExitQueue(PkMicQueueDialog dialog);
    }
}
