/*
 * Full-screen walkthrough that shows three guide images in a fixed order. Each tap on the picture
 * advances one image, and a tap on the last image dismisses the dialog.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p> 家族指引页 </p>
 */
public class FamilyGuideDialog extends Dialog {

    private ImageView guideImage;

    private List<Integer> guideImages = new ArrayList<>();

    private Iterator<Integer> pageIterator;

    public FamilyGuideDialog(Context context) {
        super(context, R.style.common_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero decor padding together with MATCH_PARENT width and height lets the guide image
        // cover the whole window.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setContentView(R.layout.dialog_family_guide);

        guideImages.add(R.mipmap.bg_family_guide_1);
        guideImages.add(R.mipmap.bg_family_guide_2);
        guideImages.add(R.mipmap.bg_family_guide_3);

        // The iterator is taken only after all pages are added; changing the ArrayList afterwards
        // would make next() throw ConcurrentModificationException.
        pageIterator = guideImages.iterator();

        guideImage = findViewById(R.id.iv_guide_1);
        // This first next() shows page one, so taps show pages two and three, and the tap after
        // page three dismisses.
        GlideApp.with(getContext()).load(pageIterator.next()).dontAnimate().into(guideImage);
        guideImage.setOnClickListener(v -> {
            if (pageIterator.hasNext()) {
                GlideApp.with(getContext()).load(pageIterator.next()).dontAnimate().into(guideImage);
            } else {
                dismiss();
            }
        });
    }
}
