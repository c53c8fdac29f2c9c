// Stand-in for the Glide-generated GlideRequests of the NetEase NIM UIKit: starts GlideRequest
// builders on a served Glide RequestManager.
package com.netease.nim.uikit.support.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide's generated GlideRequests is itself a RequestManager; this stub only wraps one, so it
 * cannot be passed as a RequestManager and lacks its other methods, such as pauseRequests or
 * load(Uri).
 */
public class GlideRequests {
    private final RequestManager manager;
    private final Context context;

    GlideRequests(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @NonNull
    public <R> GlideRequest<R> as(@NonNull Class<R> resourceClass) {
        return new GlideRequest<>(Glide.get(context), manager, resourceClass, context);
    }

    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class));
    }

    @NonNull
    public GlideRequest<File> asFile() {
        return as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String url) {
        return asDrawable().load(url);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public void clear(@NonNull View view) {
        manager.clear(view);
    }

    public void clear(@Nullable Target<?> target) {
        manager.clear(target);
    }
}
