/*
 * Draws an animated water level inside a drop-shaped outline. Each frame draws the outline into
 * one bitmap and a cosine wave of vertical lines, up to the fill level, into a mask bitmap. It
 * then composites the mask over the outline with SRC_IN, so water appears only where the outline
 * was drawn. setPercent sets the level and setColor the water color. The view redraws itself about
 * every 10 ms and moves the wave phase forward; its size comes only from EXACTLY measure specs.
 */
package com.dratavan.allo.room_rocket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class WaveLoadingView extends View {

    private Path waterPath;
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Paint bitmapPaint;
    private Paint linePaint;
    private int step;
    private int amplitude;
    /**
     * Wave phase in pixel columns, increased by 5 each frame.
     */
    private int phase = 0;
    private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Bitmap waveBitmap;
    private Canvas waveCanvas;
    private Path wavePath;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        bitmapPaint = new Paint();
        bitmapPaint.setStrokeWidth(1);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(Color.parseColor("#ffff0000"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#ffF0FF00"));
        waterPath = new Path();
        // The composite buffer is a fixed 500x500 px, so only that part of the view is ever drawn.
        buffer = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);

        step = 1;  //采样点的间隔数
        amplitude = DensityUtils.dip2px(getContext(), 4.0F); //振幅
    }

    private int viewWidth;
    private int viewHeight;
    private int waveOffset;
    private int waveTop;
    /**
     * Fill level as a percentage; at 0 no water lines are drawn.
     */
    private int percent;
    private boolean waveReversed;

    /**
     * Traces a closed drop from two cubic curves, from the top point (w/2, h/5) down the right
     * side to (w/2, h) and back up the left. Its control points lie outside the view to round it.
     * Example: w=h=100 puts the right-hand control points at (115,-16.7) and (113.3,63.3).
     */
    private void drawWave(Canvas canvas, Paint paint) {
        /* 绘制水圆 */
        if (wavePath == null) wavePath = new Path();
        wavePath.reset();
        wavePath.moveTo(viewWidth / 2, viewHeight / 5);
        wavePath.cubicTo(viewWidth + (0.15f * viewWidth), -0.167f * viewHeight,
                0.133f * viewWidth + viewWidth, (viewHeight / 2) + 0.133f * viewHeight, viewWidth / 2, viewHeight / 1f);
        wavePath.cubicTo(-0.133f * viewWidth, (viewHeight / 2) + 0.133f * viewHeight,
                -0.15f * viewWidth, -0.167f * viewHeight, viewWidth / 2, viewHeight / 5);
        canvas.drawPath(wavePath, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* 绘制水圆 */
        if (waveBitmap == null) {
            // Created on the first draw from the measured size; later size changes do not recreate
            // it.
            waveBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            waveCanvas = new Canvas(waveBitmap);
        }
        waveBitmap.eraseColor(Color.parseColor("#00000000"));
        /* 边线 与 边线圆 */
        drawWave(waveCanvas, bitmapPaint);

        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }

        maskBitmap.eraseColor(Color.parseColor("#00000000"));

        if (waveOffset > 100) {
            waveReversed = true;
        } else if (waveOffset < 0) {
            waveReversed = false;
        }

        if (waveReversed) {
            waveOffset -= 2;
        } else {
            waveOffset += 2;
        }

        waterPath.reset();
        if (percent != 0) {
            waveTop = (int) ((1 - (percent / 100f)) * viewHeight);
            waterPath.moveTo(0, waveTop);
            waterPath.cubicTo(
                    waveOffset * 2 + 0 + 100, waveTop + 50,
                    waveOffset * 2 + 0 + 100, waveTop - 50,
                    viewWidth, waveTop);
            waterPath.lineTo(viewWidth, viewHeight);
            waterPath.lineTo(0, viewHeight);
            waterPath.close();
        }

        buffer.eraseColor(Color.parseColor("#00000000"));
        bufferCanvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);
        // SRC_IN keeps the mask's pixels only where the buffer already holds the outline, clipping
        // the water to the drop.
        bitmapPaint.setXfermode(srcInXfermode);
        if (percent != 0) {
            for (int i = 0; i < viewWidth; i += step) {
                // y = A·cos(wx + b) + h，h 为水面所在的高度
                double y = amplitude * Math.cos((phase + i) * Math.PI / 180 / 2) + viewHeight * (1f - percent / 100f);
                maskCanvas.drawLine(i, (int) y, i + 1, viewHeight, linePaint);
            }
        }
        bufferCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(null);

        canvas.drawBitmap(buffer, 0, 0, null);

        // Adding 5 to the phase shifts the wave 5 px per frame.
        phase += 5;
        //通过该方法可以重绘制view，不会导致闪烁
        postInvalidateDelayed(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under AT_MOST or UNSPECIFIED the previous size is kept, which is 0 until an exact spec
        // arrives.
        if (specWidMode == MeasureSpec.EXACTLY) {
            viewWidth = specWidSize;
        }
        if (specHeightMode == MeasureSpec.EXACTLY) {
            viewHeight = specHeightSize;
        }
        waveTop = viewHeight;

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setColor(int color) {
        linePaint.setColor(color);
    }

    /**
     * Values strictly between 80 and 100 drop by 5, so 90 becomes 85, while 80 and 100 stay as
     * they are.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        if (this.percent > 80 && this.percent < 100) {
            this.percent -= 5;
        }
    }
}
