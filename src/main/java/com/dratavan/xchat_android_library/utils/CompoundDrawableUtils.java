/*
 * Centers a TextView's text together with its first non-null compound drawable while the view is
 * drawn. drawCompoundDrawables picks the drawable side in left, top, right, bottom order and sets
 * the gravity to that side. translateCanvas then shifts the canvas by half the free space, so this
 * must run in onDraw before the view draws its content.
 */
package com.dratavan.xchat_android_library.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public final class CompoundDrawableUtils {
    /**
     * A null drawable, or a gravity other than the four sides, leaves the canvas unchanged.
     */
    private static void translateCanvas(TextView tv, Canvas canvas, Drawable db, int g) {
        if (db == null) return;

        int pad = tv.getCompoundDrawablePadding();
        switch (g) {
            case Gravity.LEFT:
                float textWidth = tv.getPaint().measureText(tv.getText().toString());
                float entireWidth = db.getIntrinsicWidth() + pad + textWidth + tv.getPaddingLeft() + tv.getPaddingRight();
                // Example: width 300, drawable 40, drawable padding 10, text 100 and side paddings
                // of 20 and 20 give 190 of content, so the canvas moves (300 - 190) / 2 = 55 to
                // the right.
                canvas.translate((tv.getWidth() - entireWidth) / 2f, 0);
                break;
            case Gravity.RIGHT:
                textWidth = tv.getPaint().measureText(tv.getText().toString());
                entireWidth = db.getIntrinsicWidth() + pad + textWidth + tv.getPaddingLeft() + tv.getPaddingRight();
                // The content is right-aligned here, so the same half of the free space is applied
                // to the left.
                canvas.translate(-(tv.getWidth() - entireWidth) / 2f, 0);
                break;
            case Gravity.TOP:
                Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
                // Text height is one line from ascent to descent, so only a single line is
                // measured.
                float textHeight = fm.descent - fm.ascent;
                float entireHeight = db.getIntrinsicHeight() + pad + textHeight + tv.getPaddingTop() + tv.getPaddingBottom();
                canvas.translate(0, (tv.getHeight() - entireHeight) / 2f);
                break;
            case Gravity.BOTTOM:
                fm = tv.getPaint().getFontMetrics();
                textHeight = fm.descent - fm.ascent;
                entireHeight = db.getIntrinsicHeight() + pad + textHeight + tv.getPaddingTop() + tv.getPaddingBottom();
                canvas.translate(0, -(tv.getHeight() - entireHeight) / 2f);
                break;
            default:
        }//end switch
    }

    /**
     * Sets the TextView's gravity and translates the canvas so that the
     * first present compound drawable is centered together with the text.
     *
     * @param tv     the TextView whose compound drawables are checked
     * @param canvas passed by {@code onDraw(Canvas canvas)}
     */
    public static void drawCompoundDrawables(TextView tv, Canvas canvas) {
        Drawable[] drawables = tv.getCompoundDrawables();

        // getCompoundDrawables returns the four sides as left, top, right and bottom, and only the
        // first one present is used.
        if (drawables.length <= 0) return;

        if (drawables[0] != null) { // left
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            translateCanvas(tv, canvas, drawables[0], Gravity.LEFT);
        } else if (drawables[1] != null) { // top
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            translateCanvas(tv, canvas, drawables[1], Gravity.TOP);
        } else if (drawables[2] != null) { // right
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            translateCanvas(tv, canvas, drawables[2], Gravity.RIGHT);
        } else if (drawables[3] != null) { // bottom
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            translateCanvas(tv, canvas, drawables[3], Gravity.BOTTOM);
        }
    }
}
