package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/**
 * Bitmap helpers of the core layer.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws the bitmaps left to right into a new width x height bitmap, each scaled to
     * itemWidth x itemHeight, centred vertically and itemGap apart. Missing (null) bitmaps are
     * skipped. Returns null when there is nothing to draw.
     */
    public static Bitmap composeHorizontalBitmap(List<Bitmap> bitmaps, int width, int height,
                                                 int itemWidth, int itemHeight, int itemGap) {
        if (bitmaps == null || bitmaps.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int left = 0;
        int top = (height - itemHeight) / 2;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null) {
                continue;
            }
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + itemWidth, top + itemHeight), null);
            left += itemWidth + itemGap;
        }
        return result;
    }

    /** The top {@code height} rows of the bitmap; the bitmap itself when height is not positive or not smaller. */
    public static Bitmap clipImage(Bitmap bitmap, int height) {
        if (height <= 0 || height >= bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
    }
}
