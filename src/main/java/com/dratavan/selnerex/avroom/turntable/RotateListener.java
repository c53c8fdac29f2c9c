/*
 * Callbacks from the wheel: each spin animation frame, the area it lands on with its text, and
 * taps on the pointer.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateListener {
    void onRotateAnimation(ValueAnimator animator);
    void onRotateResult(int area, String desc);
    void onPointerClick(ImageView pointer);
}
