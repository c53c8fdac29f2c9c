/*
 * Reports a newly registered user to an external channel statistics service once the current
 * user's info has loaded. The model subscribes itself to the default EventBus when it is built.
 * Each CurrentUserInfoCompleteEvent takes the current uid from the auth model and passes it on.
 * The report runs only for the WM_cpa build channel, and on an io thread. It loads the user's info
 * synchronously, skips users that are not new, and otherwise sends one GET request, logging the
 * outcome either way.
 */
package com.dratavan.xchat_android_core.channel;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_library.utils.ChannelUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelModel extends BaseModel implements IChannelModel {

    /**
     * Registering here is what lets the annotated handler below receive events.
     */
    public ChannelModel() {
        EventBus.getDefault().register(this);
    }

    private void notifyChannelStatistic(final long uid) {
        if ("WM_cpa".equals(ChannelUtils.getChannel())) {
            // The work runs on Schedulers.io, so the blocking user lookup and the network call
            // stay off the main thread where the event arrives.
            Single.create((SingleOnSubscribe<String>) emitter -> {
                UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getUserInfo(uid).blockingGet();
                if (!userInfo.isNewUser()) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_newUser));
                } else {
                    // The connection is wrapped by Firebase Performance monitoring before it is
                    // used.
                    HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(getWMCPAChannelStatisticUrl()).openConnection());
                    conn.setReadTimeout(30 * 1000);
                    conn.setRequestMethod("GET");
                    try {
                        conn.connect();
                        int retCode = conn.getResponseCode();
                        // Only status 200 counts as success; any other status becomes an error
                        // carrying that code.
                        if (retCode == HttpURLConnection.HTTP_OK) {
                            MLog.debug("请求成功->" + retCode);
                            emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.request_success));
                        } else {
                            MLog.debug("请求成功->" + retCode);
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.request_failed_code, String.valueOf(retCode))));
                        }
                    } finally {
                        // Disconnecting in finally releases the connection even when connect or
                        // getResponseCode throws.
                        conn.disconnect();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> MLog.debug(result),
                            throwable -> MLog.debug(String.valueOf(throwable.getMessage())));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        notifyChannelStatistic(uid);
    }

    private String getWMCPAChannelStatisticUrl() {
        return "http://channel-stats.example/effect.php?type=ef&pid=2735";
    }
}
