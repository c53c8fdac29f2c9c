/*
 * Presenter whose view is a TaskReceiveListener; it adds nothing beyond BaseMvpPresenter.
 */
package com.dratavan.selnerex.radish.task.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.task.contract.TaskReceiveListener;

public class TaskCenterPresenter extends BaseMvpPresenter<TaskReceiveListener> {
}
