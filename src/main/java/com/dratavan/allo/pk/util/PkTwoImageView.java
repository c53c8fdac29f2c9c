/*
 * Draws two images side by side on a white background, split by a slanted cut. Each image set
 * through setLeftBitmap or setRightBitmap is clipped by PkShapeUtils on the next draw and cached
 * until it is replaced. A half with no image shows the default_cover image clipped the same way.
 * On each finger lift the view records whether the left or right half was touched, and getEventUp
 * returns that value.
 */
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

    private Bitmap leftBitmap;//左边的图像
    private Bitmap rightBitmap;//右边的图像

    private Bitmap scaledLeftBitmap;//scale 缩放的 bitmap
    private Bitmap scaledRightBitmap;
    private Bitmap defaultLeftBitmap;//默认的左侧image
    private Bitmap defaultRightBitmap;//默认的右侧iamge
    /**
     * 0 before any finger lift, then 1 for the left half or 2 for the right half.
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

    public Bitmap getLeftBitmap() {
        return leftBitmap;
    }

    public Bitmap getRightBitmap() {
        return rightBitmap;
    }

    public int getEventUp() {
        return touchSide;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // The default halves are built once, at the size of the first draw, and never rebuilt. The
        // cast requires default_cover to load as a BitmapDrawable.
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
        // The clipped avatars are cached until setLeftBitmap or setRightBitmap clears them.
        if (scaledLeftBitmap == null && leftBitmap != null) {
            scaledLeftBitmap = PkShapeUtils.clipLeftSlant(leftBitmap, getMeasuredWidth(), getMeasuredHeight());
        }
        if (scaledRightBitmap == null && rightBitmap != null) {
            scaledRightBitmap = PkShapeUtils.clipRightSlant(rightBitmap, getMeasuredWidth(), getMeasuredHeight());
        }
        // Each half falls back to its clipped default while no image is set, so passing null to a
        // setter also returns that half to the default.
        if (scaledLeftBitmap != null) {
            canvas.drawBitmap(scaledLeftBitmap, 0f, 0f, paint);
        } else {
            canvas.drawBitmap(defaultLeftBitmap, 0f, 0f, paint);
        }
        if (scaledRightBitmap != null) {
            canvas.drawBitmap(scaledRightBitmap, 0f, 0f, paint);
        } else {
            canvas.drawBitmap(defaultRightBitmap, 0f, 0f, paint);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // An x equal to half the width counts as left: for width 200, x 100 gives 1 and x 101
            // gives 2. The side is stored before super runs, so the click that super triggers
            // already sees the new value.
            if (event.getX() > getMeasuredWidth() / 2) {
                touchSide = 2;
            } else {
                touchSide = 1;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Dropping the cached clip makes onDraw rebuild it from the new image, and postInvalidate may
     * be called from any thread.
     */
    public void setLeftBitmap(Bitmap leftBitmap) {
        this.leftBitmap = leftBitmap;
        scaledLeftBitmap = null;
        postInvalidate();
    }

    public void setRightBitmap(Bitmap rightBitmap) {
        this.rightBitmap = rightBitmap;
        scaledRightBitmap = null;
        postInvalidate();
    }
}
