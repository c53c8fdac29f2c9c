/*
 * Shows one list of tasks, daily (type 1) or achievement (type 2), picked by the "type" argument,
 * and lets the user claim rewards or start tasks that are not yet done. newInstance stores the
 * type, initiate reads it back, onCreateView binds the layout, and onFindViews sets up the list,
 * the adapter and pull-to-refresh. Every resume and every refresh calls loadTasks, which replaces
 * the adapter data with the first result from the matching source. Claiming a finished task
 * (status 1) marks that row as status 2, tells the listener and asks the host activity to reload
 * the wallet. An unfinished task (status 0) either jumps through the router or opens a guide
 * dialog.
 */
package com.dratavan.selnerex.task.center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.databinding.FragmentTaskCenterBinding;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.radish.task.activity.TaskCenterActivity;
import com.dratavan.selnerex.radish.task.adpter.TaskCenterAdapter;
import com.dratavan.selnerex.radish.task.presenter.TaskCenterFrgPresenter;
import com.dratavan.selnerex.task.guide.TaskGuideDialog;
import com.dratavan.selnerex.task.contract.TaskCenterView;
import com.dratavan.selnerex.task.contract.TaskReceiveListener;
import com.dratavan.selnerex.ui.widget.BindPhoneHelper;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.VerticalEdgeDecoration;
import com.dratavan.xchat_android_core.radish.task.ITaskModel;
import com.dratavan.xchat_android_core.radish.task.TaskModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import shared.res.text.TipStrings;

@CreatePresenter(TaskCenterFrgPresenter.class)
public class TaskCenterFragment extends BaseMvpFragment<TaskCenterView, TaskCenterFrgPresenter> implements TaskCenterView {

    /**
     * Used only for loading lists; the claim request creates its own TaskModel.
     */
    ITaskModel taskModel = new TaskModel();

    /**
     * Stays 1 when no arguments are given. Any value other than 1 or 2 makes loadTasks do nothing
     * and skips the statistics events.
     */
    private int type = 1;//1每日任务，2成就任务

    private FragmentTaskCenterBinding binding;
    private TaskCenterAdapter adapter;

    /**
     * One timestamp shared by all rows, so the one-second click guard applies across the whole
     * list, not per item.
     */
    private long lastClickTime;

    @SuppressLint("CheckResult")
    private void loadTasks() {
        if (type == 1) {
            taskModel.getTaskList()
                    .compose(bindToLifecycle())
                    .firstOrError().subscribe((taskInfos, throwable) -> {
                        binding.refreshLayout.setRefreshing(false);
                        if (throwable != null) {
                            toast(throwable.getMessage());
                        } else {
                            adapter.setNewData(taskInfos);
                        }
                    });
        } else if (type == 2) {
            taskModel.getAchievementTaskList()
                    .compose(bindToLifecycle())
                    .firstOrError().subscribe((taskInfos, throwable) -> {
                        binding.refreshLayout.setRefreshing(false);
                        if (throwable != null) {
                            toast(throwable.getMessage());
                        } else {
                            adapter.setNewData(taskInfos);
                        }

                    });
        }

    }

