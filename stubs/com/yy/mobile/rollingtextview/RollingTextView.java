// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.RollingTextView): a text view whose
// new text rolls in: each changed character scrolls from the old one along its char order, in
// the strategy's direction, over the animation duration.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, which extends View and draws each character sliding between
 * positions, this one sets whole intermediate strings through TextView.setText on every frame, so
 * characters jump from one to the next rather than scroll.
 */
public class RollingTextView extends AppCompatTextView {
    private final List<CharSequence> charOrders = new ArrayList<>();
    private CharOrderStrategy charStrategy = Strategy.NormalAnimation();
    private long animationDuration = 750L;
    private ValueAnimator animator;
    private CharSequence targetText = "";

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCharOrder(CharSequence order) {
        charOrders.add(order);
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.charStrategy = strategy;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public CharSequence getTargetText() {
        return targetText;
    }

    public void setText(CharSequence text, boolean animate) {
        final String from = getText() == null ? "" : getText().toString();
        final String to = text == null ? "" : text.toString();
        targetText = to;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || animationDuration <= 0 || from.equals(to)) {
            setText(to);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> setText(frame(from, to, a.getAnimatedFraction())));
        animator.start();
    }

    /** The text part way: each character moved that far along its order from old to new. */
    private String frame(String from, String to, float fraction) {
        if (fraction >= 1f) {
            return to;
        }
        StringBuilder sb = new StringBuilder();
        int fromOffset = Math.max(0, from.length() - to.length());
        int toOffset = Math.max(0, to.length() - from.length());
        for (int i = 0; i < to.length(); i++) {
            char target = to.charAt(i);
            int fi = i - toOffset + fromOffset;
            char source = fi >= 0 && fi < from.length() && i >= toOffset ? from.charAt(fi) : target;
            sb.append(step(source, target, fraction));
        }
        return sb.toString();
    }

    private char step(char source, char target, float fraction) {
        for (CharSequence order : charOrders) {
            String o = order.toString();
            int a = o.indexOf(source);
            int b = o.indexOf(target);
            if (a >= 0 && b >= 0) {
                boolean up = charStrategy.getDirection() == Direction.SCROLL_UP;
                int distance = up ? (b - a + o.length()) % o.length() : (a - b + o.length()) % o.length();
                int moved = (int) (distance * fraction);
                return o.charAt(up ? (a + moved) % o.length() : (a - moved + o.length()) % o.length());
            }
        }
        return fraction < 0.5f ? source : target;
    }
}
