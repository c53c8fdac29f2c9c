/*
 * Screens outgoing message text against a fixed list of character sequences written as Unicode
 * escapes. It returns false when the text contains any of them and true otherwise, so callers can
 * treat true as permission to send.
 */
package com.dratavan.xchat_android_core.module_im.utils;

import android.text.TextUtils;

public class EditUtils {

    public static boolean checkSendMsg(String msg) {
        // Null and "" both pass as allowed here; this check never rejects empty input.
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        // Each term is a plain String.contains substring test, so a match anywhere in the message
        // rejects it regardless of what surrounds it, and the || chain stops at the first match.
        // To block another sequence, add one more contains term to this chain; removing a short
        // entry may not unblock text that also contains a longer entry still listed.
        if (msg.contains("\u2660") ||
                msg.contains("\u2666")||
                msg.contains("\u2666 \u2660") ||
                msg.contains("\u25e2") ||
                msg.contains("\u25e5") ||
                msg.contains("\u2660\u2666") ||
                msg.contains("\u274c \u0641\u0648\u0636\u0648\u064a") ||
                msg.contains("\u2003\u25e2\u2003 \u2003 \u2003 \u25e5 ") ||
                msg.contains(" \u274c \u0641\u0648\u0636\u0648\u064a a ") ||
                msg.contains("\u274c\u0641\u0648\u0636\u0648\u064a a") ||
                msg.contains(" \u274c \u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u0641\u0648") ||
                msg.contains("\u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u274c\u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u274c\u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u274c \u0641\u0648\u0636\u0648\u064a a \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666\u2660\u2666 \u2003\u25e2\u2003 \u2003 \u2003 \u25e5 a \u0641\u0648") ) {
            // False signals that the text holds a blocked sequence and should not be sent.
            return false;
        }
        return true;
    }
}
