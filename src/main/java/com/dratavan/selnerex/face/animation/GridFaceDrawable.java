/*
 * Draws several result images as one Drawable arranged in rows, sized to fit within the given view
 * width and height. The constructor reads each image file's bounds, then loads a scaled bitmap for
 * it through Glide, blocking on the returned future. It records each image's cell position through
 * computeBounds. draw paints every cell shifted by a common offset that is computed from the first
 * cell's size, so every cell is treated as being the same size as the first.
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

public class GridFaceDrawable extends Drawable {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    private Paint paint;
    private List<GridFrame> frames;
    private List<String> paths;
    private Context context;

    /**
     * An empty path list skips loading, so frames and paint stay null.
     */
    GridFaceDrawable(Context context, List<String> paths, int width, int height) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        if (paths.size() > 0) {
            loadFrames();
        }
    }

    private void loadFrames() {
        frames = new ArrayList<>();
        int count = paths.size();
        // x grows with the count: 1 below 3 images, 2 below 6, otherwise 3. It is later used as
        // the row count when centering vertically. y is 1 for one image, 2 for two or three, and 3
        // otherwise, and it is used as the column count when centering horizontally.
        int x = 3;
        int y = 3;
        if (count < 3) {
            x = 1;
        } else if (count < 6) {
            x = 2;
        }

        if (count <= 3) {
            if (count == 1) {
                y = 1;
            } else {
                y = 2;
            }
        }
        int xy = Math.max(x, y);

        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int index = 0; index < count; index++) {
            // Only the file header is decoded here, which fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(index), options);
            float scale;
            // At this point width still means the view width field, because the local width
            // declared below is not yet in scope. The scale shrinks the image to 1/xy of the view
            // along the dominant axis. For two 200x200 images in a 160x160 view, x is 1 and y is
            // 2, so scale = 200 / 160 * 2 = 2.5 and each cell is 80x80.
            if (xy == x) {
                scale = (options.outWidth + 0f) / (width + 0f) * xy;
            } else {
                scale = (options.outHeight + 0f) / (height + 0f) * xy;
            }
            int width = (int) (options.outWidth / scale);
            int maxWidth = DensityUtil.dp2px(context, 28);
            // A cell wider than 28 dp is shrunk, and its height is scaled by the same factor, so
            // the aspect ratio is kept. For example, a 120 px cell with an 84 px cap multiplies
            // scale by about 1.43.
            if (width > maxWidth) {
                float widthScale = (width + 0f) / (maxWidth + 0f);
                scale *= widthScale;
                width = maxWidth;
            }
            Future<Bitmap> bitmapFuture = GlideApp.with(context)
                    .asBitmap()
                    .dontAnimate()
                    .dontTransform()
                    .override(width, (int) (options.outHeight / scale))
                    .load(paths.get(index))
                    .submit();
            Bitmap bitmap = null;
            try {
                // get blocks the calling thread until Glide finishes. Any failure is only logged
                // and leaves bitmap null.
                bitmap = bitmapFuture.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In the fallback, Math.max keeps each side at least 1 px, because Bitmap.createBitmap
            // rejects a size of zero.
            if (bitmap == null) {
                // An empty cell of the same size keeps the layout when a load fails.
                bitmap = Bitmap.createBitmap(Math.max(width, 1),
                        Math.max((int) (options.outHeight / scale), 1), Bitmap.Config.ARGB_8888);
            }
            GridFrame frame = new GridFrame(bitmap, computeBounds(bitmap, index));
            frames.add(frame);
        }

        // Centering uses the first cell's size. A 160 px view with y = 2 cells of 80 px gives
        // offsetX = 0.
        offsetX = (width - y * frames.get(0).bitmap.getWidth()) / 2;
        offsetY = (height - x * frames.get(0).bitmap.getHeight()) / 2;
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

    /**
     * Positions are hand-coded for one to five images. Two images sit side by side. Three and five
     * use a shorter top row, shifted right by half a cell, above a full second row. Four form a
     * 2x2 block. Any other count returns an all-zero Rect, so every such image is drawn at the
     * common offset.
     */
    private Rect computeBounds(Bitmap bitmap, int index) {
        int count = paths.size();
        Rect rect = new Rect();
        if (count == 1) {
            rect.left = 0;
            rect.top = 0;
            rect.right = bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
        } else if (count == 2) {
            rect.left = index * bitmap.getWidth();
            rect.top = 0;
            rect.right = rect.left + bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
        } else if (count == 3) {
            if (index == 0) {
                rect.left = bitmap.getWidth() / 2;
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 1) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
        } else if (count == 4) {
            if (index < 2) {
                rect.left = index * bitmap.getWidth();
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
        } else if (count == 5) {
            if (index < 2) {
                rect.left = bitmap.getWidth() / 2 + index * bitmap.getWidth();
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
        }
        return rect;
    }

    private class GridFrame {
        private Bitmap bitmap;
        private Rect bounds;

        GridFrame(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
