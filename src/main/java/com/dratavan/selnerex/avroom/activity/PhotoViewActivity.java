/*
 * Shows one image full screen from a URL in the launching intent and closes when the image is
 * tapped. start() stores the URL under the "url" extra, and onCreate reads it back and loads it
 * with Glide into the photo view. An empty or absent URL shows a load-error toast and finishes
 * before any loading. While the screen is open it listens on the default EventBus for logout
 * events and closes itself; it registers in onCreate and unregisters in onDestroy.
 */
package com.dratavan.selnerex.avroom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import photoview.PhotoView;

/**
 * 图片的预览
 */
public class PhotoViewActivity extends BaseActivity {

    private PhotoView photoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // A non-Activity context has no task to start the screen in, so Android needs
        // FLAG_ACTIVITY_NEW_TASK here or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        // Clears the window background, so only the layout's own background shows behind the
        // image.
        getWindow().setBackgroundDrawable(null);

        photoView = findViewById(R.id.photoView);
        String url = getIntent().getStringExtra("url");
        // Finishing here returns before the EventBus registration below, so onDestroy must not
        // assume the screen is registered.
        if (TextUtils.isEmpty(url)) {
            toast(getString(R.string.state_load_error));
            finish();
            return;
        }
        // The request is made with the application context, so it is not bound to this activity's
        // lifecycle. The default cover shows while the image loads and when loading fails, and no
        // load animation is used.
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(photoView);
        photoView.setOnClickListener(v -> finish());

        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

}