    @Override
    public void initiate() {
        // Runs before the first load; a missing bundle or a missing key both leave type at 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // binding is created from that same root view.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        binding = DataBindingUtil.bind(mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        // Clears the refresh listener set in onFindViews so the layout no longer holds the lambda
        // that calls back into this fragment.
        SwipeRefreshLayout mSwipeRefreshLayout = binding.refreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        binding.listView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listView.addItemDecoration(new VerticalEdgeDecoration(UIUtil.dip2px(mContext, 12), true, true));
        ((SimpleItemAnimator) binding.listView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new TaskCenterAdapter(mContext);
        adapter.setHasStableIds(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore repeated clicks within one second
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                } else {
                    // The time is updated only when a click is accepted. Example: clicks at 0, 600
                    // and 1200 ms; the one at 600 is dropped and the one at 1200 gets through,
                    // because it is 1200 ms after the last accepted click.
                    lastClickTime = System.currentTimeMillis();
                }
                switch (view.getId()) {
                    case R.id.tv_operation_status:
                        TaskInfo taskInfo = null;
                        // The bounds check guards against a position that no longer exists, for
                        // example after a refresh has replaced the data with a shorter list.
                        if (position < TaskCenterFragment.this.adapter.getData().size()) {
                            taskInfo = TaskCenterFragment.this.adapter.getData().get(position);
                        }
                        if (taskInfo == null) {
                            return;
                        }
                        // Unsupported tasks only show the tip, whatever their status.
                        if (!taskInfo.isSupport()) {
                            ToastUtils.show(TipStrings.UNSUPPORTED_TIP);
                            return;
                        }
                        //领取
                        if (taskInfo.getStatus() == 1) {//完成未领取
                            // The button is disabled while the claim request runs so it cannot be
                            // sent twice; only the error path below turns it back on.
                            view.setClickable(false);
                            if (type == 1) {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TASK_GET_CLICK, "每日任务领取按钮" + taskInfo.getName());
                            } else if (type == 2) {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CJTASK_GET_CLICK, "成就任务领取按钮" + taskInfo.getName());
                            }
                            // An effectively final copy is needed for the anonymous observer,
                            // because taskInfo is assigned twice.
                            TaskInfo finalTaskInfo = taskInfo;
                            new TaskModel().receivePrice(taskInfo.getConfigId(), taskInfo.getPrizeType())
                                    .firstOrError().compose(RxHelper.bindContext(mContext))
                                    .subscribe(new DontWarnObserver<String>() {
                                        @Override
                                        public void accept(String string, String error) {
                                            // The base accept runs before the result is handled
                                            // here.
                                            super.accept(string, error);
                                            if (error != null) {
                                                view.setClickable(true);
                                                // error 30001 asks the user to bind a phone
                                                if (String.valueOf(30001).equals(error)) {
                                                    BindPhoneHelper.showBindPhoneDialog(mContext);
                                                } else {
                                                    ToastUtils.show(error);
                                                }
                                            } else {
                                                // Only the local item and its row are updated,
                                                // instead of reloading the whole list after a claim.
                                                finalTaskInfo.setStatus(2);
                                                TaskCenterFragment.this.adapter.notifyItemChanged(position);
                                                if (listener != null) {
                                                    listener.onTaskReceived(finalTaskInfo);
                                                }
                                                // The host activity must be a TaskCenterActivity, or
                                                // this cast throws.
                                                if (getActivity() != null) {
                                                    ((TaskCenterActivity) getActivity()).loadWalletInfo();
                                                }
                                            }
                                        }
                                    });

                        } else if (taskInfo.getStatus() == 0) {//未完成
                            // Becomes true only when the router handles the jump or the guide
                            // dialog is shown, and only then is the "go finish" event recorded.
                            boolean jumpSuccess = false;
                            // skipType 1 jumps through the router, 2 opens the guide dialog, and
                            // any other value shows the unsupported tip.
                            if (taskInfo.getSkipType() == 1) {
                                //跳转
                                boolean result = JumpRouter.handleJump(mContext, taskInfo.getRouterType(), taskInfo.getRouterValue());
                                // A false result from handleJump means the route was not handled,
                                // so the user gets the tip and no statistics are sent.
                                if (!result) {
                                    ToastUtils.show(TipStrings.UNSUPPORTED_TIP);
                                } else {
                                    jumpSuccess = true;
                                }
                            } else if (taskInfo.getSkipType() == 2) {
                                new TaskGuideDialog(mContext).showTaskGuide(taskInfo.getStepPic(), taskInfo.getDescription());
                                jumpSuccess = true;
                            } else {
                                ToastUtils.show(TipStrings.UNSUPPORTED_TIP);
                            }
                            if (jumpSuccess) {
                                if (type == 1) {
                                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TASK_TOFINSH_CLICK,
                                            "去完成按钮"
                                                    + taskInfo.getName());
                                } else if (type == 2) {
                                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CJTASK_TOFINSH_CLICK,
                                            "去完成按钮"
                                                    + taskInfo.getName());
                                }
                            }
                        }
                        break;
                }
            }
        });
        binding.listView.setAdapter(adapter);
        // A pull-to-refresh reloads the same type through the same path as onResume.
        binding.refreshLayout.setOnRefreshListener(() -> loadTasks());
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps statuses current after the user returns from a task
        // opened through the router.
        loadTasks();
    }

    public static TaskCenterFragment newInstance(int type) {
        // The type goes into the arguments instead of a field so that initiate can read it back
        // when the fragment is recreated.
        TaskCenterFragment fragment = new TaskCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; it is checked for null before each claim notification.
     */
    private TaskReceiveListener listener;

    public void setTaskReceiveListener(TaskReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_task_center;
    }
}
