/*
 * Scrolls one line of text across the screen once, from right to left, inside a horizontal scroll
 * view with its scroll bar hidden. startMarquee cancels any running animation, measures the text
 * width with the view's paint and animates the text view's translationX at constant speed. When
 * the set ends, the optional AnimatorEndListener is called. Detaching from the window cancels the
 * animation.
 */
package com.dratavan.selnerex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ScreenUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * 单行文本跑马灯效果
 */
public class MarqueeLayout extends HorizontalScrollView {

    private TextView textView;

    private int screenWidth;
    private AnimatorSet animatorSet;

    private AnimatorEndListener animatorListener;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.global_broadcast_notice_layout, this);
        setHorizontalScrollBarEnabled(false);
        textView = findViewById(R.id.tv_global_notice_content);
        // Read once at construction. The travel distance below depends on this width, not on this
        // view's own width.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    public void setText(CharSequence charSequence) {
        this.textView.setText(charSequence);
    }

    /**
     * 设置动画结束监听
     */
    public void setOnAnimatorListener(AnimatorEndListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void startMarquee() {
        MLog.debug(this, "[lina] startMarquee");
        cancelAnimation();
        if (this.textView != null) {
            float textLength = this.textView.getPaint().measureText(this.textView.getText().toString());
            MLog.debug(this, "[lina] 内容字体长度=" + textLength);
            animatorSet = new AnimatorSet();
            // The text starts one screen width to the right and stops once it sits one screen
            // width plus its own length to the left. With screenWidth 1080 and textLength 400 it
            // moves from 1080 to -1480.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.textView, "translationX", screenWidth, -screenWidth - textLength);
            // The product is truncated before multiplying by 100, so the duration is a multiple of
            // 100 ms. For textLength 253.7, 0.1 * 253.7 = 25.37 truncates to 25, giving 2500 ms.
            animator.setDuration((long) (0.1 * textLength) * 100);
            animator.setInterpolator(new LinearInterpolator());
            animatorSet.playSequentially(animator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void cancelAnimation() {
        MLog.debug(this, "[lina] reserverAnimation");
        // Cancelling a running Animator also delivers onAnimationEnd, so the end listener fires
        // when a marquee is restarted or the view is detached. Clearing the reference makes a
        // second call do nothing.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
    }


    public interface AnimatorEndListener {
        void onAnimationEnd(Animator animation);
    }
}
