/*
 * Shows one tab of tasks, daily or achievement depending on the tab type argument, in a
 * pull-to-refresh list, and handles taps on each row's action button. initiate reads the tab type,
 * onFindViews binds views and builds the adapter, and each onResume or swipe refresh reloads the
 * list through loadTasks. A row with status 1 claims its prize and, on success, becomes status 2
 * and is reported to the listener. A row with status 0 opens a route or a step dialog. Child taps
 * closer than one second apart are dropped.
 */
package com.dratavan.selnerex.radish.task.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.constant.AppConstants;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.radish.task.TaskStepDialog;
import com.dratavan.selnerex.radish.task.adpter.TaskCenterAdapter;
import com.dratavan.selnerex.radish.task.presenter.TaskCenterFrgPresenter;
import com.dratavan.selnerex.radish.task.view.ITaskCenterFrgView;
import com.dratavan.selnerex.radish.task.view.OnTaskPrizeReceivedListener;
import com.dratavan.selnerex.ui.im.ImRouter;
import com.dratavan.selnerex.ui.widget.LoadingDialog;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration;
import com.dratavan.xchat_android_core.radish.task.ITaskModel;
import com.dratavan.xchat_android_core.radish.task.TaskModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * <p> 每日任务，成就任务 </p>
 */
@CreatePresenter(TaskCenterFrgPresenter.class)
public class TaskCenterFragment extends BaseMvpFragment<ITaskCenterFrgView, TaskCenterFrgPresenter> implements ITaskCenterFrgView {

    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Used only for loading lists; prize claims create their own TaskModel.
     */
    ITaskModel taskModel = new TaskModel();

    private TaskCenterAdapter adapter;

    /**
     * Value 1 loads the daily list and 2 the achievement list; any other value makes loadTasks
     * load nothing and the click handler record no statistics.
     */
    private int tabType = 1;

    private OnTaskPrizeReceivedListener listener;

    /**
     * Shared by every row, so the one-second debounce spans the whole list, not each button.
     */
    private long lastClickTime;

