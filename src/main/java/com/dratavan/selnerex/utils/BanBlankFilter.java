package com.dratavan.selnerex.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that lets no whitespace into the field: typed or pasted blanks are dropped.
 */
public class BanBlankFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.append(c);
            }
        }
        // null keeps the source as it is
        return sb == null ? null : sb.toString();
    }
}
