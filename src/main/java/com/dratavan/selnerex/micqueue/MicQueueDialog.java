/*
 * Shows the current room's microphone queue as a bottom sheet and loads it in pages of 20 from the
 * queue model. Each page comes through the PageLoader from setPageIndex, which also stores the
 * response's queue info. reload fetches the first page and the scroll listener fetches later ones,
 * and every request joins one CompositeDisposable that onStop clears. The bottom button sends
 * apply, cancel or invite to the QueueActionListener, chosen by role and queue position, while row
 * actions and removeMember edit the local list, position and count without a reload. onCreate must
 * run before reload, updateQueueInfo or removeMember, because they use the binding and adapter it
 * creates.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.MicQueueAdapter;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.selnerex.databinding.DialogMicQueueBinding;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MicQueueDialog extends ToastDialog implements PageLoader.PageSource<List<QueuingMicMemeberInfo>>, View.OnClickListener {
    private Context context;
    /**
     * Latest queue response, from a page load or from updateQueueInfo; it supplies myPos and count
     * for the texts and the button. It stays null until the first response arrives, and onClick
     * does nothing while it is null.
     */
    private RespQueuingMicListInfo queueInfo;
    private PageLoader<List<QueuingMicMemeberInfo>> pager;
    private DialogMicQueueBinding binding;
    private MicQueueAdapter adapter;
    /**
     * Set when a page comes back empty so the scroll listener stops asking for more; reload sets
     * it back to false.
     */
    private boolean noMore = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The list handed to the adapter: reload and updateQueueInfo replace it, while removeMember
     * removes rows from it in place and then notifies the adapter.
     */
    private List<QueuingMicMemeberInfo> memberList = new ArrayList<>();
    private QueueActionListener listener;

    public MicQueueDialog(Context context) {
        super(context, R.style.bottom_dialog);

        this.context = context;

        // The loader calls back into setPageIndex on this dialog for every page it fetches.
        pager = new PageLoader<>(this);

        // Window attributes are set in the constructor so the sheet spans the full width at the
        // bottom, with its height taken from its content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_mic_queue, null, false);
        binding.setVariable(16, this);
        setContentView(binding.getRoot());
        // Pull-to-refresh starts again from the first page through reload.
        binding.refreshLayout.setOnRefreshListener(this::reload);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtil.dip2px(getContext(), 5.0F), true));
        adapter = new MicQueueAdapter(memberList);
        adapter.setOptClickListener(new MicQueueAdapter.OnOptClickListener() {
            @Override
            public void onOptClick(QueuingMicMemeberInfo info, int pos) {
                // A member already seated is rejected before any seat is searched for, so nothing
                // else changes.
                if (AvRoomDataManager.get().isOnMic(info.getUid())) {
                    showToast(context.getString(R.string.ta_already_on_the_wheat));
                    return;
                }
                // a free seat other than the Host's: the owner goes up at once, anyone else gets the seat invite; the row leaves the queue
                int target = AvRoomDataManager.get().findFreePositionNoOwner();
                if (target == AvRoomDataManager.POSITON_NOT_ON_MIC) {
                    showToast(context.getString(R.string.no_space_on_the_wheat));
                    return;
                }
                // The row and the count change as soon as the action starts; if the request then
                // fails, only a toast is shown and the list is left as it is.
                removeMember(String.valueOf(info.getUid()));
                // upMic's third argument is true only when the owner being moved is the current
                // user. Both branches are cast to Object so the conditional has one type.
                io.reactivex.Single<Object> move = AvRoomDataManager.get().isOwner(info.getUid())
                        ? new HomePartyModel().upMic(info.getUid(), target, info.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()).cast(Object.class)
                        : IMNetEaseManager.get().inviteMicroPhoneBySdk(new BaseInfo(info.getUid(), info.getNick()), target).cast(Object.class);
                // The subscription joins the container so onStop cancels it if the dialog closes
                // first.
                disposables.add(move.compose(RxHelper.handleSchedulers()).subscribe(done -> { }, e -> showToast(e.getMessage())));
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // The spinner shows at once because reload runs at the end of onCreate; reload turns it
        // off on success and on error.
        binding.refreshLayout.setRefreshing(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No paging while a request is in flight, after the end has been reached, or while
                // the list is empty.
                if (pager.isLoading() || noMore) return;
                if (adapter.getItemCount() <= 0) return;
                // Paging starts only when scrolling stops on the last row: with 20 rows loaded,
                // the last visible index 19 equals 20 - 1, so the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (last == adapter.getItemCount() - 1) {
                        loadNextPage();
                    }
                }
            }
        });
        reload();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A reshow does not run onCreate again, so the refresh listener dropped on detach is set here.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.setOnRefreshListener(this::reload);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The refresh listener is removed on detach and set again in onAttachedToWindow.
        super.onDetachedFromWindow();
        if (binding != null) {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.setOnRefreshListener(null);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清除所有接口请求
        if (disposables != null) {
            // Clearing cancels every pending request and keeps the container usable if the
            // dialog is shown again.
            disposables.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (queueInfo == null) return;
        // A manager's button always means invite, whatever their own queue position.
        if (AvRoomDataManager.get().isManager()) {
            //如果是管理员
            if (listener != null) {
                listener.onInvite(this);
            }
        } else {
            if (listener != null) {
                // A negative myPos means the user is not in the queue, the same test that sets
                // myIsInQueue.
                if (queueInfo.getMyPos() < 0) {
                    // Applying is refused with a toast while queuing mode is off; cancelling is
                    // not checked against the mode.
                    if (!AvRoomDataManager.get().isQueuingMicro()) {
                        showToast(getContext().getString(R.string.row_wheat_mode_is_off));
                        return;
                    }
                    listener.onApply(this);
                } else {
                    listener.onCancel(this);
                }
            }
        }
    }

    /**
     * A non-empty page is appended through the adapter, and an empty one marks the end. An error
     * only shows a toast and leaves noMore unset, so the next idle stop on the last row tries
     * again.
     */
    private void loadNextPage() {
        pager.loadNextPage().subscribe(new SingleObserver<List<QueuingMicMemeberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<QueuingMicMemeberInfo> list) {
                if (!CollectionUtils2.isEmpty(list)) {
                    adapter.addData(list);
                } else {
                    noMore = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getContext(), e.getMessage(), 0);
            }
        });
    }

    /**
     * The count never goes below zero: a count of 1 becomes 0, and a count of 0 stays 0.
     */
    private void decrementCount() {
        if (queueInfo != null) {
            int count = queueInfo.getCount() - 1;
            if (count < 0) {
                count = 0;
            }
            queueInfo.setCount(count);
        }
    }

    /**
     * Managers see the total count, and other users see either a prompt to apply or their own
     * position. The number part is coloured by buildColoredText; nothing changes while queueInfo
     * is null.
     */
    private void updateQueueText() {
        if (AvRoomDataManager.get().isManager()) {
            if (queueInfo == null) {
                return;
            }
            //如果是管理员
            binding.emptyText.setText(buildColoredText(context.getResources().getString(R.string.curr_queue_member_count), String.valueOf(queueInfo.getCount())));
        } else {
            if (queueInfo == null) return;
            if (queueInfo.getMyPos() < 0) {
                //申请排麦
                binding.emptyText.setText(R.string.please_to_apply_queue);
            } else {
                //取消排麦
                binding.emptyText.setText(buildColoredText(context.getResources().getString(R.string.my_pos_in_queue), String.valueOf(queueInfo.getMyPos())));
            }
        }
    }

    /**
     * Shows the list and styles the button. Managers get no button bar. Other users get "apply",
     * which is grey and not clickable while they are seated on a mic, or a grey "cancel" while
     * they are queued.
     */
    private void showQueueState() {
        binding.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_F5F5F5));
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.errorContainer.setVisibility(View.GONE);
        updateQueueText();
        binding.titleText.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            //如果是管理员
            binding.contentContainer.setVisibility(View.GONE);
        } else {
            // This early return is only on the non-manager branch, so managers still get the list
            // and texts without queue info.
            if (queueInfo == null) return;
            binding.contentContainer.setVisibility(View.VISIBLE);
            if (queueInfo.getMyPos() < 0) {
                if (AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
                    binding.titleText.setClickable(false);
                    binding.titleText.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                } else {
                    binding.titleText.setBackgroundResource(R.drawable.shape_appcolor_corner);
                }
                binding.titleText.setTextColor(context.getResources().getColor(R.color.white));
                binding.titleText.setText(context.getResources().getString(R.string.apply_mic_queue));
            } else {
                binding.titleText.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                binding.titleText.setTextColor(context.getResources().getColor(R.color.color_333333));
                binding.titleText.setText(context.getResources().getString(R.string.cancel_mic_queue));
            }
        }
    }

    /**
     * Hides the list and shows the error and empty area. Managers get an invite button and their
     * tip, with the empty text hidden. Other users get the apply prompt, and the button is
     * disabled while they are seated.
     */
    private void showEmptyState() {
        binding.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        binding.refreshLayout.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.titleText.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            //如果是管理员
            binding.emptyContainer.setVisibility(View.GONE);
            binding.titleText.setBackgroundResource(R.drawable.shape_appcolor_corner);
            binding.titleText.setTextColor(context.getResources().getColor(R.color.white));
            binding.titleText.setText(R.string.invite_to_mic_queue);
            binding.actionText.setText(getContext().getResources().getString(R.string.manager_no_mic_queue_tip));
        } else {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyText.setText(R.string.apply_mic_queue_tip);
            if (AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
                binding.titleText.setClickable(false);
                binding.titleText.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
            } else {
                binding.titleText.setBackgroundResource(R.drawable.shape_appcolor_corner);
            }
            binding.titleText.setTextColor(context.getResources().getColor(R.color.white));
            binding.titleText.setText(R.string.apply_mic_queue);
            binding.actionText.setText(getContext().getResources().getString(R.string.no_mic_queue_tip));
        }
    }

    /**
     * Takes queue data pushed from outside and applies it without a network call. A null argument
     * is ignored, and a null queue is treated as empty, which leads to the empty state.
     */
    public void updateQueueInfo(RespQueuingMicListInfo list) {
        if (list == null) return;
        this.queueInfo = list;
        // This shared flag tells removeMember whether the user's own position may need to move
        // down.
        AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;
        List<QueuingMicMemeberInfo> newMemberList = queueInfo.getQueue();
        if (newMemberList == null) {
            newMemberList = new ArrayList<QueuingMicMemeberInfo>();
        }
        memberList = newMemberList;
        //设置适配器内容
        adapter.setNewData(memberList);
        if (!CollectionUtils2.isEmpty(newMemberList)) {
            showQueueState();
            return;
        }
        showEmptyState();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * When a request is already running, this call only stops the spinner and lets that request
     * finish. Otherwise it resets noMore and fetches page one: an empty result shows the empty
     * state and stops paging, and a non-empty one replaces the adapter's data.
     */
    public void reload() {
        if (pager.isLoading()) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        noMore = false;
        pager.reload().subscribe(new SingleObserver<List<QueuingMicMemeberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<QueuingMicMemeberInfo> data) {
                if (CollectionUtils2.isEmpty(data)) {
                    showEmptyState();
                    noMore = true;
                } else {
                    // The queue state is styled before the list is swapped; both read queueInfo,
                    // which setPageIndex has already stored.
                    showQueueState();
                    memberList = data;
                    //设置适配器内容
                    adapter.setNewData(memberList);
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.setRefreshing(false);
                ToastUtils.show(getContext(), e.getMessage(), 0);
            }
        });
    }

    @Override
    public io.reactivex.Single<List<QueuingMicMemeberInfo>> setPageIndex(int page) {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        if (info != null) {
            return MicQueueModel.get().loadMicQueueList(info.getUid(), page, 20).flatMap(queuingMicListInfo -> {
                queueInfo = queuingMicListInfo;
                AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;
                List<QueuingMicMemeberInfo> newMemberList = queuingMicListInfo.getQueue();
                if (newMemberList == null) {
                    newMemberList = new ArrayList<QueuingMicMemeberInfo>();
                }
                return io.reactivex.Single.just(newMemberList);
            });
        } else {
            // With no current room, the Single fails with the no_room_info text, which the
            // caller's onError shows as a toast.
            return io.reactivex.Single.error(new Throwable(getContext().getString(R.string.no_room_info)));
        }

    }


    /***
     * 删除用户
     */
    public void removeMember(String removeUid) {
        // The scan finds the index of the removed uid and of the current user; if a uid appears
        // twice, the last match wins. Example: the user at index 3 with myPos 4 and a removal at
        // index 1 gives myPos 3. The result is never less than 1.
        long uid = IntUtils.toLong(removeUid);
        int removePos = -1;
        int curr = -1;
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUid() == uid) {
                removePos = i;
            }
            if (memberList.get(i).getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                curr = i;
            }
        }
        if (removePos >= 0) {
            //如果删除的用户位置小于自身,则自己的位置在排麦中需要-1
            if (AvRoomDataManager.get().myIsInQueue && curr >= 0 && curr > removePos) {
                int myPos = queueInfo.getMyPos() - 1;
                if (myPos < 1) {
                    myPos = 1;
                }
                queueInfo.setMyPos(myPos);
            }
            memberList.remove(removePos);
            adapter.notifyDataSetChanged();
        }
        // queueInfo is given the edited list, and the count drops by one whether or not the uid
        // was among the loaded rows.
        queueInfo.setQueue(memberList);
        //总数量-1
        decrementCount();
        // When the last loaded row goes, the empty state is shown; otherwise only the count or
        // position text is refreshed.
        if (memberList.size() == 0) {
            //如果没有数据
            showEmptyState();
        } else {
            updateQueueText();
        }
    }

    /**
     * Appends first unchanged and second in the app colour, with the span covering all of second.
     * For example, a label plus "3" colours only the "3".
     */
    private SpannableStringBuilder buildColoredText(String first, String second) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(first);
        SpannableString blueSpannable = new SpannableString(second);
        blueSpannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.appColor)), 0, blueSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(blueSpannable);
        return builder;
    }

    public void setListener(QueueActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the bottom button; each receives this dialog so the handler can act on it, for
     * example by passing new data to updateQueueInfo.
     */
    public interface QueueActionListener {
        void onApply(MicQueueDialog dialog);

        void onCancel(MicQueueDialog dialog);

        void onInvite(MicQueueDialog dialog);
    }
}
