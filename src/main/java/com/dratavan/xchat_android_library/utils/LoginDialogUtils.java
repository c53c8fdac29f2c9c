package com.dratavan.xchat_android_library.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.dratavan.xchat_android_library.R;

/**
 * The prompt a screen shows when what the user tapped needs a logged-in user.
 */
public class LoginDialogUtils {

    public static void showLoginDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        ActivityDialogUtils.prepare(activity);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_login_user_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
