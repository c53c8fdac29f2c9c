// Stand-in for RongCloud IMKit (io.rong.imkit.emoticon.AndroidEmoji): emoji in text are shown by
// the platform's own font, so the text is kept as it is.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public final class AndroidEmoji {
    private AndroidEmoji() {
    }

    public static CharSequence ensure(String input) {
        return input == null ? "" : input;
    }

    public static void ensure(Spannable spannable) {
    }

    public static SpannableStringBuilder replaceEmojiWithText(Spannable spannable) {
        return spannable instanceof SpannableStringBuilder ? (SpannableStringBuilder) spannable
                : new SpannableStringBuilder(spannable);
    }
}
