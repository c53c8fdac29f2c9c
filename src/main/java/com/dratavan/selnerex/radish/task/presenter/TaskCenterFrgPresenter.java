/*
 * Presenter for TaskCenterView; it declares no members, so all behaviour comes from
 * BaseMvpPresenter.
 */
package com.dratavan.selnerex.radish.task.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.task.contract.TaskCenterView;

public class TaskCenterFrgPresenter extends BaseMvpPresenter<TaskCenterView> {
}
