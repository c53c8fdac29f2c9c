/*
 * Full-screen activity, shown like a dialog, that announces a level-up. start launches it with
 * name and type extras. init reads those extras, shows "Lv." plus the name, plays the
 * level_up.svga animation from assets, and wires the confirm button to the web page for that level
 * type. Tapping the animation or the right-hand layout closes it, and a login event closes it as
 * well. The EventBus registration in init is paired with the unregister in onDestroy.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.DialogLevelUpBinding;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.dialog_level_up)
public class LevelUpDialog extends BaseBindingActivity<DialogLevelUpBinding> {

    /**
     * 1, 2 and 3 pick the user, charm and time level pages; the value falls back to 1 when the
     * extra is absent.
     */
    private int levelType = 1;
    /**
     * 加载svga
     */
    private void loadSvga() {
        SVGAParser parser = new SVGAParser(this);
        // Parsing completes asynchronously; on success the view is made visible and plays, and on
        // error the view is left as the layout set it.
        parser.decodeFromAssets("level_up.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                mBinding.svgaImage.setVisibility(View.VISIBLE);
                // The last frame is cleared when the animation stops, rather than staying on
                // screen.
                mBinding.svgaImage.setClearsAfterStop(true);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mBinding.svgaImage.setImageDrawable(drawable);
                mBinding.svgaImage.startAnimation();
            }

            @Override
            public void onError() {
                
            }
        });
    }

    public static void start(Context context, String name, int type) {
        Intent intent = new Intent(context, LevelUpDialog.class);
        // A context that is not an activity needs NEW_TASK to start an activity, so the flag lets
        // callers pass any context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        mBinding.svgaImage.setOnClickListener(v -> finish());
        mBinding.rightLayout.setOnClickListener(v -> finish());
        mBinding.confirmButton.setOnClickListener(view -> {
            // levelType is read when the button is clicked, so the assignment from the intent
            // below still applies even though it runs after this setup.
            switch (levelType) {
                case 3:
                    CommonWebViewActivity.launch(context, UriProvider.getUserTimeLevelUrl());
                    break;
                case 2:
                    CommonWebViewActivity.launch(context, UriProvider.getUserCharmLevelUrl());
                    break;
                case 1:
                    CommonWebViewActivity.launch(context, UriProvider.getUserLevelUrl());
                    break;
                default:
                    break;
            }
        });
        levelType = getIntent().getIntExtra("type", 1);
        // The type is handed to the layout binding as the selected position.
        mBinding.setSelectedPosition(levelType);
        String name = getIntent().getStringExtra("name");
        mBinding.priceText.setText("Lv." + name);
        loadSvga();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so both calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped when the activity is destroyed.
        mBinding.svgaImage.stopAnimation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        finish();
    }
}
