package com.dratavan.xchat_android_library.utils;

/**
 * IM accounts are the users' uids as text; these read them back as numbers (0 when not a number).
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static long parseLong(String account) {
        return IntUtils.parseLong(account);
    }

    public static long toLong(String account) {
        return IntUtils.parseLong(account);
    }

    public static long toUid(String account) {
        return IntUtils.parseLong(account);
    }

    public static long parseUid(String account) {
        return IntUtils.parseLong(account);
    }

    public static long getUidByAccount(String account) {
        return IntUtils.parseLong(account);
    }

    public static int parseInt(String value) {
        return IntUtils.parseInt(value);
    }
}
