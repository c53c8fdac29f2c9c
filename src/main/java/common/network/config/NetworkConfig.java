package common.network.config;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Network settings shared by the observers. DEFAULT_ERROR_MESSAGE is the text RxHelper.DEFAULT_MSG
 * also shows when a request fails without a message of its own.
 */
public final class NetworkConfig {
    public static final String DEFAULT_ERROR_MESSAGE = BasicConfig.INSTANCE.getString(R.string.network_failed);

    private NetworkConfig() {
    }
}
