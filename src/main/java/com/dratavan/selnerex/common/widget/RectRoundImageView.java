/*
 * Draws its image clipped to a rounded rectangle: each onDraw builds a path the size of the view
 * and clips the canvas to it before the normal image drawing.
 */
package com.dratavan.selnerex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is shown with rounded corners.
 */
public class RectRoundImageView extends AppCompatImageView {

    /**
     * In dp, so corners look the same on every screen; onDraw turns it into pixels.
     */
    private static final float RADIUS_DP = 8f;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RectRoundImageView(Context context) {
        this(context, null);
    }

    public RectRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cropping fills the whole view, so the image reaches every rounded edge.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At density 2.0 this gives 8 × 2 = 16 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        // The path is rebuilt on every draw, so it follows any change of size.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving first and restoring after keeps the clip to this image's drawing alone.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
