/*
 * Sets a TextView's text alignment based on whether its text contains Arabic characters and on the
 * view's layout direction.
 */
package com.dratavan.selnerex.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

public class TextDirectionUtils {

    @SuppressLint("NewApi")
    public static boolean isRtlLayout(View view) {
        // Reads the view's layout direction; anything other than RTL gives false.
        return View.LAYOUT_DIRECTION_RTL == view.getLayoutDirection();
    }

    /**
     * 根据输入的内容,内容为阿拉伯语言则对齐方式为右对齐,其他左对齐
     *
     * @param textView
     */
    public static void alignTextByContent(TextView textView) {
        if (textView == null) {
            return;
        }
        // Blank text falls back to the hint, which must then be non-null, because toString is
        // called on it.
        String content = TextUtils.isEmpty(textView.getText().toString().trim()) ? textView.getHint().toString()
                : textView.getText().toString();
        content = content.trim();
        // Only an LTR view with Arabic content is aligned to the end. An RTL view always gets
        // start, which in RTL is already the right side.
        if (!isRtlLayout(textView) && containsArabic(content)) {
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        } else {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
    }

    /**
     * 是否阿拉伯语言
     */
    public static boolean isRtlLanguage() {
        // Depends on the app's chosen language, not on any text.
        return MultiLanguageUtil.getInstance().isArabic();
    }

    /**
     * 是否包含阿拉伯字符unicode范围
     */
    public static boolean containsArabic(String text) {
        int textLength = text.length();
        int charCount;
        // Steps by code points, so a character outside the BMP advances two chars and its
        // surrogate halves are not tested separately. Any code point from 0x0600 to 0x06E0 gives
        // true, and an empty string gives false.
        for (int offset = 0; offset < textLength; offset += charCount) {
            //循环遍历每个字符,修正长度,以应对某些unicode字符
            final int codePoint = text.codePointAt(offset);
            charCount = Character.charCount(codePoint);

            //阿拉伯字符范围
            if (codePoint >= 0x0600 && codePoint <= 0x06E0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据输入的内容,内容为阿拉伯语言则对齐方式为左对齐,其他右对齐
     *
     * @param textView
     */
    public static void alignTextReversed(TextView textView) {
        if (textView == null) {
            return;
        }
        String content = TextUtils.isEmpty(textView.getText().toString().trim()) ? textView.getHint().toString()
                : textView.getText().toString();
        content = content.trim();
        // Mirror of alignTextByContent: Arabic content in an LTR view goes to start, and
        // everything else goes to end.
        if (!isRtlLayout(textView) && containsArabic(content)) {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        } else {
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
    }

}
