/*
 * Loads the picture named by the "img" intent extra into the iv_badge view when the screen is
 * created.
 */
package com.dratavan.selnerex.badge.avtivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class BadgeImgViewActivity extends BaseActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_img_view);
        // With no "img" extra, getStringExtra returns null and that null goes to the loader
        // unchanged.
        ImageLoadUtils.loadImage(BadgeImgViewActivity.this, getIntent().getStringExtra("img"),
                (SimpleDraweeView) findViewById(R.id.iv_badge));
    }
}
