/*
 * Shows five guide images one after another in a full-screen dialog; each tap on the image loads
 * the next one, and a tap on the last one closes the dialog. The list and its iterator live in
 * fields, so the position carries over between taps.
 */
package com.dratavan.selnerex.ui.race;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameGuideDialog extends Dialog {

    private final List<Integer> guideImages = new ArrayList<>();
    private Iterator<Integer> guideIterator;
    private ImageView guideImage;

    public GameGuideDialog(Context context) {
        super(context, R.style.common_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Zero padding plus MATCH_PARENT width and height let the layout fill the whole
            // window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }
        this.setContentView(R.layout.dialog_game_guide);
        guideImages.add(R.mipmap.bg_game_guide_1);
        guideImages.add(R.mipmap.bg_game_guide_2);
        guideImages.add(R.mipmap.bg_game_guide_3);
        guideImages.add(R.mipmap.bg_game_guide_4);
        guideImages.add(R.mipmap.bg_game_guide_5);
        guideIterator = guideImages.iterator();

        guideImage = findViewById(R.id.iv_guide_1);
        // The first image is taken here, so the iterator starts one step ahead: after four taps
        // the fifth image shows, and the fifth tap finds hasNext false and dismisses.
        GlideApp.with(getContext()).load(guideIterator.next()).dontAnimate().into(guideImage);

        guideImage.setOnClickListener(v -> {
            if (guideIterator.hasNext()) {
                GlideApp.with(getContext()).load(guideIterator.next()).dontAnimate().into(guideImage);
            } else {
                dismiss();
            }
        });
    }

}
