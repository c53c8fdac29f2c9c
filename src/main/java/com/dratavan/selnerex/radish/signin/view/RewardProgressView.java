/*
 * Draws a horizontal reward bar in five steps: step 1 shows only an empty track, and steps 2 to 5
 * fill it from the left to one sixth, one half, five sixths or the full width. A round marker is
 * then drawn at the end of the fill. Callers choose the step through setProress, which stores it
 * and forces a redraw.
 */
package com.dratavan.selnerex.radish.signin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;

public class RewardProgressView extends View {

    /**
     * Drawing step: 1 is the default empty state, and 2 to 5 give a filled width.
     */
    private int progressStep = 1;

    private Paint paint = new Paint();

    /**
     * Top and bottom of the track in pixels, converted from 2dp and 7dp, so the bar is 5dp thick.
     */
    private int barTop, barBottom;

    private int emptyColor, progressColor;

    public RewardProgressView(Context context) {
        this(context, null);
    }

    public RewardProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        barTop = UIUtil.dip2px(context, 2);
        barBottom = UIUtil.dip2px(context, 7);
        emptyColor = 0xFFF1F1F1;
        progressColor = context.getResources().getColor(R.color.color_FBEE9A);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Step 1 draws only the empty track. It skips the fill and the marker.
        if (progressStep == 1) {
            paint.setColor(emptyColor);
            canvas.drawRect(0, barTop, getWidth(), barBottom, paint);
        } else {
            // Any step outside 2 to 5 leaves the width at 0, so the whole track is drawn empty and
            // the marker sits at the left edge.
            int progressWidth = 0;
            if (progressStep == 2) {
                // For example, a 600px view fills 100px at step 2, 300px at step 3 and 500px at
                // step 4.
                progressWidth = getWidth() / 6;
            } else if (progressStep == 3) {
                progressWidth = getWidth() / 2;
            } else if (progressStep == 4) {
                progressWidth = getWidth() * 5 / 6;
            } else if (progressStep == 5) {
                progressWidth = getWidth();
            }
            paint.setColor(progressColor);
            canvas.drawRect(0, barTop, progressWidth, barBottom, paint);
            paint.setColor(emptyColor);
            canvas.drawRect(progressWidth, barTop, getWidth(), barBottom, paint);

            // The radius equals half the view height, so the marker spans the full height and can
            // extend above and below the thinner track.
            int centerY = getHeight() / 2;
            paint.setColor(progressColor);
            canvas.drawCircle(progressWidth, centerY, centerY, paint);
        }
    }

    public void setProress(int step) {
        progressStep = step;
        invalidate();
    }
}
