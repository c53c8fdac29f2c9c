/*
 * Shows the current room's mic queue in a dialog anchored to the bottom of the screen, and lets
 * users apply, cancel or invite from it. Rows load 20 at a time through PagingHelper, which calls
 * back into loadPage. Each response also refreshes queueInfo and AvRoomDataManager.myIsInQueue.
 * The first page loads on create and on pull-to-refresh, and later pages load when scrolling stops
 * on the last row, until an empty page sets noMoreData. The queue list, queueInfo and the
 * adapter's data are shared state that showQueueInfo, removeMember and inviteToMic also rewrite.
 * The bottom button hands off to OnQueueActionListener, depending on the manager role and the
 * user's queue position.
 */
package com.dratavan.selnerex.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.MicQueueAdapter;
import com.dratavan.selnerex.home.paging.PagingHelper;
import com.dratavan.selnerex.ui.widget.dialog.BaseDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 上麦队列列表 </p>
 */
public class MicQueueDialog extends BaseDialog implements PagingHelper.PageLoader<List<QueuingMicMemeberInfo>> {
    /**
     * Views are bound by ButterKnife in onCreate, and adapter is created there too, so they are
     * null until onCreate runs; public methods that touch them must not be called earlier.
     */
    @BindView(R.id.tv_mic_queue_tip)
    TextView tvMicQueueTip;
    @BindView(R.id.rv_mic_queue)
    RecyclerView rvMicQueue;
    @BindView(R.id.srl_refresh_container)
    SwipeRefreshLayout srlRefreshContainer;
    @BindView(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_no_data_container)
    FrameLayout llNoDataContainer;
    @BindView(R.id.tv_apply_mic_queue)
    TextView tvApplyMicQueue;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    @BindView(R.id.fl_queue_count)
    FrameLayout flQueueCount;
    @BindView(R.id.fl_bottom_button)
    FrameLayout flBottomButton;
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;

    //适配器
    private MicQueueAdapter adapter;
    //是否拉取完毕
    private boolean noMoreData = false;
    // 管理RXjava
    private CompositeDisposable disposables = new CompositeDisposable();
    // 队列集合
    private List<QueuingMicMemeberInfo> queue = new ArrayList<>();
    //上下文
    private Context context;
    //分页拉取
    private PagingHelper<List<QueuingMicMemeberInfo>> pager;
    // 排麦队列信息
    private RespQueuingMicListInfo queueInfo;
    //排麦操作监听
    private OnQueueActionListener actionListener;

    /**
     * The pager is built before the window check, so paging still works if no window is returned.
     * In that case the bottom-sheet layout (full width, wrapped height, bottom gravity) is simply
     * not applied.
     */
    public MicQueueDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        pager = new PagingHelper<>(this);
        // 设置样式
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    /**
     * Binding must come before any view access below. The refresh spinner is switched on before
     * refreshQueue, whose success and error callbacks both switch it off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        //设置布局
        setContentView(R.layout.dialog_mic_queue);
        ButterKnife.bind(this);
        //初始化数据
        srlRefreshContainer.setOnRefreshListener(this::refreshQueue);
        rvMicQueue.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvMicQueue.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtil.dip2px(getContext(), 5), true));
        adapter = new MicQueueAdapter(queue);
        // Before inviting, the listener checks two things. If the member already holds a seat,
        // only a toast is shown. Otherwise an asynchronous room-membership check runs, and
        // inviteToMic is reached only when that check succeeds.
        adapter.setOnInviteClickListener(new MicQueueAdapter.OnInviteClickListener() {
            @Override
            public void onInviteClick(QueuingMicMemeberInfo itemData, int position) {
                long uid = itemData.getUid();
                // 判断是否已经在麦上
                if (AvRoomDataManager.get().isOnMic(itemData.getUid())) {
                    toast(context.getString(R.string.ta_already_on_the_wheat));
                    return;
                }

                // 判断是否在房间中
                AvRoomDataManager.get().checkMemberInRoomById(uid).subscribe(new BeanObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        ChatRoomMember member = (ChatRoomMember) data;
                        inviteToMic(itemData, position);
                    }

                    // A failed membership check only shows its message; the queue and the counts
                    // stay unchanged.
                    @Override
                    public void onErrorMsg(String message) {
                        toast(message);
                    }
                });

            }
        });
        rvMicQueue.setAdapter(adapter);
        srlRefreshContainer.setRefreshing(true);
        //滚动监听
        rvMicQueue.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //正在加载或已无更多数据时不加载
                if (pager.isLoading() || noMoreData) {
                    return;
                }
                //列表为空
                if (adapter.getItemCount() <= 0) {
                    return;
                }
                //判断拉到最后
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) rvMicQueue.getLayoutManager()).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        refreshQueue();
    }

    /**
     * 邀请上麦
     */
    private void inviteToMic(QueuingMicMemeberInfo itemData, int position) {
        // Stays -1 when the seat map is empty, which leads to the no-space toast below.
        int target = -1;
        // 查找可用的麦位
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            target = AvRoomDataManager.get().mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(target);
            // A seat qualifies only if its mic info reports unlocked and no member occupies it.
            // Otherwise target is reset to -1 so a failed last iteration is not taken as a match.
            if (target != -1
                    && roomQueueInfo != null
                    && roomQueueInfo.mRoomMicInfo != null
                    && !roomQueueInfo.mRoomMicInfo.isMicLock()
                    && roomQueueInfo.mChatRoomMember == null) {
                break;
            } else
                target = -1;
        }

