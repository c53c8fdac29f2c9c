package com.dratavan.xchat_android_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.dratavan.xchat_android_library.utils.ActivityUtils;

/**
 * Whether a context can still show a dialog: an activity (found through wrappers) must be alive.
 */
public class ActivityUtil {

    public static boolean isValidContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return ActivityUtils.isActivityAlive((Activity) context);
        }
        return context != null;
    }
}
