/*
 * Clickable span base whose empty updateDrawState leaves the paint untouched, so clickable text
 * keeps its normal color without an underline.
 */
package com.dratavan.selnerex.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        //去掉超链接默认的下划线
    }
}
