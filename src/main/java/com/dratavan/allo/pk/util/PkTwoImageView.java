package com.dratavan.allo.pk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratavan.allo.R;

/**
 * 左右两边图像展示
 */
public class PkTwoImageView extends View {

    private Paint paint;

    private Bitmap bitmap1;//左边的图像
    private Bitmap bitmap2;//右边的图像

    private Bitmap scaledBitmap1;//scale 缩放的 bitmap
    private Bitmap scaledBitmap2;
    private Bitmap defaultLeftBitmap;//默认的左侧image
    private Bitmap defaultRightBitmap;//默认的右侧iamge
    /**
     * Stays 0 until the first tap ends. After that it is 1 for the left half and 2 for the right
     * half. A tap exactly at the middle counts as left.
     */
    private int touchSide = 0;

    public PkTwoImageView(Context context) {
        super(context);
        initView();
    }

    public PkTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PkTwoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        //切边,要软件的方式渲染
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    public int getEventUp() {
        return touchSide;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // The default halves are built once, at the size measured on the first draw.
        if (defaultLeftBitmap == null) {
            BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.default_cover);
            Bitmap originImage = drawable.getBitmap();
            defaultLeftBitmap = PkShapeUtils.clipLeftSlant(originImage, getMeasuredWidth(), getMeasuredHeight());
        }
        if (defaultRightBitmap == null) {
            BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.default_cover);
            Bitmap originImage = drawable.getBitmap();
            defaultRightBitmap = PkShapeUtils.clipRightSlant(originImage, getMeasuredWidth(), getMeasuredHeight());
        }
        // The clipped avatars are cached until setBitmap1 or setBitmap2 clears them.
        if (scaledBitmap1 == null && bitmap1 != null) {
            scaledBitmap1 = PkShapeUtils.clipLeftSlant(bitmap1, getMeasuredWidth(), getMeasuredHeight());
        }
        if (scaledBitmap2 == null && bitmap2 != null) {
            scaledBitmap2 = PkShapeUtils.clipRightSlant(bitmap2, getMeasuredWidth(), getMeasuredHeight());
        }
        // Each half is full-size with a transparent remainder, so both are drawn at 0,0. The white
        // fill shows through the seam gap.
        if (scaledBitmap1 != null) {
            canvas.drawBitmap(scaledBitmap1, 0f, 0f, paint);
        } else {
            canvas.drawBitmap(defaultLeftBitmap, 0f, 0f, paint);
        }
        if (scaledBitmap2 != null) {
            canvas.drawBitmap(scaledBitmap2, 0f, 0f, paint);
        } else {
            canvas.drawBitmap(defaultRightBitmap, 0f, 0f, paint);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The side is recorded before super handles the event, so a click handler that reads
        // getEventUp() sees this tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() > getMeasuredWidth() / 2) {
                touchSide = 2;
            } else {
                touchSide = 1;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clearing the cached clip forces a new one on the next draw. postInvalidate also works from a
     * non-UI thread.
     */
    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
        scaledBitmap1 = null;
        postInvalidate();
    }

    public void setBitmap2(Bitmap bitmap2) {
        this.bitmap2 = bitmap2;
        scaledBitmap2 = null;
        postInvalidate();
    }
}
