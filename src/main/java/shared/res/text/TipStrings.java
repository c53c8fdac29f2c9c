package shared.res.text;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Shared tip texts. UNSUPPORTED_TIP is shown for what this version of the app cannot do.
 */
public final class TipStrings {
    public static final String UNSUPPORTED_TIP = BasicConfig.INSTANCE.getString(R.string.not_support_message_tip);

    private TipStrings() {
    }
}
