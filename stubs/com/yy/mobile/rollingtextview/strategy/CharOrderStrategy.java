// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy.CharOrderStrategy): which
// way characters roll.
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
    Direction getDirection();
}
