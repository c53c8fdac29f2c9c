/*
 * Confirm-dialog callback for the low-radish prompt. OK routes to the daily task web page and logs
 * a click event. Dismiss and cancel go to DialogEventPublisher.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 每日任务，前往完成
 */
public final class TaskDialogCallback implements DialogManager.ConfirmDialogListener {
  private final Context context;

  public TaskDialogCallback(Context context) {
    this.context = context;
  }

  @Override
  public void dismiss() {
    DialogEventPublisher.postDismissEvent(this);
  }

  @Override
  public void onCancel() {
    DialogEventPublisher.postCancelEvent(this);
  }

  @Override
  public final void onOk() {
    // Nothing happens if the context is no longer valid or the H5 URL config is not loaded.
    if(!ActivityUtil.isValidContext(context)){
      return;
    }
    Map<String, Object> params = new HashMap<>();
    H5UrlModel urls = CoreManager.get(IConfigCore.class).getH5Urls();
    if (urls == null){
      return;
    }
    // requireNonNull throws when the config has no daily task URL, so the route never gets a null
    // url.
    params.put("url", Objects.requireNonNull(urls.getDailyTaskUrl()));
    Router.go("/Jump/Pager/other/web", params);

    // The event label joins the task centre string and a fixed dialog name with a hyphen. It is
    // logged only after the route has been started.
    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_TASK_CLICK,
            BasicConfig.INSTANCE.getString(R.string.task_centre) +"-"+"萝卜不足弹窗");
  }
}
