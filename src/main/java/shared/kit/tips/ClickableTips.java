package shared.kit.tips;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The room tips that can be tapped in the message list: the welcome tip every room opens with and
 * the gift-effects tip.
 */
public final class ClickableTips {
    public static final String PRIMARY = BasicConfig.INSTANCE.getString(R.string.MESSAGE_VIEW_FIRST_MSG);
    public static final String SECONDARY = BasicConfig.INSTANCE.getString(R.string.gift_effects);

    private ClickableTips() {
    }
}