    /**
     * The tab type travels under the key "type" and is read back in initiate.
     */
    public static TaskCenterFragment newInstance(int tabType) {
        TaskCenterFragment fragment = new TaskCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * May stay null; it is checked before use and called only after a successful claim.
     */
    public void setListener(OnTaskPrizeReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFindViews() {
        // Must run before the lines below, which dereference the bound list and refresh views.
        ButterKnife.bind(this, mView);
        rvTaskList.setLayoutManager(new LinearLayoutManager(mContext));
        rvTaskList.addItemDecoration(new SpaceItemDecoration(
                UIUtil.dip2px(mContext, 12.0), true, true));
        ((SimpleItemAnimator) rvTaskList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off just above, so the notifyItemChanged after a claim
        // redraws the row without a cross-fade.
        adapter = new TaskCenterAdapter(mContext);
        adapter.setHasStableIds(true);
        adapter.setOnItemChildClickListener((other, view, position) -> {
            // Example: taps at 0 ms and 600 ms, the second returns early and leaves lastClickTime
            // at 0, so a tap at 1200 ms is accepted.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.tv_operation_status:
                    TaskInfo taskInfo = null;
                    // Guards against a position past the end of the data, for instance after a
                    // refresh shortened the list.
                    if (position < adapter.getData().size()) {
                        taskInfo = adapter.getData().get(position);
                    }
                    if (taskInfo == null) {
                        return;
                    }
                    if (!taskInfo.isSupport()) {
                        ToastUtil.show(AppConstants.NOT_SUPPORTED_TIP);
                        return;
                    }
                    boolean jump = false;
                    if (taskInfo.getStatus() == 1) {
                        // Blocks repeat claims while the request is in flight; only the error path
                        // re-enables the button.
                        view.setClickable(false);
                        if (tabType == 1) {
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.EVENT_TASK_GET_CLICK,
                                    "每日任务领取按钮" + taskInfo.getName());
                        } else if (tabType == 2) {
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.EVENT_CJTASK_GET_CLICK,
                                    "成就任务领取按钮" + taskInfo.getName());
                        }
                        // An effectively final copy is needed for capture by the anonymous
                        // observer below.
                        TaskInfo finalTaskInfo = taskInfo;
                        new TaskModel().receivePrice(taskInfo.getConfigId(), taskInfo.getPrizeType())
                                .compose(RxHelper.bindContext(mContext))
                                .subscribe(new DontWarnObserver<String>() {
                                    @Override
                                    public void accept(String data, String errorMsg) {
                                        super.accept(data, errorMsg);
                                        // A non-null error message marks failure; the button
                                        // becomes clickable again so the user can retry.
                                        if (errorMsg != null) {
                                            view.setClickable(true);
                                            // Error code 30001, compared as a string, shows the
                                            // loading dialog instead of a toast.
                                            if (String.valueOf(30001).equals(errorMsg)) {
                                                LoadingDialog.show(mContext);
                                            } else {
                                                ToastUtil.show(errorMsg);
                                            }
                                        } else {
                                            // Updates the row locally instead of reloading;
                                            // position is the one captured at tap time.
                                            finalTaskInfo.setStatus(2);
                                            adapter.notifyItemChanged(position);
                                            if (listener != null) {
                                                listener.onPrizeReceived(finalTaskInfo);
                                            }
                                        }
                                    }
                                });
                    } else if (taskInfo.getStatus() == 0) {
                        // Skip type 1 routes through ImRouter, 2 shows the step pictures and
                        // description, and any other value only shows the unsupported tip; jump
                        // stays false unless something actually opened.
                        if (taskInfo.getSkipType() == 1) {
                            if (ImRouter.jump(mContext, taskInfo.getRouterType(), taskInfo.getRouterValue())) {
                                jump = true;
                            } else {
                                ToastUtil.show(AppConstants.NOT_SUPPORTED_TIP);
                                return;
                            }
                        } else if (taskInfo.getSkipType() == 2) {
                            jump = true;
                            new TaskStepDialog(mContext).showSteps(taskInfo.getStepPic(), taskInfo.getDescription());
                        } else {
                            ToastUtil.show(AppConstants.NOT_SUPPORTED_TIP);
                        }
                        // Statistics are recorded only when a route or dialog actually opened.
                        if (jump) {
                            // 点击去完成按钮
                            if (tabType == 1) {
                                StatisticManager.Instance().onEvent(
                                        StatisticsProtocol.Event.EVENT_TASK_TOFINSH_CLICK,
                                        "去完成按钮" + taskInfo.getName());
                            } else if (tabType == 2) {
                                StatisticManager.Instance().onEvent(
                                        StatisticsProtocol.Event.EVENT_CJTASK_TOFINSH_CLICK,
                                        "去完成按钮" + taskInfo.getName());
                            }
                        }
                    }
                    break;
            }
        });
        rvTaskList.setAdapter(adapter);
        // Pull-to-refresh reuses the same loader as onResume.
        swipeRefresh.setOnRefreshListener(this::loadTasks);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes task statuses after returning from a task's route.
        loadTasks();
    }

    @SuppressLint("CheckResult")
    private void loadTasks() {
        if (tabType == 1) {
            // Both branches stop the refresh spinner whatever the outcome, toast the error message
            // on failure, and otherwise replace the adapter data; bindToLifecycle drops the result
            // once the fragment's lifecycle ends.
            taskModel.getTaskList().compose(this.bindToLifecycle()).subscribe((data, throwable) -> {
                swipeRefresh.setRefreshing(false);
                if (throwable != null) {
                    toast(throwable.getMessage());
                } else {
                    adapter.setNewData(data);
                }
            });
        } else if (tabType == 2) {
            taskModel.getAchievementTaskList().compose(this.bindToLifecycle()).subscribe((data, throwable) -> {
                swipeRefresh.setRefreshing(false);
                if (throwable != null) {
                    toast(throwable.getMessage());
                } else {
                    adapter.setNewData(data);
                }
            });
        }
    }

    @Override
    public void initiate() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to the daily tab (1) when the key is absent; with no arguments at all the
            // field keeps its initial 1.
            tabType = bundle.getInt("type", 1);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_task_center;
    }
}
