/*
 * Draws one face image scaled to fit inside the given view size, keeping its aspect ratio and
 * centering it. The constructor reads the file's bounds, asks Glide for a bitmap of the scaled
 * size, and blocks until the bitmap arrives. draw paints it at the centering offset, or paints
 * nothing when no bitmap was loaded.
 */
package com.dratavan.selnerex.face.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nim.uikit.support.glide.GlideApp;

import java.util.concurrent.Future;

public class SingleFaceDrawable extends Drawable {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    private Paint paint;
    private SingleFrame frame;
    private Context context;
    private String path;
    private float scale;

    /**
     * An empty or null path skips loading. A failed load also returns early. In both cases frame
     * and paint stay null.
     */
    SingleFaceDrawable(Context context, String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.context = context;
        if (!TextUtils.isEmpty(path)) {
            loadBitmap();
        }
    }

    private void loadBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float widthScale = (width + 0f) / (options.outWidth + 0f);
        float heightScale = (height + 0f) / (options.outHeight + 0f);
        // The smaller of the two ratios is used so that both sides fit. A 400x400 image in a
        // 200x100 view gives ratios of 0.5 and 0.25, so scale is 0.25 and the bitmap is 100x100.
        scale = widthScale > heightScale ? heightScale : widthScale;

        Future<Bitmap> bitmapFuture = GlideApp.with(context)
                .asBitmap()
                .dontTransform()
                .dontAnimate()
                .override((int) (options.outWidth * scale), (int) (options.outHeight * scale))
                .load(path)
                .submit();
        Bitmap bitmap = null;
        try {
            bitmap = bitmapFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            return;
        }
        frame = new SingleFrame(bitmap, computeBounds(bitmap));

        // The offsets use the loaded bitmap's actual size; in the example above, the image sits at
        // (50, 0).
        offsetX = (width - bitmap.getWidth()) / 2;
        offsetY = (height - bitmap.getHeight()) / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null && frame.bitmap != null) {
            canvas.drawBitmap(frame.bitmap, offsetX + frame.bounds.left, offsetY + frame.bounds.top, paint);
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
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The bounds always sit at the origin with the bitmap's size, so placement comes only from the
     * offsets.
     */
    private Rect computeBounds(Bitmap bitmap) {
        Rect rect = new Rect();
        rect.left = 0 * bitmap.getWidth();
        rect.top = 0;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private class SingleFrame {
        private Bitmap bitmap;
        private Rect bounds;

        SingleFrame(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
