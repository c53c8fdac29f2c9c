package com.dratavan.selnerex.common.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets taps on a message's clickable spans (names, images) act: the platform's link movement under the
 * name the room messages use, which also hands a tap on an image (GlideImageSpan, such as a PK
 * button) to that image's onClick.
 */
public class TextLinkMovement extends LinkMovementMethod {

    private static TextLinkMovement instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new TextLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            for (GlideImageSpan image : buffer.getSpans(Math.max(0, offset - 1), offset + 1, GlideImageSpan.class)) {
                int start = buffer.getSpanStart(image);
                float left = layout.getPrimaryHorizontal(start);
                if (image.getDrawable() != null && layout.getLineForOffset(start) == line && x >= left && x < left + image.getDrawable().getBounds().right) {
                    image.onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
