// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.string.StringUtil).
package com.netease.nim.uikit.common.util.string;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /** Drops every whitespace character. */
    public static String removeBlanks(String content) {
        if (content == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (!Character.isWhitespace(c)) {
                buff.append(c);
            }
        }
        return buff.toString();
    }
}
