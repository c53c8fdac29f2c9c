package version.update.check.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * The update check of the settings and about screens: asks the backend for the newest version
 * (UpgradeModel, GET /version/getNewestVersion). No newer version shows the model's message
 * ("You have the latest version"); a newer one goes to the callback, or, without one, its download
 * link opens.
 */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static void check(Context context, ValueCallback<NewestVersionInfo> onNewVersion) {
        UpgradeModel.get().checkUpgrade().subscribe(info -> {
            if (onNewVersion != null) {
                onNewVersion.onValue(info);
            } else if (!TextUtils.isEmpty(info.getUpdateDownloadLink())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateDownloadLink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, error -> ToastUtils.show(error.getMessage()));
    }
}
