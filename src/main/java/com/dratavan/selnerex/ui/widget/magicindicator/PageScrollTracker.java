/*
 * Turns pager scroll callbacks into per-page enter and leave fractions and into selected and
 * deselected events for a listener. offsetMap keeps each page's leave fraction (0 fully in, 1
 * fully out) so that finished pages are not reported again, and deselectedMap stops repeat
 * deselections. setTotalCount must come first, since it sets the page count that bounds every loop
 * and clears both maps. The pager's scroll state must be fed in through setScrollState, and
 * onPageSelected moves currentIndex. onPageScrolled then picks, from the scroll state and the
 * direction, which pages to report.
 */
package com.dratavan.selnerex.ui.widget.magicindicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class PageScrollTracker {
    private int lastIndex;
    private int currentIndex;
    private float lastOffset;
    private int count;
    private int scrollState;
    private PageScrollListener listener;
    private boolean followTouch;

    private SparseBooleanArray deselectedMap = new SparseBooleanArray();// 标志位，表示已经调用过onDeselected，为了防止重复调用
    /**
     * An entered page stores 1 - enterPercent here, so a fully entered page reads 0 and a fully
     * left page reads 1.
     */
    private SparseArray<Float> offsetMap = new SparseArray<>();//处理重复调用leave

    private void dispatchLeave(int index, float leavePercent, boolean leftToRight, boolean forceLeave) {
        boolean ext = index == currentIndex - 1 || index == currentIndex + 1;
        float oldLeavePercent = offsetMap.get(index, 0f);
        boolean canLeave = ext && oldLeavePercent != 1.0f;
        // When not following touch, only the previous page, a drag, a neighbour of the current
        // page that has not fully left, or a forced call gets through.
        if (!followTouch && index != lastIndex && scrollState != ViewPager.SCROLL_STATE_DRAGGING && !canLeave && !forceLeave) {
            return;
        }
        if (listener != null) {
            listener.onLeave(index, count, leavePercent, leftToRight);
        }
        offsetMap.put(index, leavePercent);
    }

    private void dispatchEnter(int index, float enterPercent, boolean leftToRight, boolean forceEnter) {
        // A page other than the current one is reported only while dragging, in follow-touch mode
        // or when forced.
        if (followTouch || index == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || forceEnter) {
            if (listener != null) {
                listener.onEnter(index, count, enterPercent, leftToRight);
            }
            offsetMap.put(index, 1f - enterPercent);
        }
    }

    private void dispatchDeselected(int index) {
        if (listener != null) {
            listener.onDeselected(index, count);
        }
        deselectedMap.put(index, true);
    }

    private void dispatchSelected(int index) {
        if (listener != null) {
            listener.onSelected(index, count);
        }
        deselectedMap.put(index, false);
    }

    // 目前只实现了向左或向右滚动一页的情况
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        float total = position + offset;
        // Compares the absolute position with the one from the last call: going from 1.0 to 1.3
        // counts as left to right, and from 2.0 to 1.7 as right to left.
        boolean leftToRight = lastOffset <= total; //代表从左往右，否则从右往左
        boolean toRight = true; //向右滚动，或者向左滚动
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (total == lastOffset) { // 位置未变化时不处理
                return;
            }
            int direction;
            // Offset 0 while moving forward means the pager has landed on a page; e.g. reaching
            // 2.0 leaves page 1 at 1.0 and enters page 2 at 1.0.
            if (offset == 0f && leftToRight) {
                direction = -1;
                toRight = false;
            } else {
                direction = 1; // position + direction 代表滚动方向
            }
            // Any page outside the two involved that has not fully left is forced out at 1.0,
            // which clears pages left part-way by a fast fling.
            for (int i = 0; i < count; i++) {
                if (i != position && i != position + direction) {
                    float enterPercent = offsetMap.get(i, 0f);
                    if (enterPercent != 1.0f) {
                        dispatchLeave(i, 1.0f, leftToRight, true);
                    }
                }
            }
            if (toRight) {
                if (leftToRight) {
                    dispatchLeave(position, offset, true, false);
                    dispatchEnter(position + 1, offset, true, false);
                } else { //向左
                    // Moving back from 2.0 to 1.7 gives 0.3, so page 2 leaves by 0.3 and page 1
                    // enters by 0.3.
                    float rightOffset = 1.0f - offset;
                    dispatchLeave(position + 1, rightOffset, false, false);
                    dispatchEnter(position, rightOffset, false, false);
                }

            } else { // direction == -1
                float rightOffset = 1.0f - offset;
                dispatchLeave(position + direction, rightOffset, leftToRight, false);
                dispatchEnter(position, rightOffset, leftToRight, false);
            }
        } else {
            // When idle, all other pages are deselected once and forced fully out, and the current
            // page is forced fully in and selected again on every call.
            for (int i = 0; i < count; i++) {
                if (i != currentIndex) {
                    if (!deselectedMap.get(i)) {
                        dispatchDeselected(i);
                    }
                    float enterPercent = offsetMap.get(i, 0f);
                    if (enterPercent != 1.0f) {
                        dispatchLeave(i, 1.0f, false, true);
                    }
                }
            }
            dispatchEnter(currentIndex, 1.0f, false, true);
            dispatchSelected(currentIndex);
        }
        lastOffset = total;
    }

    /**
     * The old index is kept before the update so that dispatchLeave can still report the page just
     * left.
     */
    public void onPageSelected(int position) {
        lastIndex = currentIndex;
        currentIndex = position;
        dispatchSelected(currentIndex);
        for (int i = 0; i < count; i++) {
            if (i != currentIndex) {
                // An index never seen reads false, so it is deselected the first time.
                if (!deselectedMap.get(i)) {
                    dispatchDeselected(i);
                }
            }
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    public int getTotalCount() {
        return count;
    }

    public void setTotalCount(int count) {
        this.count = count;
        deselectedMap.clear();
        offsetMap.clear();
    }

    public interface PageScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight); //enterPercent - 进入页面的百分比

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);//leavePercent - 离开页面的百分比

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    public void setListener(PageScrollListener listener) {
        this.listener = listener;
    }

    // true - 任何位置都回调onEnter和onLeave
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
