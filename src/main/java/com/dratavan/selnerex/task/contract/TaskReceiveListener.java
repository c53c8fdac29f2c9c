/*
 * Callback contract the task list uses to report a task whose reward was just claimed.
 */
package com.dratavan.selnerex.task.contract;

import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface TaskReceiveListener extends IMvpBaseView {
    void onTaskReceived(TaskInfo taskInfo);
}
