/*
 * Cuts a horizontal strip bitmap into square frames whose side equals the strip's height, scales
 * each frame to half size and wraps it as a Drawable. All three methods share this cutting loop
 * and differ only in caching. split(Bitmap) caches nothing, splits caches each frame bitmap in the
 * BitmapLruCacheHelper singleton under the key plus the frame index, and split(String, Bitmap)
 * caches the whole list in AvRoomDataManager's mHeadWearMap. Failures inside the loop are caught,
 * and the frames made so far are returned.
 */
package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {


    /**
     * 对图片进行切割
     *
     * @param bitmap 　原图片
     * @return 切割点状后的图片的集合
     */
    public static List<Drawable> split(Bitmap bitmap) {
        List<Drawable> greetingBitmaps = new ArrayList<>();

        try {
            Matrix matrix = new Matrix();
            // 计算缩放比例
            matrix.setScale(0.5f, 0.5f);

            Bitmap b;
            // 开始切
            int w = bitmap.getWidth();    // 原图的宽
            int h = bitmap.getHeight();    // 取出每个图片的高
            int bw = bitmap.getHeight();    // 切图的宽
            int bh = bitmap.getHeight();
            // The frame count is width divided by height, rounded down. For example, a 400×100
            // strip gives 4 frames at x 0, 100, 200 and 300, each 100×100 and scaled to 50×50. A
            // leftover narrower than the height is dropped, and a zero height throws and is
            // caught, which gives an empty list.
            int count = w / h;
            for (int i = 0; i < count; i++) {
                b = Bitmap.createBitmap(bitmap, i * bw, 0, bw, bh, matrix, true);
                greetingBitmaps.add(new BitmapDrawable(b));
            }
        } catch (OutOfMemoryError | Exception e) {
        }
        return greetingBitmaps;
    }

    /**
     * 对图片进行切割
     *
     * @param bitmap 　原图片
     * @return 切割点状后的图片的集合
     */
    public static List<Drawable> splits(String key, Bitmap bitmap) {
        List<Drawable> greetingBitmaps = new ArrayList<>();
        try {
            Matrix matrix = new Matrix();
            // 计算缩放比例
            matrix.setScale(0.5f, 0.5f);

            Bitmap b;
            // 开始切
            int w = bitmap.getWidth();    // 原图的宽
            int h = bitmap.getHeight();    // 取出每个图片的高
            int bw = bitmap.getHeight();    // 切图的宽
            int bh = bitmap.getHeight();
            int count = w / h;

            for (int i = 0; i < count; i++) {
                int x = i * bw;
                // Each frame's key is the key followed by the index; for example, 'hw' gives 'hw0'
                // and 'hw1'. A cached bitmap skips createBitmap.
                b = BitmapLruCacheHelper.getInstance().getBitmapFromMemCache(key + i);
                if (b == null) {
                    b = Bitmap.createBitmap(bitmap, x, 0, bw, bh, matrix, true);
                    BitmapLruCacheHelper.getInstance().addBitmapToMemCache(key + i, b);
                }
                greetingBitmaps.add(new BitmapDrawable(b));
            }
        } catch (Exception e) {
        }
        return greetingBitmaps;
    }


    /**
     * 对图片进行切割
     *
     * @param bitmap 　原图片
     * @return 切割点状后的图片的集合
     */
    public static List<Drawable> split(String key, Bitmap bitmap) {

        // A list cached earlier under this key is returned at once, and the bitmap argument is
        // then not read.
        List<Drawable> dDrawables = AvRoomDataManager.get().mHeadWearMap.get(key);
        if (dDrawables != null) {
            return dDrawables;
        }

        List<Drawable> greetingBitmaps = new ArrayList<>();

        try {
            Matrix matrix = new Matrix();
            // 计算缩放比例
            matrix.setScale(0.5f, 0.5f);

            Bitmap b;
            // 开始切
            int w = bitmap.getWidth();    // 原图的宽
            int h = bitmap.getHeight();    // 取出每个图片的高
            int bw = bitmap.getHeight();    // 切图的宽
            int bh = bitmap.getHeight();
            int count = w / h;
            for (int i = 0; i < count; i++) {
                b = Bitmap.createBitmap(bitmap, i * bw, 0, bw, bh, matrix, true);
                greetingBitmaps.add(new BitmapDrawable(b));
            }
        } catch (OutOfMemoryError | Exception e) {
            // A failed cut returns the partial list without storing it, so the next call with this
            // key cuts again.
            return greetingBitmaps;
        }
        // The list is stored only when cutting finished, even when empty. Later calls with this key
        // return that same list.
        AvRoomDataManager.get().mHeadWearMap.put(key, greetingBitmaps);

        return greetingBitmaps;
    }


}
