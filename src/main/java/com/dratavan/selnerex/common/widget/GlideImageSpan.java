/*
 * Shows a remote image inline in text. The span starts with a placeholder drawable sized to the
 * given width and height, and its constructor starts a Glide load. When the image arrives, the
 * span swaps it into the drawable field and asks the TextView to redraw. getSize reserves the
 * drawable's width plus 3dp and rewrites the line's font metrics around the image height, while
 * draw shifts the canvas to place the image for the vertical alignment. The TextView is held
 * through a weak reference, and the loading flag keeps a second load from starting while one is
 * pending.
 */
package com.dratavan.selnerex.common.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nim.uikit.support.glide.GlideRequest;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.lang.ref.WeakReference;

public class GlideImageSpan extends ImageSpan {

    private String imageUrl;
    private WeakReference<TextView> textViewRef;
    private int width;
    private int height;
    private int cornerRadius;
    /**
     * Set before a request is built and cleared by either listener callback; loadImage returns
     * early while it is true.
     */
    private boolean loading;
    /**
     * Starts as the placeholder and is replaced by the loaded resource. getDrawable returns this
     * field instead of ImageSpan's own copy, so draw and getSize both see the swap.
     */
    private Drawable drawable;

    /**
     * Keeps the given drawable with its existing bounds and no URL, so no load is ever started.
     */
    public GlideImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if(drawable == null){
            return;
        }
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // By default the drawable's bottom meets the line bottom: bottom 60 with bounds bottom 40
        // gives transY 20.
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            // ALIGN_BOTTOM centers the image on the text: the midpoint between baseline+descent
            // and baseline+ascent, minus half the image height. With y 50, ascent -30, descent 8
            // and height 40, that is (58+20)/2 - 20 = 19.
            transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if(d != null){
            Rect bounds = d.getBounds();
            if(fm != null){
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                // 顺便调整一下高度，反正每行都一样高
                int fontHeight = pfm.bottom - pfm.top;
                int drHeight = bounds.bottom - bounds.top ;
                int centerY =  drHeight / 2;
                // halfFontHeight holds a quarter of the font height. The line is set to half the
                // image height above and below a center shifted by it: image height 40 and font
                // height 20 give ascent/top -(20+5) = -25 and descent/bottom 20-5 = 15.
                int halfFontHeight = fontHeight/4;
                fm.top = fm.ascent = -(centerY + halfFontHeight);
                fm.bottom = fm.descent =  centerY - halfFontHeight;
            }
            // The advance is the drawable's right bound plus a 3dp gap, so the bounds set in the
            // constructors or after loading decide the width.
            return bounds.right + DensityUtil.dip2px(BasicConfig.INSTANCE.getAppContext(), 3);
        }

        // A null drawable takes no width, which matches draw painting nothing in that case.
        return 0;
    }


    public void onClick(@NonNull View widget) {

    }

    /**
     * @param d          要显示的Drawable
     * @param textView   显示Drawable的TextView
     * @param imageUrl   图片链接
     * @param width      图片宽
     * @param height     图片高
     */
    public GlideImageSpan(Drawable d, TextView textView, String imageUrl, int width, int height) {
        super(d);
        this.imageUrl = imageUrl;
        textViewRef = new WeakReference<>(textView);
        this.width = width;
        this.height = height;
        this.drawable = d;
        // Bounds are set before loading because getSize and draw measure from them while the
        // placeholder is shown.
        getDrawable().setBounds(0, 0, width, height);

        loadImage();
    }

    @SuppressWarnings("unchecked")
    private void loadImage() {
        // Skips when a load is already pending, the URL is empty, or the TextView has been
        // collected.
        if (loading || TextUtils.isEmpty(imageUrl) || textViewRef.get() == null) {
            return;
        }
        loading = true;
        TextView textView = textViewRef.get();
        if (textView != null && textView.getContext() != null) {
            // Glide refuses to start loads for a destroyed Activity, so none is attempted.
            if (textView.getContext() instanceof Activity && ((Activity) textView.getContext()).isDestroyed()) {
                return;
            }
            // Caches the transformed resource on disk, resizes to width by height, and skips
            // animation and default transforms. submit() loads without a view target, so the image
            // reaches the span only through this listener.
            GlideRequest<Drawable> glideRequest = GlideApp.with(textViewRef.get())
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .dontTransform()
                    .override(width, height)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading = false;
                            // Returning false lets Glide carry on with the failure; the
                            // placeholder stays shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading = false;
                            TextView textView = textViewRef.get();
                            if (textView != null && resource != null) {
                                drawable = resource;
                                // The new resource gets the placeholder's bounds so the layout
                                // that getSize measured stays valid. postInvalidate lets the
                                // redraw be requested from a background thread.
                                drawable.setBounds(0, 0, width, height);
                                textView.postInvalidate();
                            }
                            // Returning true marks the resource as handled by the listener.
                            return true;
                        }
                    });
            // Rounded corners are added only for a non-zero radius, before submit.
            if (cornerRadius != 0) {
                glideRequest.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)));
            }
            glideRequest.submit();
        }
    }

    /**
     * Same as the five-argument constructor, but stores the corner radius before loadImage reads
     * it.
     */
    public GlideImageSpan(Drawable d, TextView textView, String imageUrl, int width, int height, int cornerRadius) {
        super(d);
        this.imageUrl = imageUrl;
        textViewRef = new WeakReference<>(textView);
        this.width = width;
        this.height = height;
        this.drawable = d;
        this.cornerRadius = cornerRadius;
        getDrawable().setBounds(0, 0, width, height);

        loadImage();
    }
}
