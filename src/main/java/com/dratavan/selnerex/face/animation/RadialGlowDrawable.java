/*
 * Draws a filled circle centred in a fixed width-by-height box, shaded by a radial gradient of one
 * colour that runs from alpha 200 at the centre to fully opaque at the rim. The gradient is built
 * once, on the first draw with a positive radius, and then kept on the shared paint for every
 * later draw. Intrinsic size comes from the constructor, minimum size is fixed at 55 dp, and alpha
 * and colour filter changes go straight to the same paint.
 */
package com.dratavan.selnerex.face.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;

public class RadialGlowDrawable extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private RadialGradient gradient;

    private int strokeWidth;
    private int height;
    private int width;
    private int color;

    public RadialGlowDrawable(Context context, int width, int height, int color, int particleRadius, int diameterCap, float fuzzDegree) {
        strokeWidth = DensityUtil.dip2px(context , 2.4f);
        paint.setStrokeWidth(strokeWidth);
        this.width = width;
        this.height = height;
        this.color = color;
        this.context = context;
        // Integer halving, so a particleRadius of 15 gives a radius of 7, and 0 or 1 gives 0,
        // which leaves the drawable blank.
        this.radius = particleRadius / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // 只在首次绘制时创建渐变
        int xpos = width / 2;
        int ypos = height / 2;
        // With a radius of 0 the gradient stays null, so the draw below is skipped on every call.
        if (gradient == null && radius > 0) {
            strokeWidth = DensityUtil.dip2px(context , 1.8f);
            int colorS = color;
            // The masks drop the colour's own alpha byte and keep only RGB, so 0xFF3366CC becomes
            // argb(200, 0x33, 0x66, 0xCC) here and argb(255, 0x33, 0x66, 0xCC) for the end colour.
            int startColor = Color.argb(200, (colorS & 0xff0000) >> 16, (colorS & 0xff00) >> 8, colorS & 0xff);
            int colorE = color;
            int endColor = Color.argb(255, (colorE & 0xff0000) >> 16, (colorE & 0xff00) >> 8, colorE & 0xff);
            paint.setStyle(Paint.Style.FILL);
            gradient = new RadialGradient(xpos, ypos, radius, startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        if (gradient != null) {
            canvas.drawCircle(xpos, ypos, radius, paint);
        }
    }


    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return DensityUtil.dip2px(context, 55);
    }

    @Override
    public int getMinimumWidth() {
        return DensityUtil.dip2px(context, 55);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the centre of the circle is drawn at alpha 200 and the area outside
        // the circle is left untouched.
        return PixelFormat.TRANSLUCENT;
    }
}
