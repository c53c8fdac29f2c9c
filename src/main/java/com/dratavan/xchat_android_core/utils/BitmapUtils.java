package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

/**
 * Bitmap composition for animation labels and backgrounds.
 */
public class BitmapUtils {

    /**
     * Draws the bitmaps in a row, each scaled to itemWidth x itemHeight with gap pixels between
     * them, centred on a transparent width x height bitmap.
     */
    public static Bitmap composeHorizontalBitmap(List<Bitmap> bitmaps, int width, int height, int itemWidth, int itemHeight, int gap) {
        if (bitmaps == null || bitmaps.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int rowWidth = bitmaps.size() * itemWidth + (bitmaps.size() - 1) * gap;
        int left = (width - rowWidth) / 2;
        int top = (height - itemHeight) / 2;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(left, top, left + itemWidth, top + itemHeight), paint);
            }
            left += itemWidth + gap;
        }
        return result;
    }

    /** The top height rows of the bitmap; the bitmap itself when height is not within it. */
    public static Bitmap clipImage(Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0 || height >= bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
    }
}
