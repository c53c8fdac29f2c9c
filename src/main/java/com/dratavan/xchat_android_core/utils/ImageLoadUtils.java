/*
 * Static helpers that load images into views, mostly through the generated GlideApp API and, for
 * SimpleDraweeView targets, through Fresco by way of loadImageWithUri. Many entry points first
 * rewrite URLs that contain ACCESS_URL: they append PIC_PROCESSING when the URL has no '?' yet,
 * then a suffix of the form '|imageView2/1/w/W/h/H' that carries the requested width and height.
 * Other URLs pass unchanged. The avatar overloads only choose a size and a default head drawable
 * and then end in loadImage or loadCircleImage, while the cover and blur methods each build their
 * own Glide request with placeholders, a cache strategy and transformations. The class keeps no
 * mutable state, and each Glide request is tied to the view or context passed to GlideApp.with.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.common.media.picker.loader.GlideRoundTransform;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.R;

import io.reactivex.Single;

import java.io.File;

public class ImageLoadUtils {

    /**
     * 资源地址
     */
    private static final String ACCESS_URL = "img.imagecdn.example";
    /**
     * Appended only when the URL has no '?', so that it opens the query string; the size suffix
     * then follows it after a '|'.
     */
    private static final String PIC_PROCESSING = "?imageslim";

    /**
     * Uses size 100 and delegates to the private overload, which does the URL rewrite.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, boolean isCircle) {
        loadAvatar(context, url, imageView, 100, isCircle);
    }

    /**
     * Size w goes into the suffix as both width and height. For example, a URL on ACCESS_URL
     * without '?' and w 80 gets PIC_PROCESSING and then '|imageView2/1/w/80/h/80'. If the URL
     * already has a query, only the '|imageView2…' part is appended.
     */
    private static void loadAvatar(Context context, String url, ImageView imageView, int w, boolean isCircle) {
        // A null or empty URL returns without touching the view, so the view keeps what it showed
        // before.
        if (StringUtil.isEmpty(url)) return;
        StringBuffer circleAvatar = new StringBuffer(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?")) circleAvatar.append(PIC_PROCESSING);
            circleAvatar.append("|imageView2/1/w/" + w + "/h/" + w);
        }
        // The default head drawable serves as both placeholder and error image in either branch.
        int avatarRes = R.drawable.default_user_head;
        if (isCircle) {
            loadCircleImage(context, circleAvatar.toString(), imageView, avatarRes);
        } else {
            loadImage(context, circleAvatar.toString(), imageView, avatarRes);
        }
    }

    /**
     * Unlike loadAvatar(String, ImageView), this context overload goes through loadSmallAvatar, so
     * it uses size 80 and never crops to a circle.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadSmallAvatar(context, url, imageView, false);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Both listener callbacks return true, which tells Glide the event is handled and stops it
        // from updating the target itself. That is why onResourceReady sets the drawable by hand.
        // No placeholder or error drawable is configured here.
        GlideApp.with(imageView).load(url).transform(new CircleCrop()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageDrawable(resource);
                return true;
            }
        }).into(imageView);
    }

    /**
     * Uses size 100, with the default head as placeholder and error image.
     */
    public static void loadAvatar(String url, ImageView imageView) {
        loadAvatar(url, imageView, R.drawable.default_user_head);
    }

    /**
     * Size 80.
     */
    public static void loadSmallAvatar(Context context, String url, ImageView imageView, boolean isCircle) {
        loadAvatar(context, url, imageView, 80, isCircle);
    }

    /**
     * Size 150.
     */
    public static void loadBigAvatar(Context context, String url, ImageView imageView, boolean isCircle) {
        loadAvatar(context, url, imageView, 150, isCircle);
    }


    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadAvatar(String url, ImageView imageView, int errorImg, int avatarWidth) {
        // Same rewrite as the private loadAvatar, but with a caller-chosen size; for example,
        // avatarWidth 250 from loadAvatarSupper appends '|imageView2/1/w/250/h/250'. This path
        // never crops to a circle.
        if (TextUtils.isEmpty(url)) return;
        //进行压缩处理
        StringBuilder circleAvatar = new StringBuilder(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?")) {
                circleAvatar.append(PIC_PROCESSING);
            }
            circleAvatar.append("|imageView2/1/w/");
            circleAvatar.append(avatarWidth);
            circleAvatar.append("/h/");
            circleAvatar.append(avatarWidth);
        }
        // The context is taken from the view itself, so the request does not depend on any outside
        // context.
        loadImage(imageView.getContext(), circleAvatar.toString(), imageView, errorImg);
    }

    /**
     * Size 100.
     */
    public static void loadAvatar(String url, ImageView imageView, int errorImg) {
        loadAvatar(url, imageView, errorImg, 100);
    }

    /**
     * Size 150.
     */
    public static void loadAvatarBig(String url, ImageView imageView, int errorImg) {
        loadAvatar(url, imageView, errorImg, 150);
    }

    public static void loadAvatarBig(String url, ImageView imageView) {
        loadAvatarBig(url, imageView, R.drawable.default_user_head);
    }

    /**
     * Largest preset, size 250.
     */
    public static void loadAvatarSupper(String url, ImageView imageView, int errorImg) {
        loadAvatar(url, imageView, errorImg, 250);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultImg) {
        // defaultImg is shown while loading and again on failure; dontAnimate drops Glide's
        // transition, so the image swaps in at once.
        GlideApp.with(imageView).load(url).dontAnimate().placeholder(defaultImg).error(defaultImg).into(imageView);
    }

    /**
     * 加载图形验证码，不做缓存
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadGraphCode(Context context, String url, ImageView imageView) {
        // Both the memory cache and the disk cache are skipped, so each call with the same URL
        // fetches a fresh image instead of a stored one.
        GlideApp.with(imageView).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(imageView);
    }

    /**
     * 加载网络封面
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Sets no placeholder and no error drawable.
        GlideApp.with(imageView).load(url).dontAnimate().into(imageView);
    }

    public static void loadImage(Context context, String url, SimpleDraweeView imageView) {
        // An empty URL returns early. Otherwise the URL is parsed as it stands, with no size
        // suffix, and 0 leaves the drawee's own placeholder in place.
        if (TextUtils.isEmpty(url)) return;
        loadImageWithUri(Uri.parse(url), imageView, 0);
    }

    /**
     * 加载sd卡图片
     *
     * @param context
     * @param imageView
     */
    public static void loadImage(Context context, File photo, ImageView imageView) {
        GlideApp.with(imageView).load(photo).dontAnimate().into(imageView);
    }

    /**
     * 加载sd卡图片
     *
     * @param context
     * @param photo
     * @param imageView
     */
    public static void loadImage(Context context, File photo, ImageView imageView, int errorImg) {
        // Sets a placeholder but no explicit error drawable.
        GlideApp.with(imageView).load(photo).dontAnimate().placeholder(errorImg).into(imageView);
    }

    public static void loadImage(Context context, String photo, SimpleDraweeView imageView, int errorImg) {
        if (TextUtils.isEmpty(photo)) return;
        // Here the fourth argument is also the size written into the suffix; for example, 200
        // appends '|imageView2/1/w/200/h/200'.
        if (photo.contains(ACCESS_URL)) {
            if (!photo.contains("?")) photo += PIC_PROCESSING;
            photo += "|imageView2/1/w/" + errorImg + "/h/" + errorImg;
        }
        // Goes to Fresco with placeholder 0, so the hierarchy's placeholder is left unchanged.
        loadImageWithUri(Uri.parse(photo), imageView, 0);
    }

    public static void loadRectImage(Context context, String photo, ImageView imageView, int radius) {
        // RoundedCorners requires a radius above zero, so zero or a negative radius is routed to a
        // plain centerCrop with square corners.
        if (radius <= 0) {
            GlideApp.with(imageView).load(photo)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap that has
            // already been cropped to fill the view.
            GlideApp.with(imageView).load(photo).dontAnimate()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .transforms(new CenterCrop(), new RoundedCorners(radius))
                    .into(imageView);
        }
    }

    public static void loadRectImage(Context context, String photo, ImageView imageView, int placeDrawable, int radius) {
        // radius goes straight to RoundedCorners, which needs it to be above zero.
        GlideApp.with(imageView).load(photo).dontAnimate()
                .placeholder(placeDrawable)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(placeDrawable)
                .into(imageView);
    }

    public static void loadRectImage(Context context, String photo, ImageView imageView, int radius, int width, int height) {
        if (radius <= 0) {
            // override decodes at width × height instead of waiting for the view to be measured;
            // the radius branches follow the four-argument overload.
            GlideApp.with(imageView).load(photo)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .dontAnimate()
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        } else {
            GlideApp.with(imageView).load(photo).dontAnimate()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .override(width, height)
                    .transforms(new CenterCrop(), new RoundedCorners(radius))
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, File photo, ImageView imageView, int placeDrawable, int roundCount) {
        // The same positive-radius guard, applied to local files; with roundCount ≤ 0 the image is
        // loaded without any crop.
        if (roundCount <= 0) {
            GlideApp.with(imageView).load(photo).dontAnimate().placeholder(placeDrawable).into(imageView);
        } else {
            GlideApp.with(imageView).load(photo).dontAnimate().placeholder(placeDrawable)
                    .transforms(new CenterCrop(), new RoundedCorners(roundCount))
                    .into(imageView);
        }
    }

    /**
     * A null URI returns before any controller is built, so the drawee keeps its current image.
     */
    public static void loadImageWithUri(Uri uri, SimpleDraweeView draweeView, int placeholder) {
        if (uri == null) {
            return;
        }
        // The cast is needed because setUri and setAutoPlayAnimations return the generic builder
        // type, which has no setTapToRetryEnabled. Animated images start on their own, and a
        // failed load can be retried with a tap.
        DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco
                .newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true))
                .setTapToRetryEnabled(true)
                .build();
        // 0 means "keep the hierarchy's placeholder"; any other value replaces it on the shared
        // hierarchy before the controller is attached.
        if (placeholder != 0) {
            draweeView.getHierarchy().setPlaceholderImage(placeholder);
        }
        draweeView.setController(controller);
    }

    /**
     * Wraps a Glide load in a Single, so callers get the drawable, or an error, asynchronously.
     * Nothing starts until the Single is subscribed.
     */
    public static Single<Drawable> loadDrawable(Context context, String url) {
        return Single.create(emitter -> {
            // A SimpleTarget is used, so the drawable is not bound to any view and is loaded at
            // its original size. The request is tied to the lifecycle of context.
            GlideApp.with(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                    // A clear can arrive after the subscriber has disposed, so the error is only
                    // emitted while the subscription is still live.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable("onLoadCleared"));
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    emitter.onError(new Throwable("onLoadCleared"));
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The success path emits the drawable once; the Single then completes.
                    emitter.onSuccess(resource);
                }
            });
        });
    }

    public static void loadCircleResource(Context context, int resource, ImageView imageView) {
        // Same handled-listener pattern as loadCircleImage(Context, String, ImageView), but for a
        // drawable resource id.
        GlideApp.with(imageView).load(resource).transform(new CircleCrop()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageDrawable(resource);
                return true;
            }
        }).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int loadError) {
        // loadError is used as placeholder and error image for the request.
        GlideApp.with(imageView).load(url).transform(new CircleCrop())
                .placeholder(loadError)
                .error(loadError)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Because returning true suppresses Glide's own error handling, the
                        // fallback resource is set on the view by hand.
                        imageView.setImageResource(loadError);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        return true;
                    }
                }).into(imageView);
    }

    public static void loadRoundImage(Context context, String photo, ImageView imageView, int placeDrawable, int roundCount) {
        // Corners come from GlideRoundTransform with roundCount instead of Glide's RoundedCorners,
        // and they are applied after CenterCrop.
        GlideApp.with(imageView).load(photo).dontAnimate()
                .placeholder(placeDrawable)
                .transforms(new CenterCrop(), new GlideRoundTransform(roundCount))
                .error(placeDrawable)
                .into(imageView);
    }

    public static void loadSpecSizeCircleImage(Context context, String url, ImageView imageView, int loadError, int width, int height) {
        // Decodes at the given size, fills it with CenterCrop and then cuts a circle. loadError is
        // used only as the placeholder.
        GlideApp.with(imageView).load(url)
                .override(width, height)
                .transforms(new CenterCrop(), new CircleCrop())
                .placeholder(loadError)
                .into(imageView);
    }


    public static void loadImageAsGif(Context context, int btnGift, ImageView imageView) {
        // asGif makes Glide decode the resource as an animated GIF; a resource in another format
        // fails to load as a GIF.
        GlideApp.with(imageView).asGif().load(btnGift).into(imageView);
    }

    public static void loadImageWithBlurCenterCrop(Context context, String url, ImageView cover) {
        // Default blur radius of 20.
        loadImageWithBlurCenterCrop(context, url, cover, 20);
    }

    public static void loadImageWithBlurCenterCrop(Context context, String url, ImageView cover, int blurRadius) {
        // RESOURCE stores only the transformed result on disk, so a repeat load reuses the blurred
        // bitmap. Note that the later transforms call sets CenterCrop followed by the blur.
        GlideApp.with(cover).load(url).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                           .listener(new RequestListener<Drawable>() {
                               @Override
                               public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                   // Returning false lets Glide handle a failure in the normal
                                   // way.
                                   return false;
                               }

                               @Override
                               public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                   // A 20% black tint is applied with DARKEN to dim the blurred
                                   // cover. The drawable is then set on the target's own view, and
                                   // true is returned so Glide does not set it a second time. The
                                   // cast holds because into(ImageView) gives an ImageViewTarget.
                                   resource.setColorFilter(context.getResources().getColor(R.color.black_transparent_20), PorterDuff.Mode.DARKEN);
                                   ImageView view = ((ImageViewTarget<Drawable>) target).getView();
                                   view.setImageDrawable(resource);
                                   return true;
                               }
                           })
                .transforms(new CenterCrop(), new BlurTransformation(context, blurRadius, 1)).into(cover);
    }

    public static void loadImageWithBlur(Context context, String url, ImageView cover, int blurRadius) {
        // Same as the blur-and-crop variant, but the image keeps its aspect ratio with
        // centerInside and the blur only. The tint uses LIGHTEN instead of DARKEN.
        GlideApp.with(cover).load(url)
                .dontAnimate()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setColorFilter(context.getResources().getColor(R.color.black_transparent_20), PorterDuff.Mode.LIGHTEN);
                        ImageView view = ((ImageViewTarget<Drawable>) target).getView();
                        view.setImageDrawable(resource);
                        return true;
                    }
                })
                .transforms(new BlurTransformation(context, blurRadius, 1))
                .into(cover);
    }

    public static void loadImageWithBlur(Context context, String url, ImageView cover, int blurRadius, int sampling) {
        // An empty URL returns without touching the view.
        if (StringUtil.isEmpty(url))
            return;
        // ALL keeps both the source and the blurred result on disk. blurRadius and sampling go
        // unchanged to BlurTransformation.
        GlideApp.with(cover)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new BlurTransformation(context, blurRadius, sampling))
                .into(cover);
    }

    public static void loadBannerRoundBackground(Context context, String url, ImageView cover) {
        if (StringUtil.isEmpty(url))
            return;

        StringBuffer s = new StringBuffer(url);
        // Banner suffix of '|imageView2/1/w/660/h/220', a 3:1 size.
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?"))
                s.append(PIC_PROCESSING);
            s.append("|imageView2/1/w/660/h/220");
        }

        // The corner radius comes from the common_cover_round_size dimension, in pixels.
        // CenterCrop runs first, so the rounded corners sit on the visible edges.
        GlideApp.with(cover)
                .load(s.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size))
                )
                .placeholder(R.drawable.default_cover)
                .into(cover);
    }

    public static void loadGameBannerRoundBackground(Context context, String url, ImageView cover) {
        if (StringUtil.isEmpty(url))
            return;
        // No URL rewrite and no CenterCrop; only rounded corners from dp_10 are applied to the
        // image.
        GlideApp.with(cover)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                )
                .placeholder(R.drawable.default_cover)
                .into(cover);
    }

    public static void loadKtvRoundBackground(Context context, String url, ImageView cover) {
        // No empty-URL check; default_cover is shown while loading and on failure, with rounded
        // corners only.
        GlideApp.with(cover)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size))
                )
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(cover);
    }

    /**
     * 相册
     */
    public static void loadPhotoThumbnail(Context context, String url, ImageView cover) {
        if (StringUtil.isEmpty(url))
            return;

        StringBuffer s = new StringBuffer(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?"))
                s.append(PIC_PROCESSING);
            // Thumbnail suffix of '|imageView2/1/w/150/h/150'; the load then goes through
            // loadImage with default_cover as placeholder and error image.
            s.append("|imageView2/1/w/150/h/150");
        }
        loadImage(cover.getContext(), s.toString(), cover, R.drawable.default_cover);
    }

    /**
     * 加载小尺寸圆角封面
     */
    public static void loadSmallRoundBackground(Context context, String url, ImageView cover) {

        if (StringUtil.isEmpty(url))
            return;

        StringBuilder s = new StringBuilder(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?"))
                s.append(PIC_PROCESSING);
            // Suffix of '|imageView2/1/w/220/h/220', then the same crop-and-round chain as the
            // banner loader, with default_cover also as the error image.
            s.append("|imageView2/1/w/220/h/220");
        }
        GlideApp.with(cover)
                .load(s.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size))
                )
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(cover);
    }

    public static void loadImageWithBlurTransformationAndCorner(Context context, String url, ImageView imageView) {

        // The radius comes from common_cover_round_size; the call then uses a blur radius of 25.
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size);
        loadImageWithBlurTransformationAndCorner(imageView.getContext(), url, imageView, 25, radius);
    }

    public static void loadImageWithBlurTransformation(Context context, String url, ImageView imageView) {
        if (StringUtil.isEmpty(url))
            return;

        StringBuffer s = new StringBuffer(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?"))
                s.append(PIC_PROCESSING);
            // The suffix size 75 matches override(75, 75) below, so the image is decoded at that
            // size.
            s.append("|imageView2/1/w/75/h/75");
        }
        // The final transforms call sets BlurTransformation with radius 10 and sampling 1 as the
        // transformation to apply. RESOURCE caches the blurred result.
        GlideApp.with(imageView)
                .load(s.toString())
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        imageView.setImageDrawable(resource);
                        // Glide reports isFirstResource as false when the resource is not the
                        // first one to reach this target. Only then is the view faded in from
                        // alpha 0 to 1 over 500 ms. A first resource appears at once.
                        if (!isFirstResource) {
                            imageView.setAlpha(0f);
                            imageView.animate().alpha(1f).setDuration(500).start();
                        }
                        return true;
                    }
                })
                .transforms(new BlurTransformation(context, 10, 1))
                .into(imageView);
    }

    public static void loadImageWithBlurTransformationAndCorner(Context context, String url, ImageView imageView, int blurRadius, int corner) {
        if (StringUtil.isEmpty(url))
            return;

        StringBuffer s = new StringBuffer(url);
        if (url.contains(ACCESS_URL)) {
            if (!url.contains("?"))
                s.append(PIC_PROCESSING);
            s.append("|imageView2/1/w/75/h/75");
        }
        // The chain runs CenterCrop, then BlurTransformation with sampling 3 on the cropped
        // bitmap, then RoundedCorners with corner, which must be above zero.
        GlideApp.with(imageView)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new BlurTransformation(context, blurRadius, 3),
                        new RoundedCorners(corner)
                )
                .into(imageView);
    }

    public static void loadBackground(Context context, String cover, int loadError, View view) {
        // The image goes to the view's background instead of an ImageView source, so any View can
        // be used.
        GlideApp.with(view)
                .asDrawable()
                .load(cover)
                .error(loadError)
                .placeholder(loadError)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Only a successful load sets the background; the SimpleTarget does not
                        // override the other callbacks.
                        view.setBackground(resource);
                    }
                });
    }

    public static void loadResource(Context context, int resource, ImageView imageView) {
        // Uses Glide directly instead of GlideApp, with no placeholder or options.
        Glide.with(imageView).load(resource).into(imageView);
    }

    public static void loadDefaultImage(Context context, ImageView imageView, int placeHolder) {
        // The same resource is loaded and also used as placeholder and error image, so the view
        // shows it in every state.
        GlideApp.with(imageView).load(placeHolder).placeholder(placeHolder).error(placeHolder).into(imageView);
    }

    public static void loadRoomBgBackground(Context context, String bgUrl, SimpleDraweeView imageView, int defaultRes) {
        // An empty or null URL sets defaultRes directly on the drawee and skips Fresco entirely.
        if (StringUtil.isEmpty(bgUrl)) {
            imageView.setActualImageResource(defaultRes);
            return;
        }
        StringBuilder s = new StringBuilder(bgUrl);
        if (bgUrl.contains(ACCESS_URL)) {
            if (!bgUrl.contains("?"))
                s.append(PIC_PROCESSING);
            s.append("|imageView2/1/w/720/h/1280");
        }
        // Loaded through Fresco with placeholder 0, so the drawee hierarchy's own placeholder
        // applies.
        loadImageWithUri(Uri.parse(bgUrl), imageView, 0);
    }
}
