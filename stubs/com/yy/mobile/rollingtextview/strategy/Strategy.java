// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy.Strategy): the rolling
// strategies.
package com.yy.mobile.rollingtextview.strategy;

public final class Strategy {
    private Strategy() {
    }

    public static CharOrderStrategy NormalAnimation() {
        return () -> Direction.SCROLL_DOWN;
    }

    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return () -> direction;
    }

    /**
     * Keeps only direction; the library also rolls carries.
     */
    public static CharOrderStrategy CarryBitAnimation(Direction direction) {
        return () -> direction;
    }
}
