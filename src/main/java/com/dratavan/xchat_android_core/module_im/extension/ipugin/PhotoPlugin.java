/*
 * Keeps the library image picker's behaviour and replaces only its panel icon, a selector
 * drawable, and its title, a string from another UI module's resources.
 */
package com.dratavan.xchat_android_core.module_im.extension.ipugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dratavan.xchat_android_core.R;

import io.rong.imkit.plugin.ImagePlugin;

public class PhotoPlugin extends ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.pugin_photo_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(com.netease.nim.uikit.R.string.input_panel_photo);
    }
}
