package com.dratavan.selnerex.giftanimation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * Plays one gift received in the public chat hall over the screen: the gift's picture with the
 * sender and count, for as long as the room's gift animation runs (3200 ms); then it dismisses
 * itself, so the caller's dismiss listener can chain the next gift.
 */
public class GiftAnimationDialog extends Dialog {
    private static final long DURATION_MS = 3200;

    public GiftAnimationDialog(Context context, GiftReceiveInfo info) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int size = DensityUtils.dip2px(context, 120);
        ImageView image = new ImageView(context);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(info.getNick() + " x" + info.getGiftNum());
        layout.addView(text);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (info.getGift() != null) {
            Glide.with(context).load(info.getGift().getGiftUrl()).into(image);
        }
        setOnShowListener(d -> new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, DURATION_MS));
    }
}
