package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

/**
 * An activity banner shown over the main screen; tapping it opens its page (skip type 3) or its room
 * (skip type 2), as the home banners do.
 */
public class BannerActivityDialog extends Dialog {

    private final Activity activity;
    private final BannerInfo banner;

    private BannerActivityDialog(Activity activity, BannerInfo banner) {
        super(activity);
        this.activity = activity;
        this.banner = banner;
    }

    public static BannerActivityDialog create(Activity activity, BannerInfo banner) {
        return new BannerActivityDialog(activity, banner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoadUtils.loadImage(activity, banner.getBannerPic(), imageView);
        imageView.setOnClickListener(v -> {
            open();
            dismiss();
        });
        // the picture takes the window's width and its own height: a window wrapping a picture that fills it gives it
        // no size, and the loader waits for one
        setContentView(imageView, imageView.getLayoutParams());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    private void open() {
        String skipUri = banner.getSkipUri();
        if (TextUtils.isEmpty(skipUri)) {
            return;
        }
        if (banner.getSkipType() == 3) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("url", skipUri);
            activity.startActivity(intent);
        } else if (banner.getSkipType() == 2) {
            try {
                AVRoomActivity.openRoom(activity, Long.parseLong(skipUri));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
