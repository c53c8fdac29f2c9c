/*
 * Shows a loading image running the comm_loading animation in the SelnerexUserInfoDialog style,
 * which the user cannot close.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;

public class LoadingDialog extends AppCompatDialog {

    private ImageView loadingImage;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.SelnerexUserInfoDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Neither the back key nor outside taps close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadingImage = findViewById(R.id.iv_loading);
        // The image view exists only after setContentView in onCreate, so the animation is
        // attached here rather than in the constructor.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.comm_loading);
        loadingImage.setAnimation(animation);
        animation.start();
    }
}
