/*
 * Static data binding adapters that turn custom XML attributes into view calls. They cover
 * visibility and selection flags, switch state, and image loading through the project's image
 * helpers and Glide. They also set time and constellation text and build rounded backgrounds as
 * GradientDrawables. Each method stands alone; where requireAll is false, an attribute left unset
 * arrives as its type's default, such as 0, false or null.
 */
package com.dratavan.selnerex.bindadapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import java.util.Date;

public class ViewAdapter {

    /**
     * @param view
     * @param isVisible
     * 控制显隐性
     */
    @BindingAdapter(value = {"isVisible"}, requireAll = false)
    public static void setAvatarUrl(View view, boolean isVisible) {
        // GONE is used rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * @param swItch
     * @param isOn
     * 开关状态
     */
    @BindingAdapter(value = {"set_is_on"}, requireAll = false)
    public static void setIsOn(IOSSwitchView swItch, boolean isOn) {
        swItch.setOn(isOn);
    }

    @BindingAdapter(value = {"set_round_url"}, requireAll = false)
    public static void setRoundUrl(ImageView imageView, String avatarUrl) {
        // An empty url returns without loading, leaving whatever image the view already shows.
        if (TextUtils.isEmpty(avatarUrl))
            return;
        ImageLoadUtils.loadSmallRoundBackground(imageView.getContext(), avatarUrl, imageView);
    }

    @BindingAdapter(value = {"set_ktv_round_cover"}, requireAll = false)
    public static void setKtvRoundCover(ImageView imageView, String avatarUrl) {
        // An empty cover falls back to the default cover drawable instead of keeping the old
        // image.
        if (TextUtils.isEmpty(avatarUrl))
            imageView.setImageResource(R.drawable.default_cover);
        else
            ImageLoadUtils.loadKtvRoundBackground(imageView.getContext(), avatarUrl, imageView);
    }

    /**
     * @param imageView  view
     * @param avatarUrl  url
     * 头像
     */
    @BindingAdapter(value = {"set_avatar_url"}, requireAll = false)
    public static void setAvatarUrl(ImageView imageView, String avatarUrl) {
        // Besides empty values, the literal text null is treated as missing and nothing is loaded.
        if (TextUtils.isEmpty(avatarUrl) || avatarUrl.equals("null"))
            return;
        ImageLoadUtils.loadAvatar(imageView.getContext(), avatarUrl, imageView);
    }

    @BindingAdapter(value = {"set_nomal_url"}, requireAll = false)
    public static void setNomalUrl(ImageView imageView, String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl))
            return;
        ImageLoadUtils.loadImage(imageView.getContext(), avatarUrl, imageView);
    }


    @BindingAdapter(value = {"set_circle_url"}, requireAll = false)
    public static void setCircleUrl(ImageView imageView, String avatarUrl) {
        // There is no empty check here: the url is passed straight through, together with the
        // default head drawable resource.
        ImageLoadUtils.loadCircleImage(imageView.getContext(), avatarUrl, imageView, R.drawable.default_user_head);
    }


    @BindingAdapter(value = {"set_country_image"}, requireAll = false)
    public static void setCountryImage(ImageView imageView, String url) {
        // The same missing-value rule as the avatar applies. Otherwise a rounded rectangle is
        // loaded, with the default cover as fallback and a corner size taken in pixels from the
        // dimension resource.
        if (TextUtils.isEmpty(url) || url.equals("null"))
            return;
        ImageLoadUtils.loadRectImage(imageView.getContext(), url, imageView,
                R.drawable.default_cover,
                imageView.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size_4));
    }

    @BindingAdapter(value = {"set_time"}, requireAll = false)
    public static void setTime(TextView textView, String time) {
        // The input is numeric text. Null or unparsable input throws inside the try and leaves 0,
        // which hides the view, just as an explicit 0 does.
        long longTime = 0;
        try {
            longTime = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (longTime == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(TimeUtil.getTimeShowString(longTime, false));
        textView.setVisibility(View.VISIBLE);
    }

    @BindingAdapter(value = {"set_constellation"}, requireAll = false)
    public static void setConstellation(TextView textView, long birthday) {
        // The birthday is taken as milliseconds for Date. When no constellation is found, the text
        // view is hidden.
        String constellation = StarUtils.getConstellation(new Date(birthday));
        if (constellation == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(constellation);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(value = {"set_selected"}, requireAll = false)
    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }


    /**
     * @param view        控件
     * @param mipmapResId 图片地址
     * @param placeRectPx 占位图
     * @param isBannerSet 是不是banner样式
     */
    @BindingAdapter({"imgUrl", "imgPlaceRectPx", "isBannerSet"})
    public static void setImgUrl(ImageView view, String mipmapResId, Drawable placeRectPx, boolean isBannerSet) {

        // The banner branch uses its own loader and ignores the placeholder drawable.
        if (isBannerSet)
            ImageLoadUtils.loadBannerRoundBackground(view.getContext(), mipmapResId, view);
        else {
            // An empty url loads the default tag mipmap instead, so the listener below still sizes
            // the view.
            GlideApp.with(view.getContext())
                    .load(TextUtils.isEmpty(mipmapResId) ? R.mipmap.ic_tag_default : mipmapResId)
                    .placeholder(placeRectPx)
                    .error(placeRectPx)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Width is scaled to keep the image's aspect ratio at the fixed tag
                            // height. A 60x20 image has ratio 0.333, so with a 24px tag height the
                            // width is 24 / 0.333 = 72px.
                            float intrinsicHeight = resource.getIntrinsicHeight();
                            float ratio = intrinsicHeight / resource.getIntrinsicWidth();
                            int width = Math.round(view.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height) / ratio);
                            int height = view.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);

                            // This cast requires the ImageView to sit in a RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            view.setLayoutParams(params);
                            view.setImageDrawable(resource);
                            // Returning true tells Glide the resource was handled, so Glide does
                            // not set the drawable itself; that is why setImageDrawable is called
                            // above.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable as usual.
                            return false;
                        }
                    })
                    .into(view);

        }

    }


    @BindingAdapter(value = {"viewBackground","androidRaddiusDp","androidStrokeWidth","androidStrokeColor"},requireAll = false)
    public static void setViewBackground(View view,int androidColor,int androidRadiusDp,float androidStrokeWidth,int androidStrokeColor){
        final GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(androidColor);
        // Radius and stroke width are given in dp and converted to pixels. When the attributes are
        // unset they arrive as 0, giving square corners and no stroke.
        gd.setCornerRadius(UIUtil.dip2px(view.getContext(),androidRadiusDp));
        if (androidStrokeWidth > 0) {
            try {
                gd.setStroke(UIUtil.dip2px(view.getContext(), androidStrokeWidth), androidStrokeColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.setBackground(gd);
    }

    /**
     * Fill and corner radius are handled as in setViewBackground, but no stroke is drawn.
     */
    @BindingAdapter(value = {"viewBackgroundII","androidRadiusDpII"},requireAll = false)
    public static void setViewBackgroundII(View view,int androidColor,int androidRadiusDp){
        final GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(androidColor);
        gd.setCornerRadius(UIUtil.dip2px(view.getContext(),androidRadiusDp));
        view.setBackground(gd);
    }



}
