/*
 * Builds the slanted bitmaps for the PK views: two avatar halves whose shared edge leans from
 * top-right to bottom-left, and two bars that meet at a slanted split. Each method draws a filled
 * mask path onto a new ARGB_8888 bitmap, switches the paint to SRC_IN and then draws the image, so
 * only pixels inside the mask survive. Bar images come from drawToBitmap, which rasterizes the
 * drawable at the width each bar needs.
 */
package com.dratavan.allo.pk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PkShapeUtils {

    /**
     * Extra pixels that pull the left mask's bottom corner back and push the right mask's top
     * corner forward, leaving an equal slanted gap between the two avatars.
     */
    private static int slantOffset = 5;

    /**
     * 倾斜的宽度
     */
    private static int slantWidth = 20;

    /**
     * 给其他图形一些边界上的差异
     */
    private static int edgeOffset = 4;

    /**
     * 获取左边的传送门
     */
    public static Bitmap clipLeftSlant(Bitmap bitmap, int width, int height) {
        // The source image is stretched with FILL, which does not keep the aspect ratio, into the
        // box from the left edge to the slant's top corner; for width 200 that box spans x 0 to
        // 120.
        RectF rect1 = new RectF();
        rect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rect2 = new RectF();
        rect2.set(0, 0, width / 2 + slantWidth, height);

        Matrix matrix = new Matrix();
        matrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // For width 200 the mask's top edge runs to x 120 and its bottom edge to x 75, so the cut
        // slants 45 pixels.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width / 2 + slantWidth, 0);
        path.lineTo(width / 2 - slantWidth - slantOffset, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
        // The mask must already be on the canvas when the image is drawn, because SRC_IN keeps
        // image pixels only where the destination has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, matrix, paint);
        return output;
    }

    /**
     * 获取右边的传送门
     */
    public static Bitmap clipRightSlant(Bitmap bitmap, int width, int height) {
        RectF rect1 = new RectF();
        rect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rect2 = new RectF();
        // Image box for the right half runs from 20 pixels left of center to the right edge, so
        // for width 200 it spans x 80 to 200.
        rect2.set(width / 2 - slantWidth, 0, width, height);

        Matrix matrix = new Matrix();
        matrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        // For width 200 the mask's top edge starts at x 125 and its bottom edge at x 80, parallel
        // to the left cut and 5 pixels clear of it.
        path.moveTo(width / 2 + slantWidth + slantOffset, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(width / 2 - slantWidth, height);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, matrix, paint);
        return output;
    }

    /**
     * 绘制左边的进度条
     */
    public static Bitmap drawLeftPart(Drawable drawable, int width, int height, int percent) {
        // Split point in pixels, truncated: percent 75 on width 300 gives 225. The mask then
        // reaches 229 at the top and 221 at the bottom, which gives the slanted end. At 0 percent
        // only a small triangle remains, and at 100 the extra top corner falls outside the bitmap.
        int endX = (int) (percent / 100.0 * width);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(endX + edgeOffset, 0);
        path.lineTo(endX - edgeOffset, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The drawable is rasterized only as wide as the mask's widest row, endX + 4, and drawn
        // from x 0.
        Bitmap bitmap = drawToBitmap(drawable, endX + edgeOffset, height);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 绘制右边的进度条
     */
    public static  Bitmap drawRightPart(Drawable drawable, int width, int height, int percent) {
        // Here percent is this bar's own share. For width 300 and percent 25, startX is 225 and
        // drawWidth is 75, and the mask starts at 229 on top and 221 at the bottom, matching the
        // edge of a left bar given 75.
        int startX = (int) ((100 - percent) / 100.0 * width);
        int drawWidth = (int) (percent / 100.0 * width);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.moveTo(startX + edgeOffset, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(startX - edgeOffset, height);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Bitmap bitmap = drawToBitmap(drawable, drawWidth + edgeOffset, height);
        // Shifting the image left by edgeOffset makes it cover from the mask's leftmost bottom
        // point, 221 in that example, through 221 + 79 to the right edge at 300.
        canvas.drawBitmap(bitmap, startX - edgeOffset, 0, paint);
        return output;
    }

    /**
     * Both sizes must be positive for createBitmap, and the drawable is stretched to fill exactly
     * w × h.
     */
    private static Bitmap drawToBitmap(Drawable drawable, int w, int h) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return output;
    }
}
