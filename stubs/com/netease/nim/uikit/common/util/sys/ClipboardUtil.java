// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.sys.ClipboardUtil).
package com.netease.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    /** Puts the text on the clipboard; true when it was copied. */
    public static boolean clipboardCopyUrl(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || text == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
