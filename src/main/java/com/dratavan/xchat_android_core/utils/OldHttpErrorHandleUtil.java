/*
 * Maps transport failures to the generic network-failed string and passes any other exception's
 * own message through, falling back to that string when the message is null.
 */
package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed call's exception into the text shown to the user.
 */
public final class OldHttpErrorHandleUtil {

    private OldHttpErrorHandleUtil() {
    }

    public static String handle(Throwable throwable) {
        // Checking the cause as well catches IO errors wrapped inside another exception.
        if (throwable instanceof HttpException || throwable instanceof IOException
                || throwable.getCause() instanceof IOException) {
            return BasicConfig.INSTANCE.getString(R.string.network_failed);
        }
        return throwable.getMessage() != null ? throwable.getMessage() : BasicConfig.INSTANCE.getString(R.string.network_failed);
    }
}
