/*
 * Shows a horizontal progress bar for the rocket count. setMax stores the maximum, and setProgress
 * clamps the value, sets the fill view's width to its share of the track and shows the number. A
 * floating label is placed shortly afterwards from measured sizes, so it follows the end of the
 * fill without running past the right edge.
 */
package com.dratavan.allo.room_rocket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.allo.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

public class RoomRocketProgressView extends LinearLayout {

    private TextView progressText;
    private int maxProgress;
    private LinearLayout progressBg;
    private ImageView heartImage;
    private LinearLayout progressLayout;
    private TextView rocketSumText;

    public RoomRocketProgressView(Context context) {
        this(context, null);
    }

    public RoomRocketProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRocketProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        maxProgress = max;
    }

    /**
     * 设置当前值
     */
    public void setProgress(int progress) {
        // Clamps to 0..max. With max 0 the progress becomes 0, and the float division 0/0 below
        // gives NaN, which casts to a width of 0.
        if (progress < 0) progress = 0;
        if (progress > maxProgress) progress = maxProgress;
        // Usable track width is the background's measured width less 12 dp; it reads 0 before the
        // first layout pass.
        int width = progressBg.getMeasuredWidth() - DensityUtils.dip2px(getContext(), 12.0F);
        // Example: progress 30 of max 120 gives a ratio of 0.25, so a 400 px track gets a 100 px
        // fill.
        float ratio = progress * 1.0f / maxProgress;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressText.getLayoutParams();
        lp.width = (int) (ratio * width);
        progressText.setLayoutParams(lp);
        String value = String.valueOf(progress);
        rocketSumText.setText(value);
        // Runs 20 ms later and reads the measured widths at that time, not at the time of this
        // call.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                int left = (int) (ratio * getMeasuredWidth());
                int textWidth = progressLayout.getMeasuredWidth();
                int iconWidth = heartImage.getMeasuredWidth();
                // Moves the label left by its width minus the icon width, plus half its width.
                // Example: ratio 0.5, view 300, label 60, icon 20 gives left 150 and offset
                // 150-40-30=80. A negative offset keeps the unshifted position.
                int offsetLeft = left - (progressLayout.getMeasuredWidth() - heartImage.getMeasuredWidth()) - textWidth/2;
                if (offsetLeft >= 0) left = offsetLeft;

                // Keeps the label's right edge inside this view.
                if (left > getMeasuredWidth() - progressLayout.getMeasuredWidth())
                    left = getMeasuredWidth() - progressLayout.getMeasuredWidth();

                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
                llp.leftMargin = left;
                progressLayout.setLayoutParams(llp);
            }
        }, 20L);
    }


    private void initViews() {
        inflate(getContext(), R.layout.layout_room_rocket_progress, this);
        progressBg = findViewById(R.id.ll_pbg);
        progressText = findViewById(R.id.tv_progress);
        heartImage = findViewById(R.id.iv_heart);
        progressLayout = findViewById(R.id.ll_progress);
        rocketSumText = findViewById(R.id.tv_rocket_sum);

    }
}
