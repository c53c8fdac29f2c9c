/*
 * Static helpers for UI text: one builds a two-colour SpannableString, and the others read, write
 * and blank the system clipboard. Each clipboard helper looks up ClipboardManager from the given
 * Context on every call and does nothing when the service is missing. Any exception is caught and
 * its stack trace printed instead of being thrown.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextUtils {
    /**
     * 将str1和str2用不同颜色显示在控件上
     */
    public static SpannableString textTwoColors(String str1, String str2, int str1_color, int str2_color) {
        SpannableString ss = new SpannableString(str1 + str2);
        // Span offsets are positions in the joined text. For str1 "ab" and str2 "cde", the first
        // colour covers 0 to 2 and the second covers 2 to 5. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at a span's edge from taking that colour.
        ss.setSpan(new ForegroundColorSpan(str1_color), 0, str1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(str2_color), str1.length(), str1.length() + str2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyTextToClipboard(Context core, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) core
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取剪贴板第一个文本数据
     */
    public static String getClipboardFirstText(Context core) {
        try {
            ClipboardManager clipboard = (ClipboardManager) core
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    // getText() is null for items holding only a URI or intent, so only a text
                    // first item yields a result. Every other path, including a caught exception,
                    // returns null.
                    if (item != null && item.getText() != null) {
                        return item.getText().toString();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * 清除剪贴板
     */
    public static void clearClipboard(Context core) {
        try {
            ClipboardManager clipboard = (ClipboardManager) core
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null && item.getText() != null
                            && !android.text.TextUtils.isEmpty(item.getText().toString())) {
                        // Blanks the clipboard by writing an empty text clip, and only when the
                        // first item has non-empty text; an empty or non-text clip is left as it
                        // is.
                        ClipData newClip = ClipData.newPlainText(null, "");
                        clipboard.setPrimaryClip(newClip);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
