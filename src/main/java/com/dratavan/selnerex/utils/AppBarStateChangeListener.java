/*
 * Turns the vertical offsets reported by an AppBarLayout into three states and calls the abstract
 * onStateChanged only when the state changes, keeping the last state in a field.
 */
package com.dratavan.selnerex.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 状态管理类
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State state = State.IDLE;

    /**
     * An offset of 0 is EXPANDED, an absolute offset at or past the total scroll range is
     * COLLAPSED, and anything between is IDLE. With a range of 300, offsets 0, -150 and -300 give
     * EXPANDED, IDLE and COLLAPSED. Because state starts as IDLE, a first partial offset reports
     * nothing.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    /**
     * 状态变化
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
