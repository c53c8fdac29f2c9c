/*
 * Draws several result images as one Drawable in a single centered row, with each image partly
 * overlapping the one before it. The first image's file bounds set a common target size for all
 * images. A spacing fraction of that size sets how far each image is shifted right from the
 * previous one. Bitmaps are loaded through Glide, blocking on each future. draw paints them in
 * list order, so later images cover earlier ones.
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

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class OverlapFaceDrawable extends Drawable {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    private Paint paint;
    private List<OverlapFrame> frames;
    private List<String> paths;
    private Context context;
    private float spacing;

    /**
     * Fewer than two paths skip loading, leaving frames and paint null.
     */
    OverlapFaceDrawable(Context context, List<String> paths, int width, int height) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        if (paths.size() > 1) {
            loadBitmaps();
        }
    }

    private void loadBitmaps() {
        frames = new ArrayList<>();
        int count = paths.size();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(0), options);
        int defaultWatch = DensityUtil.dp2px(context, 35);
        // watchWidth ends up as the target height, capped at 35 dp, and watchHeight as the
        // matching target width for the first image's aspect ratio. This matches the
        // override(watchHeight, watchWidth) call below. For example, a 140x140 image, with 35 dp
        // at 105 px, gives 105x105.
        int watchWidth = options.outHeight > defaultWatch ? defaultWatch : options.outHeight;
        int watchHeight = (int) ((watchWidth + 0f) / (options.outHeight + 0f) * options.outWidth);

        spacing = 0.5f;
        // By default each frame is shifted by half its width. If the row, (count + 1) / 2 frames
        // wide, is wider than the view, spacing shrinks to fit. Width 200 and 5 frames of 70 px
        // give 210, so spacing becomes 32/70, about 0.457.
        if ((count + 1) / 2.0f * watchHeight > width) {
            // The integer division drops the remainder before the value is converted, so spacing
            // can come out slightly below an exact fit.
            spacing = (((width - watchHeight) / (count - 1)) + 0f) / watchHeight;
        }

        for (int index = 0; index < count; index++) {
            Future<Bitmap> bitmapFuture = GlideApp.with(context)
                    .asBitmap()
                    .dontAnimate()
                    .dontTransform()
                    .override(watchHeight, watchWidth)
                    .load(paths.get(index))
                    .submit();
            Bitmap bitmap = null;
            try {
                bitmap = bitmapFuture.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed load is skipped, but the later images keep their own index in
            // computeBounds, so a gap stays where the missing image would have been.
            if (bitmap == null) {
                continue;
            }
            OverlapFrame frame = new OverlapFrame(bitmap, computeBounds(bitmap, index));
            frames.add(frame);
        }

        // The row spans one full image width plus count - 1 shifts. With the 200 px example above,
        // 70 * (1 + 4 * 32/70) = 198, so offsetX = 1.
        offsetX = (int) ((width - watchHeight * (1.0f + (count - 1) * spacing)) / 2.0f);
        offsetY = (height - watchWidth) / 2;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i).bitmap, offsetX + frames.get(i).bounds.left, offsetY + frames.get(i).bounds.top, paint);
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

    private Rect computeBounds(Bitmap bitmap, int index) {
        Rect rect = new Rect();
        // Each image starts index * spacing widths from the left. For example, index 2 at spacing
        // 0.5 and width 70 starts at 70.
        rect.left = (int) (index * spacing * bitmap.getWidth());
        rect.top = 0;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private class OverlapFrame {
        private Bitmap bitmap;
        private Rect bounds;

        OverlapFrame(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
