/*
 * Draws text with an outline by rendering it twice in onDraw. The first pass uses the stroke color
 * and a wide stroke, and the second draws the fill color on top. The two colors come either from
 * constructor arguments or from the StrokeTextView styled attributes. Between passes the color is
 * written both to TextView's internal current-color field and to the shared TextPaint.
 */
package com.dratavan.selnerex.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratavan.selnerex.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    /**
     * This is the view's own TextPaint, so changes to it affect the text that super.onDraw draws.
     */
    TextPaint paint;
    int strokeColor;
    int fillColor;
    private boolean strokeEnabled = true;


    public StrokeTextView(Context context, int strokeColor, int fillColor) {
        super(context);
        paint = this.getPaint();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = this.getPaint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // The indices follow the attribute order of the StrokeTextView styleable: 0 is the fill
        // color and 1 is the stroke color.
        fillColor = typedArray.getColor(0, 0xffffff);
        strokeColor = typedArray.getColor(1, 0xffffff);
        typedArray.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle,
                          int strokeColor, int fillColor) {
        super(context, attrs, defStyle);
        this.paint = getPaint();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    private void setTextColorUseReflection(int color) {
        try {
            // Writes TextView's private mCurTextColor directly instead of going through
            // setTextColor. If the field lookup or the write fails, the error is only printed and
            // the paint color below is still set.
            Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // 描外层
            setTextColorUseReflection(strokeColor);
            // A stroke width of 5 px with FILL_AND_STROKE makes the glyphs thicker, and these
            // thicker glyphs form the outline.
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            super.onDraw(canvas);

            // 描内层
            setTextColorUseReflection(fillColor);
            // With the width dropped to 0, the next draw produces glyphs of normal weight in the
            // fill color inside the outline.
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // With the stroke on, this is the second pass, drawn over the outline. With it off, it is
        // the only draw, in the view's normal text color.
        super.onDraw(canvas);
    }
}
