package com.dratavan.selnerex.utils;

/**
 * Nicks as shown in lists and cards: null becomes "", each invisible separator (U+2063) a '?',
 * as the profile screens show them.
 */
public class NickUtils {

    public static String formatNick(String nick) {
        return InvisibleCharUtils.replaceInvisibleChars(nick);
    }
}
