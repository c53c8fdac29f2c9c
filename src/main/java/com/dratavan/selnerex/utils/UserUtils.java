package com.dratavan.selnerex.utils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;

/**
 * The signed-in user, as the KTV screens ask for it.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** The signed-in user's uid, 0 when nobody is signed in. */
    public static long getCurrentUid() {
        return ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }
}