        // The first qualifying seat in the map's iteration order is used. If its key is 8 or
        // higher, the invite is refused with the no-space toast, even though that seat is free.
        if (target == -1 || target >= 8) {
            toast(getContext().getString(R.string.no_space_on_the_wheat));
            return;
        }
        // 刷新列表
        if (position < adapter.getItemCount()) {
            queue.remove(position);
            adapter.notifyDataSetChanged();
        }
        // 更新队列信息
        decreaseQueueCount();
        // No Data State
        if (queue.size() == 0) {
            showEmptyState();
        } else {
            updateQueueTip();
        }

        // 房主直接上麦，其他人发送上麦邀请
        HomePartyModel model = new HomePartyModel();
        long uid = itemData.getUid();
        if (AvRoomDataManager.get().isOwner(uid)) {
            model.upMicroPhone(target, String.valueOf(uid), String.valueOf(AvRoomDataManager.get().getRoomId()), true, null);
        } else
            model.inviteMicroPhone(new BaseInfo(uid, itemData.getNick()), target).subscribe();
    }

    /**
     * 队列人数减一
     */
    private void decreaseQueueCount() {
        // Clamps at zero: a count of 1 becomes 0, and 0 stays 0. Does nothing before the first
        // response sets queueInfo.
        if (queueInfo != null) {
            int count = queueInfo.getCount() - 1;
            if (count < 0) {
                count = 0;
            }
            queueInfo.setCount(count);
        }
    }

    /**
     * Cancels every pending page request. Afterwards disposables is null, so addDisposable must
     * not be called again on this instance.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Every subscription made in refreshQueue and loadMore registers here, so that onStop can
     * cancel it.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * If a load is already running, only the spinner is cleared and no second request starts.
     * Otherwise noMoreData is reset so that scrolling can page again after the refresh.
     */
    public void refreshQueue() {
        if (pager.isLoading()) {
            srlRefreshContainer.setRefreshing(false);
            return;
        }
        noMoreData = false;
        pager.loadFirstPage().subscribe(new SingleObserver<List<QueuingMicMemeberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<QueuingMicMemeberInfo> queuingMicMemeberInfos) {
                if (ListUtils.isListEmpty(queuingMicMemeberInfos)) {
                    showEmptyState();
                    noMoreData = true;
                } else {
                    // showQueueList reads queueInfo, which loadPage's flatMap has already set from
                    // this response before onSuccess runs.
                    showQueueList();
                    // queue now refers to the list returned by the pager. Later removals in
                    // inviteToMic and removeMember change this same list.
                    queue = queuingMicMemeberInfos;
                    adapter.setNewData(queue);
                }
                srlRefreshContainer.setRefreshing(false);
            }


            @Override
            public void onError(Throwable e) {
                srlRefreshContainer.setRefreshing(false);
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Managers never see the bottom button here. For other users, a position below 0 means not
     * queued, which shows the apply button, greyed and unclickable while the user holds a seat; a
     * queued user sees the cancel style. With no queueInfo, the button's visibility is left
     * unchanged.
     */
    private void showQueueList() {
        llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_F5F5F5));
        srlRefreshContainer.setVisibility(View.VISIBLE);
        llNoDataContainer.setVisibility(View.GONE);
        updateQueueTip();
        tvApplyMicQueue.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            flBottomButton.setVisibility(View.GONE);
        } else if (queueInfo != null) {
            flBottomButton.setVisibility(View.VISIBLE);
            if (queueInfo.getMyPos() < 0) {
                if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
                    tvApplyMicQueue.setClickable(false);
                    tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                } else {
                    tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
                }
                tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
                tvApplyMicQueue.setText(context.getResources().getString(R.string.apply_mic_queue));
            } else {
                tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvApplyMicQueue.setText(context.getResources().getString(R.string.cancel_mic_queue));
            }
        }
    }


    /**
     * The empty state always shows the bottom button. Managers get the invite label and no count
     * bar; other users get the apply label and tip, disabled while they hold a seat.
     */
    private void showEmptyState() {
        llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        srlRefreshContainer.setVisibility(View.GONE);
        llNoDataContainer.setVisibility(View.VISIBLE);
        flBottomButton.setVisibility(View.VISIBLE);
        tvApplyMicQueue.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            flQueueCount.setVisibility(View.GONE);
            tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
            tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
            tvApplyMicQueue.setText(R.string.invite_to_mic_queue);
            tvNoDataTip.setText(getContext().getResources().getString(R.string.manager_no_mic_queue_tip));
        } else {
            flQueueCount.setVisibility(View.VISIBLE);
            tvMicQueueTip.setText(R.string.apply_mic_queue_tip);
            if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
                tvApplyMicQueue.setClickable(false);
                tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
            } else {
                tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
            }
            tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
            tvApplyMicQueue.setText(R.string.apply_mic_queue);
            tvNoDataTip.setText(getContext().getResources().getString(R.string.no_mic_queue_tip));
        }
    }

    /**
     * Non-empty pages are appended through addData. An empty page stops further paging. An error
     * only shows a toast and leaves noMoreData unset, so the next idle scroll at the bottom tries
     * again.
     */
    private void loadMore() {
        pager.loadNextPage().subscribe(new SingleObserver<List<QueuingMicMemeberInfo>>() {


            @Override
            public void onSuccess(List<QueuingMicMemeberInfo> queuingMicMemeberInfos) {
                if (!ListUtils.isListEmpty(queuingMicMemeberInfos)) {
                    adapter.addData(queuingMicMemeberInfos);
                } else
                    noMoreData = true;

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * PagingHelper calls this with the page number and requests 20 entries for the current room's
     * uid. If there is no current room, an error Single is returned and no request is made.
     */
    @Override
    public Single<List<QueuingMicMemeberInfo>> loadPage(int page) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null)
            return Single.error(new Throwable(getContext().getString(R.string.no_room_info)));

        return MicQueueModel.get().loadMicQueueList(roomInfo.getUid(), page, 20)
                .flatMap(new Function<RespQueuingMicListInfo, SingleSource<? extends List<QueuingMicMemeberInfo>>>() {
                    // Runs for every page, so queueInfo always holds the newest response. A null
                    // queue becomes an empty list, which callers treat as the end of the data.
                    @Override
                    public SingleSource<? extends List<QueuingMicMemeberInfo>> apply(RespQueuingMicListInfo info) throws Exception {
                        queueInfo = info;
                        AvRoomDataManager.get().myIsInQueue = info.getMyPos() >= 0;
                        List<QueuingMicMemeberInfo> queue = info.getQueue();
                        return Single.just(queue == null ? new ArrayList<QueuingMicMemeberInfo>() : queue);
                    }
                });
    }

    /**
     * 构建高亮文字对应的spannable
     *
     * @param prefix    前缀str
     * @param highLight 高亮文字
     */
    private SpannableStringBuilder buildHighlightText(String prefix, String highLight) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(prefix);
        SpannableString highLightSpanString = new SpannableString(highLight);
        highLightSpanString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.appColor)), 0, highLightSpanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(highLightSpanString);
        return spannableStringBuilder;
    }

    /**
     * 更新队列信息显示
     */
    public void showQueueInfo(RespQueuingMicListInfo info) {
        if (info == null) {
            return;
        }
        queueInfo = info;
        AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;
        List<QueuingMicMemeberInfo> queue = queueInfo.getQueue();
        this.queue = queue == null ? new ArrayList<QueuingMicMemeberInfo>() : queue;
        adapter.setNewData(this.queue);
        if (!ListUtils.isListEmpty(this.queue)) {
            showQueueList();
        } else {
            showEmptyState();
        }
        pager.setPage(2);
    }

    /**
     * 移除某个上麦队列成员
     */
    public void removeMember(String uid) {
        long targetUid = AccountUtils.parseLong(uid);
        int targetIndex = -1;
        int myIndex = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getUid() == targetUid) {
                targetIndex = i;
            }
            if (queue.get(i).getUid() == AuthModel.get().getCurrentUid()) {
                myIndex = i;
            }
        }
        if (targetIndex >= 0) {
            if (AvRoomDataManager.get().myIsInQueue && myIndex >= 0 && myIndex > targetIndex) {
                int pos = queueInfo.getMyPos() - 1;
                if (pos < 1) {
                    pos = 1;
                }
                queueInfo.setMyPos(pos);
            }
            queue.remove(targetIndex);
            adapter.notifyDataSetChanged();
        }
        queueInfo.setQueue(queue);
        decreaseQueueCount();
        if (queue.size() == 0) {
            showEmptyState();
            return;
        }
        updateQueueTip();

    }

    /**
     * Managers see the total count highlighted, and non-queued users see the apply prompt. Queued
     * users see their position, taken from queueInfo rather than from the list index. Nothing
     * changes while queueInfo is null.
     */
    private void updateQueueTip() {
        if (AvRoomDataManager.get().isManager()) {
            // 当前排麦
            if (queueInfo != null) {
                tvMicQueueTip.setText(buildHighlightText(context.getResources().getString(R.string.curr_queue_member_count), String.valueOf(queueInfo.getCount())));
            }
        } else if (queueInfo != null) {
            if (queueInfo.getMyPos() < 0) {
                tvMicQueueTip.setText(R.string.please_to_apply_queue);
            } else {
                // 我的排麦位置
                tvMicQueueTip.setText(buildHighlightText(context.getResources().getString(R.string.my_pos_in_queue), String.valueOf(queueInfo.getMyPos())));
            }
        }
    }

    /**
     * Ignored until the first response sets queueInfo. Managers always invite. Other users cancel
     * when queued; otherwise they apply only if queuing mode is on, and see a toast if it is off.
     * Nothing happens when no listener is set.
     */
    @OnClick(R.id.tv_apply_mic_queue)
    public void onViewClicked() {
        if (queueInfo == null) {
            return;
        }
        if (AvRoomDataManager.get().isManager()) {
            if (actionListener != null)
                actionListener.onInvite(this);
        } else if (actionListener != null) {
            if (queueInfo.getMyPos() < 0) {//未排麦
                if (AvRoomDataManager.get().isQueuingMicro()) {
                    actionListener.onApply(this);
                } else {
                    toast(getContext().getString(R.string.row_wheat_mode_is_off));
                }
            } else {
                actionListener.onCancel(this);
            }
        }
    }

    public void setActionListener(OnQueueActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Each callback receives this dialog.
     */
    public interface OnQueueActionListener {
        void onInvite(MicQueueDialog dialog);

        void onApply(MicQueueDialog dialog);

        void onCancel(MicQueueDialog dialog);

    }
}
