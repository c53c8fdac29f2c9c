// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADrawable): the drawable of a movie at its
// current frame. The stand-in draws the movie's images, or the dynamic images that replace them,
// over the movie's box; it has no sprite renderer.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentFrame;
    private boolean cleared = true;

    public SVGADrawable(@NonNull SVGAVideoEntity videoItem, @NonNull SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(@NonNull SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    /**
     * Every frame looks the same here: currentFrame is not read, and dynamicText and dynamicHidden
     * are ignored, while the library draws each sprite at its frame and honours replaced texts and
     * hidden keys.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect bounds = getBounds();
        for (Map.Entry<String, Bitmap> image : videoItem.images.entrySet()) {
            if (!dynamicItem.dynamicImage.containsKey(image.getKey())) {
                canvas.drawBitmap(image.getValue(), null, bounds, paint);
            }
        }
        for (Bitmap bitmap : dynamicItem.dynamicImage.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, bounds, paint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.getVideoSize().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.getVideoSize().getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
