package app.update.check.ui;

import android.content.Context;

import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_library.base.ValueCallback;

/** The about screen's name for the update check of version.update.check.api.UpdateChecker. */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static void checkUpdate(Context context, ValueCallback<NewestVersionInfo> onNewVersion) {
        version.update.check.api.UpdateChecker.check(context, onNewVersion);
    }
}
