/*
 * Error consumer, used by RxHelper's doOnError, that turns a throwable into a display message.
 * When showtoast is set, it posts a hide event on RxBus and toasts the message. ServerException
 * keeps its own text, HTTP errors get a text with the status code, and all else gets the retry
 * text.
 */
package com.dratavan.xchat_android_core.utils.net;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Set only by the boolean constructor; the no-arg constructor leaves it false, so no hide
     * event and no toast are produced.
     */
    private boolean showtoast;

    public ErrorConsumer(boolean showtoast) {
        this.showtoast = showtoast;
    }

    public void onFailure(String msg) {
        if (showtoast && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), msg);
        }
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (showtoast) {

            RxBus.getInstance().post("hide");
        }
        String msg;
        // A null server message becomes empty, which onFailure skips, so no toast appears.
        if (throwable instanceof ServerException) {
            msg = throwable.getMessage() != null ? throwable.getMessage() : "";

        } else if (throwable instanceof HttpException) {
            msg = BasicConfig.INSTANCE.getString(R.string.server_error_internal_code, ((HttpException) throwable).code());
        } else if (throwable instanceof UnknownHostException) {
            msg = BasicConfig.INSTANCE.getString(R.string.network_failed_and_try_again);
        } else {
            msg = BasicConfig.INSTANCE.getString(R.string.network_failed_and_try_again);
        }

        onFailure(msg);
    }

    public ErrorConsumer() {
    }
}
