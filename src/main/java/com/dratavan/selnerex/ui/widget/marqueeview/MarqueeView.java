/*
 * Rolls a list of single-line texts upward. startWithList rebuilds one TextView child per line,
 * and the ViewFlipper swaps them at a fixed interval using the in and out animations loaded at
 * construction.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dratavan.selnerex.R;

import java.util.List;

/**
 * Vertical text marquee: a flipper that rolls its lines up one at a time.
 */
public class MarqueeView extends ViewFlipper {

    protected int animIn = R.anim.up_in;
    protected int animOut = R.anim.up_out;
    protected int position;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval in milliseconds; it applies once startFlipping runs.
        setFlipInterval(3000);
        setInAndOutAnim(animIn, animOut);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        // Loaded from resources on each call, so new resource ids replace the animations for later
        // flips.
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    /** Shows the lines in turn; one line stays still, none shows nothing. */
    public void startWithList(List<? extends CharSequence> lines) {
        // Stopping and clearing first lets a second call replace the lines without the old flip
        // cycle running on over the new views.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        position = 0;
        for (CharSequence line : lines) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setText(line);
            addView(textView);
        }
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
