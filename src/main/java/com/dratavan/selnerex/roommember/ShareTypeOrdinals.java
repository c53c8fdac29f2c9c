/*
 * A lookup array sized to ShareTypeEnum and filled once at class load. FACEBOOK's ordinal maps to
 * 1 and INSTAGRAM's to 2, and every other slot stays 0.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.xchat_android_core.share.ShareTypeEnum;

public final class ShareTypeOrdinals {
    // Maps ShareTypeEnum ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$dratavan$xchat_android_core$share$ShareTypeEnum = new int[ShareTypeEnum.values().length];

    static {
        $SwitchMap$com$dratavan$xchat_android_core$share$ShareTypeEnum[ShareTypeEnum.FACEBOOK.ordinal()] = 1;
        $SwitchMap$com$dratavan$xchat_android_core$share$ShareTypeEnum[ShareTypeEnum.INSTAGRAM.ordinal()] = 2;
    }
}
