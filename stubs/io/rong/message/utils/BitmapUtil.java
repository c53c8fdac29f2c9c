// Stand-in for RongCloud (io.rong.message.utils.BitmapUtil): a blurred copy of a bitmap, made by
// scaling it down and back up.
package io.rong.message.utils;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap getBlurryBitmap(Context context, Bitmap original, float radius, float scale) {
        if (original == null) {
            return null;
        }
        int w = Math.max(1, (int) (original.getWidth() * scale / Math.max(1f, radius)));
        int h = Math.max(1, (int) (original.getHeight() * scale / Math.max(1f, radius)));
        Bitmap small = Bitmap.createScaledBitmap(original, w, h, true);
        return Bitmap.createScaledBitmap(small, Math.max(1, (int) (original.getWidth() * scale)),
                Math.max(1, (int) (original.getHeight() * scale)), true);
    }
}
