/*
 * Declares the task operations: fetching two lists of TaskInfo, and claiming a task's prize by its
 * config id.
 */
package com.dratavan.xchat_android_core.radish.task;

import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ITaskModel {

    Observable<List<TaskInfo>> getTaskList();

    Observable<List<TaskInfo>> getAchievementTaskList();

    Observable<String> receivePrice(long configId, int type);
}
